/*
 * Runs a background polling service that, once a second, counts down a tick counter and, on
 * reaching zero, posts a check request to the server on a new thread. The semicolon-separated
 * reply is compared against message and ranking versions kept in the "preferences" store. When the
 * server's version is newer, a separate thread downloads the new text, saves it with the new
 * version and posts a notification. A flag in the reply can also start trackingService. onCreate
 * starts the timer only when a network is connected, and onStart retries that setup while prefs is
 * still null.
 */
package com.CytaFen;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class downloadService extends Service {
	Timer t = new Timer();
	private final IBinder downloadServiceBinder = new LocalBinder();
	private static final String URL = "http://service.example/checkdataservice.aspx";
	private static final String TAG = "downloadService";
	/**
	 * Ticks left before the next check. It starts at 1, so the first tick decrements it to 0 and
	 * the second tick, about one second later, launches the first check.
	 */
	private int counter = 1;
	private int gpsCounter = 0;
	/**
	 * Raw reply of the latest check, written by the Check thread and then parsed by
	 * downloadHandler on that same thread.
	 */
	private String responseBody = "";
	/**
	 * Fields of the latest check reply, also read by the update runnables when they store the new
	 * version numbers.
	 */
	private String[] data;
	private boolean messageSyncInProgress = false;
	private boolean rankingSyncInProgress = false;
	private NotificationManager mManager;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;


	public class LocalBinder extends Binder { 
		/**
		 * Hands bound clients in the same process the running service instance itself, not a
		 * proxy.
		 */
		downloadService getService() { 
			Log.v(TAG, "Service getservice");
			return downloadService.this;
		}
	}  

	@Override 
	public void onCreate() {
		super.onCreate();
		try {
			// The timer and prefs/editor are set up only when connected, so a null prefs later
			// means this setup has not yet happened.
			if(isInternetConnection(getApplicationContext())){
				startTimer();
				prefs = getSharedPreferences("preferences", MODE_PRIVATE);
				editor = prefs.edit();
			}
			else Log.v(TAG, "nincs internet");
		} catch(Exception ex) {
			Log.v(TAG, "OnCreata ex" +  ex.getMessage());
		}
	}

	@Override 
	public void onStart(Intent intent, int startId) {
		try {  
			super.onStart(intent, startId);
			// Re-running onCreate rechecks connectivity and, if it is now available, starts the
			// timer and opens the preferences.
			if (prefs == null)	// internet nelkul jott letre: most ujra probalja
				onCreate();
			Log.v(TAG, "Service Started");
		} catch (Exception e) {
			Log.v(TAG, "Service Ex");
		}
	}

	@Override	
	public void onDestroy() {
		try {
			super.onDestroy();
			// A cancelled Timer stops its scheduled task and cannot be scheduled again.
			if(t != null) t.cancel();
			Log.v(TAG, "Service destroyed");
		} catch (Exception e) {
		}
	}

	private void startTimer() {
		try {
			// Fixed-rate schedule with no initial delay and a 1000 ms period, so each run of
			// timerMethod is one tick of counter.
			t.scheduleAtFixedRate(new TimerTask() {
				@Override
				public void run() {
					try {
						timerMethod();
					} catch (Exception e) { 
						e.printStackTrace();
						Log.v(TAG, "timer error" + e.getMessage());
					}
				}
			}, 0, 1000);
		} catch (Exception ex) {
			Log.v(TAG, " startTimer Ex" + ex.getMessage());

		}
	}

	/**
	 * When counter is exactly 0, starts a Check thread, then always decrements. While Check is
	 * waiting on the network, counter keeps going negative (-1, -2, …) until Check resets it.
	 */
	private void timerMethod() {
		try {
			if(counter == 0) {
				try {
					Log.v(TAG, "try"); 
					Thread thr = new Thread(Check);
					thr.start();
				}catch (Exception e) {
					Log.v(TAG, "try exception " + e.getMessage());
				}
			} 
			counter--;
			Log.v(TAG,"counter" + Integer.toString(counter)); 
		}
		catch (Exception ex) {
			Log.v(TAG, " timerMethod Ex: " + ex.getMessage());
		}
	}

	 private void downloadHandler() { 
		 Log.v(TAG,"handler called" + responseBody);


		 	try {
		 		// Index 0 is the message version, index 1 the ranking version and index 7 the
		 		// tracking flag. A reply with fewer than eight fields throws
		 		// ArrayIndexOutOfBounds, which is caught below after any earlier downloads have
		 		// been started.
		 		data = responseBody.split(";");
		 		Log.v(TAG, "datalength " + String.valueOf(data.length));
		 		int verOld = prefs.getInt("verMessage", 0);
		 		int verNew = Integer.parseInt(data[0]); 
		 		Log.v(TAG, "verMessage:  " + prefs.getInt("verMessage", 0) + "->" + data[0]);
		 		// Example: with a stored verMessage of 4 and a reply starting "5;", 4 < 5, so
		 		// UpdateMessage is started. An equal or lower version leaves the stored text
		 		// alone.
		 		if(verOld < verNew){
		 			Log.v(TAG,"verMessage: frissíteni!!!!");
		 			// The flag is set inside the started thread, so it only blocks a new download
		 			// while an earlier one is already running.
		 			if(!messageSyncInProgress){
		 				Thread thrMessage = new Thread(UpdateMessage);
		 				thrMessage.start();
		 			}
		 		}

		 		verOld = prefs.getInt("verRanking", 0);
		 		verNew = Integer.parseInt(data[1]); 
		 		Log.v(TAG, "verRanking:  " + prefs.getInt("verRanking", 0) + "->" + data[1]);
		 		if(verOld < verNew) {
		 			Log.v(TAG,"verRanking: frissíteni!!!!");
		 			if(!rankingSyncInProgress) {
		 				Log.v(TAG, "rankingsync !inprogress");
		 				Thread thrRanking = new Thread(UpdateRanking);
		 				thrRanking.start();
		 			}
		 			else Log.v(TAG, "rankingsync inprogress");
		 		}

		 		// Tracking starts only if the server sends 1, the user's "tracking" preference is
		 		// on, and trackingService is not already listed as running.
		 		if(Integer.parseInt(data[7]) == 1 ) {
		 			if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("tracking", false)) {
		 				if (!isMyServiceRunning()) {
		 					Log.v(TAG, "trackingMehet");
		 					startService(new Intent(getApplicationContext(),trackingService.class));
		 				}
		 				else Log.v(TAG, "runningTracking");
		 			}
		 			else Log.v(TAG, "trackingDisabledbyUser");

		 		}
		 	}
		 	catch (Exception e) {
		 		e.printStackTrace();
		 		Log.v(TAG, "handler error: " + e.getMessage());
		 	}
	 }

	 private boolean isMyServiceRunning() {
		 try {
			 ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
			 for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
				 // Matches by fully qualified class name among all running services. Any failure
				 // of the lookup counts as not running.
				 if ("com.CytaFen.trackingService".equals(service.service.getClassName())) {
					 return true;
				 }
			 }
			 return false;
		 }
		 catch (Exception e){
			 return false;
		 }
	 }
	 
	 private static boolean isInternetConnection(Context ctx) {
			try {
				ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				// A null active network, or one that is not available or not connected, means no
				// connection. Any exception also yields false.
				if (connectivityMgr.getActiveNetworkInfo() == null
						|| !connectivityMgr.getActiveNetworkInfo().isAvailable()
						|| !connectivityMgr.getActiveNetworkInfo()
								.isConnected()) {
					return false;
				}
				Log.v(TAG, "check internet");
				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.v(TAG, "check internet hiba: " + ex.getMessage());
				return false;
			}
		}


	 @Override
	 public IBinder onBind(Intent intent) {
		 Log.v(TAG, "onBind called");
		 return downloadServiceBinder;
	 } 

	 private Runnable Check = new Runnable(){
		 public void run() { 
			 try {
				 Log.v(TAG, "Check doinbackground");
				 Log.v(TAG, "Check postdata called");
				 HttpClient httpclient = new DefaultHttpClient();
				 HttpPost httppost = new HttpPost(URL);
				 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				 nameValuePairs.add(new BasicNameValuePair("mit", "check"));
				 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						 "UTF-8"));
				 ResponseHandler<String> responseHandler = new BasicResponseHandler();
				 // BasicResponseHandler returns the body as a string and throws for error status
				 // codes, so a non-success reply also takes the retry path.
				 responseBody = httpclient.execute(httppost, responseHandler);
				 Log.v(TAG, "postdata check : " + responseBody);
				 // Schedules the next check about 90 ticks, or roughly 90 seconds, later. This is
				 // set before parsing, so a bad reply still waits the full interval.
				 counter = 90; 
				 downloadHandler();

			 } catch (ClientProtocolException e) {
				 Log.v(TAG, "postData() error client protocol: " + e.getMessage());
				 counter = 5;
			 } catch (IOException e) {
				 Log.v(TAG, "postData() error IO: " + e.getMessage());
				 counter = 5;
			 }

		 }
	 };


	 private Runnable UpdateRanking = new Runnable(){
		 public void run() {
			 try { 
				 Log.v(TAG, "updateRanking");
				 // Marks the ranking download as running so downloadHandler does not start a
				 // second one. Each catch clause below clears the flag again.
				 rankingSyncInProgress = true;
				 String response = "";
				 HttpClient httpclient = new DefaultHttpClient();
				 HttpPost httppost = new HttpPost(URL);
				 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				 nameValuePairs.add(new BasicNameValuePair("mit", "ranking"));
				 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						 "UTF-8"));
				 ResponseHandler<String> responseHandler = new BasicResponseHandler();
				 response = httpclient.execute(httppost, responseHandler);
				 Log.v(TAG, "ranking : " + response);
				 // The saved version comes from the shared data array as it stands once the
				 // download finishes, and is stored together with the downloaded text in one
				 // commit.
				 editor.putInt("verRanking", Integer.parseInt(data[1]));
				 editor.putString("txtRanking", response);
				 editor.commit();
				 
				 // notification
				 mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				 Intent notificationIntent = new Intent(getApplicationContext(),Eredmenyek.class);				 
				 // Needed because the activity is launched from a service context rather than from
				 // another activity.
				 notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 Notification notification = new Notification(R.drawable.top10,"Eredmények",
							System.currentTimeMillis());
				 notification.setLatestEventInfo(
							getApplicationContext(),
							"Cytafen","Frissültek az eredmények!",PendingIntent
							.getActivity(getApplicationContext(), 0,
							notificationIntent,0));
				 // Android reads this as alternating off/on durations in milliseconds starting
				 // with a delay, so 0 delay gives three 700 ms buzzes separated by 700 ms pauses.
				 notification.vibrate = new long[]{ 0, 700, 700, 700, 700, 700, 700};
				 // A fixed id, so each newer ranking notification replaces the previous one
				 // instead of stacking.
				 mManager.notify(2222, notification);
				 
				 
				 rankingSyncInProgress = false;

			 } catch (ClientProtocolException e) {
				 Log.v(TAG, "postData() error client protocol: " + e.getMessage());
				 rankingSyncInProgress = false;
			 } catch (IOException e) {
				 Log.v(TAG, "postData() error IO: " + e.getMessage());
				 rankingSyncInProgress = false;
			 }

		 }

	 };

	 private Runnable UpdateMessage = new Runnable(){
		 public void run() {
			 try { 
				 Log.v(TAG, "updatemessage");
				 String response = "";
				 // Same flow as UpdateRanking, but it uses the "message" request, the
				 // verMessage/txtMessage keys, data[0] and its own notification id.
				 messageSyncInProgress = true;
				 HttpClient httpclient = new DefaultHttpClient();
				 HttpPost httppost = new HttpPost(URL);
				 List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				 nameValuePairs.add(new BasicNameValuePair("mit", "message"));
				 httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						 "UTF-8"));
				 ResponseHandler<String> responseHandler = new BasicResponseHandler();
				 response = httpclient.execute(httppost, responseHandler);
				 Log.v(TAG, "message : " + response);
				 editor.putInt("verMessage", Integer.parseInt(data[0]));
				 editor.putString("txtMessage", response);
				 editor.commit();
				 
				 // notification
				 mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				 Intent notificationIntent = new Intent(getApplicationContext(),Uzenetek.class);				 
				 notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				 Notification notification = new Notification(R.drawable.uzenet,"Új üzenet",
							System.currentTimeMillis());
				 notification.setLatestEventInfo(
							getApplicationContext(),
							"Cytafen","Új üzenet érkezett!",PendingIntent
							.getActivity(getApplicationContext(), 0,
							notificationIntent,0));
				 notification.vibrate = new long[]{ 0, 700, 700, 700, 700, 700, 700};
				 // Uses a different fixed id from the ranking notification, so both can be shown
				 // at the same time.
				 mManager.notify(1111, notification);
				 messageSyncInProgress = false;

			 } catch (ClientProtocolException e) {
				 Log.v(TAG, "postData() error client protocol: " + e.getMessage());
				 messageSyncInProgress = false;
			 } catch (IOException e) {
				 Log.v(TAG, "postData() error IO: " + e.getMessage());
				 messageSyncInProgress = false;
			 }

		 }

	 };
}
