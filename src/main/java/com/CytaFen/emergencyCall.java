/*
 * Pressing the help button reads the saved start number, the SIM line number and the last GPS fix
 * on the UI thread. It then posts them as a form on a new thread and writes the outcome back into
 * the screen through runOnUiThread. Without a start number it opens the settings screen in init
 * mode and sends nothing. The options menu replaces this screen with the chosen one.
 */
package com.CytaFen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * SOS screen: the help button sends the boat's start number, the phone's number and the last GPS
 * position to the organisers' data service.
 */
public class emergencyCall extends Activity {
	public static final String TAG = "emergencyCall";
	private static final String URL = "http://service.example/checkdataservice.aspx";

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
			break;
		case R.id.mitNavigacio:
			startActivity(new Intent(getApplicationContext(), navigation.class));
			finish();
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
		setContentView(R.layout.er);

		ImageView footer = (ImageView) findViewById(R.id.ivFooter);
		// The ad screen opens on top without finish(), so Back returns to the SOS screen.
		footer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Hirdetesek.class));
			}
		});

		findViewById(R.id.ibtnStartHelp).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				segelykeres();
			}
		});
	}

	// ------------------ SEGÉLYKÉRÉS KÜLDÉSE
	private void segelykeres() {
		try {
			// Read from the default shared preferences, the store the settings screen saves the
			// start number to. An absent key and an empty value both give an empty string.
			final String rajtszam = PreferenceManager.getDefaultSharedPreferences(getBaseContext())
					.getString("rajtszam", "");
			if (rajtszam.equals("")) {
				// rajtszam nelkul nincs segelykeres: beallitasok
				Intent intent = new Intent(getApplicationContext(), settings.class);
				// Nothing is sent and the result field is left as it was. With init=true the
				// settings screen warns about the missing start number and closes once one is
				// saved.
				intent.putExtra("init", true);
				startActivity(intent);
				return;
			}
			((TextView) findViewById(R.id.tvERRajtszamOK)).setText(rajtszam);

			String szam = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
			// A null or empty line number becomes "-", so neither the request nor the screen gets
			// a blank field.
			final String telefonszam = (szam == null || szam.equals("")) ? "-" : szam;
			((TextView) findViewById(R.id.tvERTelefonszamOK)).setText(telefonszam);

			// Only the cached last GPS fix is used and no new fix is requested. With no fix yet,
			// both coordinates go out as empty strings.
			Location loc = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			final String lat = loc == null ? "" : Double.toString(loc.getLatitude());
			final String lon = loc == null ? "" : Double.toString(loc.getLongitude());

			// The HTTP call runs off the UI thread because Android refuses network access on the
			// main thread. Each press starts its own thread, so two presses send two requests.
			new Thread(new Runnable() {
				public void run() {
					String valasz;
					try {
						HttpClient httpclient = new DefaultHttpClient();
						HttpPost httppost = new HttpPost(URL);
						List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
						nameValuePairs.add(new BasicNameValuePair("mit", "sos"));
						nameValuePairs.add(new BasicNameValuePair("rajtszam", rajtszam));
						nameValuePairs.add(new BasicNameValuePair("telefonszam", telefonszam));
						nameValuePairs.add(new BasicNameValuePair("lat", lat));
						nameValuePairs.add(new BasicNameValuePair("lon", lon));
						// Sent as UTF-8 form data. For example, start number HUN 7 with no line
						// number and no fix goes out as
						// mit=sos&rajtszam=HUN+7&telefonszam=-&lat=&lon=.
						httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
						// BasicResponseHandler returns the body as a string and throws for
						// statuses of 300 and above. The catch below turns that into a "Hiba:"
						// text.
						valasz = httpclient.execute(httppost, new BasicResponseHandler());
						Log.v(TAG, "sos valasz: " + valasz);
						// Only a body of exactly "1" is shown as OK; any other body is shown as
						// received.
						if (valasz.equals("1"))
							valasz = "OK";
					} catch (Exception e) {
						valasz = "Hiba: " + e.getMessage();
						Log.v(TAG, "sos hiba: " + e.getMessage());
					}
					final String eredmeny = valasz;
					// Views may only be changed on the UI thread, so the result text is posted
					// back to it.
					runOnUiThread(new Runnable() {
						public void run() {
							((TextView) findViewById(R.id.tvERSegelykeresOK)).setText(eredmeny);
						}
					});
				}
			}).start();
		} catch (Exception e) {
			// Failures before the thread starts, such as a view that is not found, are only logged
			// and leave the screen unchanged.
			Log.v(TAG, "segelykeres hiba: " + e.getMessage());
		}
	}
}
