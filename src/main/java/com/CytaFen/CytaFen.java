/*
 * Runs the main weather screen: it picks the current or next race from a fixed table of start
 * times, fetches a semicolon-separated weather record over HTTP in an AsyncTask and shows it as
 * text, a compass cursor and a storm-warning image. A one-second Timer posts Timer_Tick to the UI
 * thread; each tick counts down to the next weather refresh and shows the time to or since the
 * chosen race start. The first successful fetch switches the layout from the opening screen to the
 * weather screen, and the flags firstRun, firstWarning, timerFut and destroyed coordinate the
 * activity callbacks, the timer and the background task.
 */
package com.CytaFen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * The first launch seeds the shared preferences file that the other screens read, and the options
 * menu opens those screens.
 */
public class CytaFen extends Activity {
	public static final String TAG = "mainActivity";
	private static final String URL = "http://weather.example/service.aspx";
	
	// -------- TIMER ----------
	int counter = 90;
	
	/**
	 * Race start times, searched in array order rather than by nearest time; the deprecated Date
	 * constructor takes the year counted from 1900, a zero-based month, then hour and minute.
	 */
	Date[] startDates = new Date[] {new Date(113, 4, 11, 11, 0), new Date(113, 4, 11, 10, 0),
			new Date(113, 5, 1, 11, 0),
			new Date(113, 5, 2, 10, 0),
			new Date(113, 5, 22, 11, 0),
			new Date(113, 5, 23, 10, 0),
			new Date(113, 6, 20, 11, 0),
			new Date(113, 6, 21, 10, 0),
			new Date(113, 7, 31, 11, 0),
			new Date(113, 8, 1, 11, 0), new Date(114, 4, 11, 10, 0),
			};
	//next starttime
	Date nextStartDate;
	
	Timer t = new Timer();
	/**
	 * Set once the Timer has been scheduled, so that later startTimer calls return without adding
	 * a second task.
	 */
	boolean timerFut = false;
	/**
	 * True until the first successful fetch; while true, onStart starts the timer and
	 * onPostExecute switches to the weather layout.
	 */
	Boolean firstRun = true;
	/**
	 * Shared by both storm levels, so only the first warning of either level vibrates and shows a
	 * dialog.
	 */
	Boolean firstWarning = true;
	/**
	 * Set in onDestroy and checked in onPostExecute, so a fetch that finishes after the activity
	 * is gone touches no views.
	 */
	boolean destroyed = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.open);
			Log.v(TAG, "created");

			// prefs letrehozasa ha elso belepes
			SharedPreferences prefs = this.getSharedPreferences("preferences",
					Context.MODE_PRIVATE);

			// Only the first run writes these defaults; later launches keep whatever values have
			// been stored since, because the initialized flag stays true.
			if (!prefs.getBoolean("initialized", false)) {
				Log.v("mainActivity", "false");
				SharedPreferences.Editor editor = prefs.edit();
				// preferences valto
				editor.putBoolean("initialized", true);
				editor.putInt("verMessage", 1);
				editor.putString("txtMessage", "Nincs új üzenet!");
				editor.putInt("verRanking", 1);
				editor.putString("txtRanking", "<b>Jó szelet!</b>#<br/>#<br/>#<br/>");
				editor.putInt("verBadacsonyGPS", 1);
				editor.putString("txtBadacsonyGPS",
						"<b>Badacsony:</b><br/>46°46'51,9''<br/>17°30'37,9''<br/><br/><b>Szigliget:</b><br/>46°46'49,5''<br/>17°26'57,3''<br/><br/>Fonyód:<br/>46°45'17,1''<br/>17°32'51,3''");
				editor.putInt("verAligaGPS", 1);
				editor.putString("txtAligaGPS", "Jelenleg nincs adat");
				editor.putInt("verSzigligetGPS", 1);
				editor.putString("txtSzigligetGPS", "Jelenleg nincs adat");
				editor.putInt("verBoglarLGPS", 1);
				editor.putString("txtBoglarGPS", "Jelenleg nincs adat");
				editor.putInt("verSzemesGPS", 1);
				editor.putString("txtSzemesGPS", "Jelenleg nincs adat");
				// commit writes synchronously, so the defaults exist before any other screen reads
				// them.
				editor.commit();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.v("mainActivity", "error on create: " + ex.getMessage());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.default_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The weather item is this screen itself, so it only consumes the event.
		case R.id.mitIdojaras:
            break;
        case R.id.mitEredmenyek:
            startActivity(new Intent(getApplicationContext(), Eredmenyek.class));
            break;
        case R.id.mitUzenetek:
            startActivity(new Intent(getApplicationContext(), Uzenetek.class));
            break;
        case R.id.mitKiiras:
            startActivity(new Intent(getApplicationContext(), verseny_reszletes.class));
            break;
        case R.id.mitVersenyek:
            startActivity(new Intent(getApplicationContext(), Info.class));
            break;
        case R.id.mitJatek:
            startActivity(new Intent(getApplicationContext(), Jatek.class));
            break;
        case R.id.mitNevjegy:
            startActivity(new Intent(getApplicationContext(), Nevjegy.class));
            break;
        case R.id.mitSos:
            startActivity(new Intent(getApplicationContext(), emergencyCall.class));
            break;
        case R.id.mitNavigacio:
            startActivity(new Intent(getApplicationContext(), navigation.class));
            break;
        case R.id.mitSettings:
            startActivity(new Intent(getApplicationContext(), settings.class));
            break;
        // Exit closes only this activity; onDestroy then stops the timer and both services.
        case R.id.mitKilepes:
        	finish();
            break;
        default:
            return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/*
	 * Az onStart metódus meghatarozza a kovetkezo versenyt,
	 * es ha van internet, mindig frissit
	 */
	protected void onStart() {
		super.onStart();
		
		try {
			// wakelock letrehozasa (nincs aktivalva)
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
			
			// kovetkezo versenynap meghatarozasa
			Calendar _today;
			Calendar _nextStartDate;
			
			// Set to current day 
			_today = Calendar.getInstance();
			_nextStartDate = Calendar.getInstance();
			
			// Starts above the 18000-second limit (5 hours) so that the loop body runs at least
			// once.
			long diffInSec = 18001;
			// Loop stops at the first entry started no more than 5 hours ago or still in the
			// future, since a future start gives a negative difference; e.g. now is 2 hours after
			// startDates[0]: diff 7200 ≤ 18000, loop ends with i = 1.
			int i = 0;
			
			// kikeresi az elso versenyt, amely 5 oranal nem regebben indult
			while (diffInSec > 18000L && i < startDates.length) {
				// a kovetkezo verseny kezdetenek datumanak tarolasa
				_nextStartDate.setTime(startDates[i]);
				// Get msec from each, and subtract.
				long diff = _today.getTimeInMillis() - _nextStartDate.getTimeInMillis();
				diffInSec = TimeUnit.MILLISECONDS.toSeconds(diff);
				// Assigned on every pass, so if every start is more than 5 hours old, the last
				// entry remains chosen.
				nextStartDate = startDates[i];
				Log.v(TAG, "diff: " + String.valueOf(diffInSec));
				i++;
			}
			
			// verseny szam tarolasa SharedPrefben
			final SharedPreferences sp = getSharedPreferences("preferences",
					Context.MODE_PRIVATE);
			// numOfRace stores the chosen index; in the example above i = 1 gives 0, and with no
			// match it is startDates.length - 1.
			final SharedPreferences.Editor editor = sp.edit();
			// a ciklus a talalat utan is novelte az i-t
			editor.putInt("numOfRace", i-1);
			Log.v(TAG, "i: " + String.valueOf(i-1) );
			editor.commit();
			
			// A fetch is started only when a connection is reported; otherwise the screen keeps
			// its current layout and the timer still runs.
			if (isInternetConnection(getApplicationContext()) ) {
				Log.v(TAG, "van internet");
				new SyncroniseWeather().execute("valami szöveg");
			} else {
				Log.v(TAG, "nincs internet");
				Toast.makeText(this, "Nincs internetkapcsolat", Toast.LENGTH_LONG).show();
			}
			
						
			// Starts the countdown on the first start; startTimer ignores repeat calls anyway.
			if (firstRun)
				startTimer();
			
			Log.v(TAG, "started");		
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.v(TAG, "error onStart: " + ex.getMessage() + ex.getLocalizedMessage() + "\n" + ex.getStackTrace().toString() );
		}
	}
	
	protected void onDestroy() {
		super.onDestroy();
		try {
			destroyed = true;	
			// timer és asynctask leállítása
			if ( t != null)
				t.cancel();
			// Creates and cancels a separate SyncroniseWeather instance.
			new SyncroniseWeather().cancel(true);
			
			// --- SERVICE
			// Service: downloadService stop hívása
			stopService(new Intent(getApplicationContext(), downloadService.class));
			// Stops the download service that setText starts, and the tracking service.
			stopService(new Intent(getApplicationContext(), trackingService.class));
			
			Log.v(TAG, "destroyed");
		} catch (Exception e) {
			Log.v(TAG, e.getMessage() );
		}
	}


	// **********************************************************
	// ------------------ METHODOK -----------------------------
	// **********************************************************
	

	// ------------------ INTERNETKÉSZ ELLENŐRZÉSE
	private static boolean isInternetConnection(Context ctx) {
		// Defaults to false, so any exception while querying the connectivity service reports no
		// connection.
		boolean netOn = false;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			
			// All three checks must pass: an active network must exist, be available and be
			// connected.
			if (connMgr.getActiveNetworkInfo() != null
					&& connMgr.getActiveNetworkInfo().isAvailable()
					&& connMgr.getActiveNetworkInfo().isConnected()) {
				netOn = true;
				Log.v(TAG, "check internet");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.v(TAG, "check internet hiba: " + ex.getMessage());
		}
		return netOn;
	}

	
	// ------------------ ÁTVESZI A DATAT ÉS KIRAKJA A FELÜLETRE
	private void setText(String _text){
		try {
			
			// Called on every display update, including the placeholder ones, so the download
			// service is requested each time.
			startService(new Intent(getApplicationContext(), downloadService.class));
			Log.v(TAG, "setText called with text: " + _text);
			
			// semicolon elválasztja a bekért adatokat
			String data[] = _text.split(";");
			
			// szélerősség kirakása
			TextView tvSzelerosseg = (TextView) findViewById(R.id.tvSzelerosseg);
			// Expected record: wind force;direction in degrees;precipitation;air temperature;water
			// temperature;storm level, e.g. "3;100;20;25;22;0". Views are looked up in whichever
			// layout is current; until changeUi1 has run, that is the layout set in onCreate.
			tvSzelerosseg.setText(data[0] + " Bft");
			
			// szélirány 45°-onként split és cursor felülírása 
			ImageView ivCursor = (ImageView) findViewById(R.id.ivCompassCursor);
			// Each 45° sector maps to one cursor image, e.g. 100 falls in 90–134 and gives
			// cursor_3; values below 0 or from 360 up leave the image unchanged, and a non-number
			// throws into the catch with the earlier fields already shown.
			int windDirection = Integer.parseInt( data[1] );
			 if ( windDirection >= 0 && windDirection < 45)
				 ivCursor.setImageResource(R.drawable.cursor_1);
			 if ( windDirection >= 45 && windDirection < 90)
				 ivCursor.setImageResource(R.drawable.cursor_2);
			 if ( windDirection >= 90 && windDirection < 135)
				 ivCursor.setImageResource(R.drawable.cursor_3);
			 if ( windDirection >= 135 && windDirection < 180)
				 ivCursor.setImageResource(R.drawable.cursor_4);
			 if ( windDirection >= 180 && windDirection < 225)
				 ivCursor.setImageResource(R.drawable.cursor_5);
			 if ( windDirection >= 225 && windDirection < 270)
				 ivCursor.setImageResource(R.drawable.cursor_6);
			 if ( windDirection >= 270 && windDirection < 315)
				 ivCursor.setImageResource(R.drawable.cursor_7);
			 if ( windDirection >= 315 && windDirection < 360)
				 ivCursor.setImageResource(R.drawable.cursor_8);
			
			// csapadék
			TextView tvCsapadek = (TextView) findViewById(R.id.tvCsapadek);
			tvCsapadek.setText(data[2] + " %");
			
			// homérséklet
			TextView tvHomerseklet = (TextView) findViewById(R.id.tvHomerseklet);
			tvHomerseklet.setText(data[3] + " °C");
			
			// vízhőmérséklet
			TextView tvVizHomerseklet = (TextView) findViewById(R.id.tvVizho);
			tvVizHomerseklet.setText(data[4] + " °C");
					
			// viharjelzes meghatarozasa
			ImageView ivViharJelzes = (ImageView) findViewById(R.id.ivViharJelzes);
			// Storm level 1 or 2 selects a warning image; any other number, such as the
			// placeholder 0, shows the default image.
			int viharJelzes = Integer.parseInt(data[5]);
			
			// melyik kepet helyezzuk el (a/1/2)		
			switch (viharJelzes) {
			// Level 1 sets its image only inside this block, so after the first warning a level-1
			// record leaves the previous image in place.
			case 1: if ( firstWarning) {
					ivViharJelzes.setImageResource(R.drawable.vihar_i);
					//pattern[x] ----> ennyi ideig alszik, rezeg, stb
					int vib=200; 
					int pause=1000;
					// Vibrator pattern: wait 0 ms, then four 200 ms pulses each followed by a 1000
					// ms pause; -1 means the pattern plays once without repeating.
					long[] vpattern = new long[]{0,vib,pause,vib,pause,vib,pause,vib,pause};
					Vibrator v2 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					v2.vibrate(vpattern, -1); 
					
					new AlertDialog.Builder(this)
				      .setTitle("FIGYELMEZTETÉS")
				      .setMessage("I. Fokú viharjelzés van érvényben!")
				      .setNeutralButton("Bezár", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dlg, int sumthin) {
				        }
				      })
				      .show();
					firstWarning = false;
				}
				break;
			// Level 2 always sets its image but alerts only while firstWarning holds, with shorter
			// 500 ms pauses between pulses.
			case 2: ivViharJelzes.setImageResource(R.drawable.vihar_ii);
				
				if ( firstWarning) {
					int vib=200; 
					int pause=500;
					long[] vpattern = new long[]{0,vib,pause,vib,pause,vib,pause,vib,pause};
					Vibrator v2 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					v2.vibrate(vpattern, -1); 
				    
					new AlertDialog.Builder(this)
				      .setTitle("FIGYELMEZTETÉS")
				      .setMessage("II. Fokú viharjelzés van érvényben!")
				      .setNeutralButton("Bezár", new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dlg, int sumthin) {
				        }
				      })
				      .show();
					firstWarning = false;
				}
				break;
			default:
				ivViharJelzes.setImageResource(R.drawable.vihar_alap);
				break;
			}
			
		} catch (Exception ex) {
			Log.v(TAG, "setText error" + ex.getMessage().toString());
		}

	}

	// ------------------ SZÁMLÁLÓ READ (csak egyszer indul, ujabb hivas nem gyorsitja)
	private synchronized void startTimer() {
		// synchronized together with timerFut allows only one scheduled task, even when called
		// from onStart and from the failure thread in onPostExecute.
		if (timerFut)
			return;
		timerFut = true;
		try {
			// Zero delay and a 1000 ms fixed-rate period: the first tick runs at once, then one
			// per second.
			t.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {
					timerMethod();
				}

				}, 0L, 1000L);
		} catch (Exception ex1) {
			Log.v(TAG,ex1.getMessage());
		}
	 
	}
	
	private void timerMethod() {
		try {
			// The Timer runs on its own thread, so the tick is posted to the UI thread, where
			// views may be changed.
			runOnUiThread(Timer_Tick);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private Runnable Timer_Tick = new Runnable() 
    {
        public void run() 
        {

			try {
				
	        	Log.v(TAG, "timer method");  
	        	// 90 mp leteltével internetről új változók lekérdezése
	        	if (counter == 0) {
	        		
	        		// Before each new fetch the display drops back to placeholders: direction 0
	        		// shows cursor_1 and storm level 0 shows the default image.
	        		setText("-;0;-;-;-;0");
		
	        		new SyncroniseWeather().execute("újsync");
	        		counter = 90;
	        	} else {
	        		String szam = Integer.toString(counter);
	        		
	        		TextView tvFrissites = (TextView) findViewById(R.id.tvFrissites);
					tvFrissites.setText(szam + " mp");
					
					// The counter shows 90 down to 1 and the next tick sees 0, so a fetch starts
					// about every 91 seconds.
					counter--;
	        	}	
	        	
	        	// számláló
	        	Calendar nowDate = null;
	    		Calendar raceDate = null;
	    		
	    		// Set to current day 
	    		nowDate = Calendar.getInstance();
	    		raceDate = Calendar.getInstance(); 
	    		
	    		// Uses the race chosen in onStart; the display counts down to it, or up from it
	    		// once it has started.
	    		raceDate.setTime(nextStartDate);
	    		
	    		// Get msec from each, and subtract.
	    		long diff = raceDate.getTimeInMillis() - nowDate.getTimeInMillis();
	    		long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diff);

	    		TextView tvVersenyido = (TextView) findViewById(R.id.tvVersenyido);
	    		// Example: diffInSec 3725 gives hours 1, minutes (3725 - 3600) / 60 = 2, seconds
	    		// (3725 - 120) % 60 = 5, shown as 01:02:05.
	    		long hours = diffInSec / 3600L;
	    		long minutes = (diffInSec - hours * 3600L) / 60;
	    		long seconds = (diffInSec - ( minutes * 60)) % 60;

	    		// After the start the difference is negative: -3725 gives -1, -2 and -5 because
	    		// Java division truncates toward zero, and the absolute values again show
	    		// 01:02:05, the time elapsed.
	    		if (seconds < 0) seconds = -seconds;
	    		if (minutes < 0) minutes = -minutes;
	    		if (hours   < 0) hours   = -hours;
	    		
	    		String sec="";
	    		String min="";
	    		String hour="";
	    		
	    		// Each part is padded to two digits; hours above 99 are shown in full.
	    		if (seconds < 10) 
	    			sec = "0" + String.valueOf(seconds); 
	    		else
	    			sec = String.valueOf(seconds);
	    		
	    		if (minutes < 10) 
	    			min = "0" + String.valueOf(minutes); 
	    		else
	    			min = String.valueOf(minutes);
	    		
	    		if (hours < 10) 
	    			hour = "0" + String.valueOf(hours); 
	    		else
	    			hour = String.valueOf(hours);
	    		tvVersenyido.setText(hour + ":" + min + ":" + sec);
	        	
			} catch (Exception ex) {
				Log.v(TAG, "tick error"+ ex.getMessage() );
				ex.printStackTrace();
			}
        }
    };

	
	public class SyncroniseWeather extends AsyncTask<String, Void, String> {
		boolean hiba = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.v(TAG, "SyncWeather onPreexecuted");
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}


		@Override
		protected String doInBackground(String... params) {
			// Returned unchanged only if execution ends without setting result; the caught
			// exceptions replace it with their message.
			String result = "--d--";
			try {
				Log.v(TAG, "doinbackground");
				Log.v(TAG, "postdata called");
				
		        // Create a new HttpClient and Post Header
		        HttpClient httpclient = new DefaultHttpClient();
		        // Sends a form-encoded POST with a single field, encoded as UTF-8.
		        HttpPost httppost = new HttpPost(URL );		// meghivjuk a szervert
		        
		        // Add your data
		        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		        nameValuePairs.add(new BasicNameValuePair("key1", "x"));
		        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		       		        		        
		        // Execute HTTP Post Request - ha nem sikerül hibát ad dobni
		        ResponseHandler<String> responseHandler = new BasicResponseHandler();
		        // BasicResponseHandler returns the body as a string for a success status and
		        // throws a ClientProtocolException subclass for status 300 or higher, which lands
		        // in the first catch.
		        result = httpclient.execute(httppost, responseHandler);
		        Log.v(TAG, "postdata : " + result);		        
			} 
	        catch (ClientProtocolException e) {
				// The error message becomes the result and hiba marks it, so onPostExecute does
				// not parse it as weather data.
				result = e.getMessage();
				hiba = true;
				Log.v(TAG, "postData() error client protocol: " + e.getMessage());
			} 
			catch (IOException e) {
				result = e.getMessage();
				hiba = true;
				Log.v(TAG, "postData() error IO: " + e.getMessage());
			}
			
			// hiba eseten a hibauzenetet adja vissza
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				// onPostExecute runs on the UI thread after the activity may already be destroyed;
				// the flag then skips all view work.
				if ( !destroyed ) {   // amig nem leptunk ki

					// The result is treated as a failure when hiba is set or when its text
					// contains "Host" or "Network", as exception messages for lookup or network
					// errors can.
					Log.v(TAG, "on post executed data: " + result ); 
					
			        // Check, hogy nem hibát adot-e vissza a postData()
			        if (hiba || result.contains("Host") || result.contains("Network") )
			        {
			        	Log.v(TAG, "on post executed if: " + result);   
			        	Log.v(TAG,"Host not resolved");
			        	// Makes sure the countdown runs after a failed fetch, so another attempt
			        	// starts when the counter reaches 0; startTimer returns at once if already
			        	// scheduled.
			        	Thread thr = new Thread(new Runnable() {
	
						@Override
						public void run() {
							try {
								Log.v(TAG, "on post executed if try: "); 
								startTimer();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						});
			        	// After the thread starts, the display is reset to the same placeholders
			        	// the timer uses and a no-connection toast is shown.
			        	thr.start();
			        	
						// felállítjuk a gombokat alapárról 
						 setText("-;0;-;-;-;0");

			        	//feljön a hiba
						Toast.makeText(getApplicationContext(), "Nincs internetkapcsolat", Toast.LENGTH_LONG).show();
			        } else {		// ha nem kap hibát: feltölteni az új értékekkel
			        	// On success, the first result switches to the weather layout before
			        	// anything is filled in, because the opening layout holds none of these
			        	// views.
			        	Log.v(TAG, "on post executed else: " + result);   

						// első inicializálás
						if (firstRun) {
							//felhasználói felület inicializálása
							changeUi1();

							// felállítjuk a gombokat
							setText(result);
							// The first result is therefore applied twice, once here and once
							// below; every later result only once.
							firstRun = false;
						}			        	
			        	setText(result);
			        	Log.v(TAG, "resultdata:" + result);  
			        }
				}; 	
				} catch (Exception ex) {
					Log.v(TAG, "onpostexecuteex: " + ex.getMessage());
				}
		}
	}

	private Runnable changeUi = new Runnable() {
		public void run() {
			try {
				// Felhasználói felület változtatása 
				Log.v(TAG, "change ui");
				setContentView(R.layout.weather);
			} catch (Exception ex) {
				Log.v(TAG, ex.getMessage());
			}
		}
	};
	
	/**
	 * Replaces the whole content view, so views from the opening layout are gone, and the footer
	 * listener must be attached again on the new layout.
	 */
	private void changeUi1() {

		//felhasználói felület inicializálása
		setContentView(R.layout.weather);

		// Tapping the footer image opens the Hirdetesek screen.
		ImageView footer = (ImageView) findViewById(R.id.ivFooter);
		footer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Hirdetesek.class);
				startActivity(i);
			}

		});
	}

}
