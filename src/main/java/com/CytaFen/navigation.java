/*
 * Guides a boat from waypoint to waypoint. onCreate parses the GPS texts in the shared
 * "preferences" file into index-aligned lists of names and points, and the buttons move a wrapping
 * index over them. Every GPS fix received between onResume and onPause is stored and turned into
 * distance, heading difference, knots, arrival time and a cursor for the current waypoint. lepes
 * and frissit share the index and the last fix; frissit draws nothing until both a fix and a
 * waypoint exist.
 */
package com.CytaFen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Waypoint navigation: the GPS texts in the "preferences" file give the waypoints, each GPS fix
 * shows distance, heading, difference, speed and time to arrive for the current one.
 */
public class navigation extends Activity {
	public static final String TAG = "navigation";
	// a CytaFen.onCreate altal irt sorrendben
	private static final String[] GPS_KULCSOK = {"txtBadacsonyGPS", "txtAligaGPS",
			"txtSzigligetGPS", "txtBoglarGPS", "txtSzemesGPS"};
	/**
	 * One cursor per 45° sector of the heading difference, counted clockwise from straight ahead,
	 * so exactly eight entries are needed.
	 */
	private static final int[] KURZOROK = {R.drawable.navic_1, R.drawable.navic_2,
			R.drawable.navic_3, R.drawable.navic_4, R.drawable.navic_5, R.drawable.navic_6,
			R.drawable.navic_7, R.drawable.navic_8};

	/**
	 * nevek and pontok are always appended together and stay index-aligned; aktualis indexes both.
	 */
	List<String> nevek = new ArrayList<String>();
	List<Location> pontok = new ArrayList<Location>();
	int aktualis = 0;
	/**
	 * Null until the first fix arrives; frissit draws nothing while it is null.
	 */
	Location utolso = null;
	LocationManager mlocManager;
	LocationListener mlocListener = new LocationListener() {
		public void onLocationChanged(Location loc) {
			utolso = loc;
			frissit();
		}
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
		public void onProviderEnabled(String provider) {
		}
		public void onProviderDisabled(String provider) {
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.default_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.mitIdojaras:
			startActivity(new Intent(getApplicationContext(), CytaFen.class));
			finish();
			break;
		case R.id.mitEredmenyek:
			startActivity(new Intent(getApplicationContext(), Eredmenyek.class));
			finish();
			break;
		case R.id.mitUzenetek:
			startActivity(new Intent(getApplicationContext(), Uzenetek.class));
			finish();
			break;
		case R.id.mitKiiras:
			startActivity(new Intent(getApplicationContext(), verseny_reszletes.class));
			finish();
			break;
		case R.id.mitVersenyek:
			startActivity(new Intent(getApplicationContext(), Info.class));
			finish();
			break;
		case R.id.mitJatek:
			startActivity(new Intent(getApplicationContext(), Jatek.class));
			finish();
			break;
		case R.id.mitNevjegy:
			startActivity(new Intent(getApplicationContext(), Nevjegy.class));
			finish();
			break;
		case R.id.mitSos:
			startActivity(new Intent(getApplicationContext(), emergencyCall.class));
			finish();
			break;
		case R.id.mitNavigacio:
			break;
		case R.id.mitSettings:
			startActivity(new Intent(getApplicationContext(), settings.class));
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.master);
		mlocManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// fordulopontok: "Nev:" sor, utana szelesseg es hosszusag fok°perc'mp,tized''
		SharedPreferences prefs = getSharedPreferences("preferences", MODE_PRIVATE);
		for (String kulcs : GPS_KULCSOK) {
			// Bold tags are dropped and the text is split into lines at <br/>. A missing key gives
			// one empty line and so no waypoints.
			String[] sorok = prefs.getString(kulcs, "").replaceAll("</?b>", "").split("<br/>");
			// A line ending in ':' names a waypoint, and the next two lines hold its latitude and
			// longitude; the bound keeps both inside the array. For example, Bója:, 46°46'51,9'',
			// 17°30'0,0'' gives the name Bója at about 46.7810, 17.5.
			for (int i = 0; i + 2 < sorok.length; i++) {
				if (sorok[i].endsWith(":")) {
					try {
						Location pont = new Location(kulcs);
						// Both coordinates are parsed before either list changes. A bad coordinate
						// therefore skips the whole waypoint and the lists stay aligned.
						pont.setLatitude(fok(sorok[i + 1]));
						pont.setLongitude(fok(sorok[i + 2]));
						pontok.add(pont);
						nevek.add(sorok[i].substring(0, sorok[i].length() - 1));
					} catch (Exception e) {
						Log.v(TAG, "hibas koordinata: " + sorok[i]);
					}
				}
			}
		}

		findViewById(R.id.ibtnElozo).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				lepes(-1);
			}
		});
		findViewById(R.id.ibtnKovetkezo).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				lepes(1);
			}
		});
		// Step 0 keeps the first waypoint and shows its name, or the no-data text when none was
		// parsed.
		lepes(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Updates are asked for as often as the provider gives them (0 ms, 0 m), and only
			// while the screen is in front. If the request throws, it is logged and the screen
			// simply gets no fixes.
			mlocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mlocListener);
		} catch (Exception e) {
			Log.v(TAG, "gps hiba: " + e.getMessage());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mlocManager.removeUpdates(mlocListener);
	}

	// 46°46'51,9'' -> 46.7810...
	private static double fok(String dms) {
		// Runs of ° and ' separate degrees, minutes and seconds, and the decimal comma becomes a
		// point. The trailing '' leaves an empty last piece, which split drops. 46°46'51,9'' gives
		// 46 + 46/60 + 51.9/3600. Fewer than three pieces throw, and onCreate catches that.
		String[] r = dms.trim().replace(',', '.').split("[°']+");
		return Double.parseDouble(r[0]) + Double.parseDouble(r[1]) / 60 + Double.parseDouble(r[2]) / 3600;
	}

	// elozo (-1) / kovetkezo (1) fordulopont, korbe
	private void lepes(int merre) {
		TextView tvNev = (TextView) findViewById(R.id.tvWayPointName);
		if (pontok.isEmpty()) {
			tvNev.setText("Jelenleg nincs adat");
			return;
		}
		// Adding the size before the modulo keeps the index non-negative. From 0 with -1 and five
		// waypoints, (0 - 1 + 5) % 5 = 4, the last one.
		aktualis = (aktualis + merre + pontok.size()) % pontok.size();
		tvNev.setText(nevek.get(aktualis));
		frissit();
	}

	private void frissit() {
		try {
			if (utolso == null || pontok.isEmpty())
				return;
			Location cel = pontok.get(aktualis);
			float tavolsag = utolso.distanceTo(cel);
			// getBearing is the direction of travel carried by the fix, not a compass reading, and
			// is 0.0 when the fix has none.
			float irany = utolso.getBearing();
			// The difference is brought into -180..180, so positive means turn right. A target at
			// 10° while heading 350° gives -340, then +20.
			float elteres = utolso.bearingTo(cel) - irany;
			while (elteres > 180)
				elteres -= 360;
			while (elteres < -180)
				elteres += 360;
			float sebesseg = utolso.getSpeed();

			((TextView) findViewById(R.id.tvDistance)).setText(Math.round(tavolsag) + " m");
			((TextView) findViewById(R.id.tvCurrentHeading)).setText(Math.round(irany) + "°");
			((TextView) findViewById(R.id.tvDifference)).setText(Math.round(elteres) + "°");
			// m/s -> csomo
			((TextView) findViewById(R.id.tvSpeed)).setText(String.format("%.1f csomó", sebesseg * 1.943844f));
			String erkezes = "-";
			if (sebesseg > 0) {
				// Seconds to arrive at the current speed, shown only while moving. 1800 m at 2 m/s
				// is 900 s, shown as 00:15:00; hours are not capped at 24.
				long mp = (long) (tavolsag / sebesseg);
				erkezes = String.format("%02d:%02d:%02d", mp / 3600, mp / 60 % 60, mp % 60);
			}
			((TextView) findViewById(R.id.tvArriveTime)).setText(erkezes);

			// 45°-onkent mas kurzor, mint a szeliranynal
			ImageView ivCursor = (ImageView) findViewById(R.id.imgCursor);
			// Adding 360 and taking the remainder maps -180..180 onto 0..360, so the index is
			// 0..7. For example, -20° becomes 340° and picks navic_8.
			ivCursor.setImageResource(KURZOROK[(int) (((elteres + 360) % 360) / 45)]);
		} catch (Exception e) {
			// Any failure, such as a view that is not found, is logged and leaves the previous
			// values on screen.
			Log.v(TAG, "frissit hiba: " + e.getMessage());
		}
	}
}
