package com.CytaFen;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class trackingService extends Service
{
	public static final String TAG = "trackingService";
	public class LocalBinder extends Binder 
	{
        trackingService getService() 
        {
        	Log.v(TAG, "Service getservice");
            return trackingService.this;
        }
	} 
	LocationListener mlocListener = null;
    LocationManager mlocManager = null;
    Location location = null;
    HttpPost httppost = null;
    HttpClient httpclient = null;
    private static final String URLGps = "http://tracking.example/trackingService.aspx";
    
    private String locToSend = "";
    private String rajtszam = "";
    Location loc = null;

    @Override
    public void onCreate() 
    {
        super.onCreate();
        try
        {
        	httpclient = new DefaultHttpClient();
        	httppost = new HttpPost(URLGps);
        	mlocManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        	Log.v(TAG, "TR started");
        	mlocListener = new MyLocationListener();
        	if(checkIsEnabled() == 1)
        	{
        		Log.v(TAG, "TR alowed");
        		if (!mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER ))
        		{ 
        			Intent myIntent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
        			myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			Log.v(TAG, "turn gpson");            	 
			
        			turnGPSOn(); 
        			if(!mlocManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        				startActivity(myIntent); 
        			Log.v(TAG, "turn gpson");
        		} 
        		mlocManager.requestLocationUpdates(
        				LocationManager.GPS_PROVIDER, 10000, 30, mlocListener);
        	}
        }
        catch (Exception e)
        {
        	Log.v(TAG, "TR onCerateError "+e.getMessage());
        }
    }
    @Override
    public void onStart(Intent intent, int startId) 
    {
        super.onStart(intent, startId);
        Log.v(TAG, "Service Started");
             
        SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(this.getBaseContext());
		if(defPrefs.getString("rajtszam", "").equals(""))
		{
			Intent initIntent = new Intent(getApplicationContext(), settings.class);
			initIntent.putExtra("init", true);
			initIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(initIntent);
		}
		else
		{
			rajtszam = defPrefs.getString("rajtszam", "");
			Log.v(TAG, "rajtszam: "+rajtszam);
		}	
    }
    @Override
    public IBinder onBind(Intent intent) 
    {
        return null;
    }
    @Override
    public void onDestroy() 
    {
        super.onDestroy();
        try
        {
        	mlocManager.removeUpdates(mlocListener);
        	httpclient.getConnectionManager().shutdown();
            
        	Log.v(TAG, "TR Service destroyed");
        }
        catch(Exception e){Log.v(TAG, "onDestroyError: "+e.getMessage());}
    }
    Runnable sendPosition = new Runnable() 
    {
   	 	public void run()
    	{
    		try
    		{
    			Log.v(TAG, "startSending");
    			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    			nameValuePairs.add(new BasicNameValuePair("rajtszam", rajtszam ));
    			nameValuePairs.add(new BasicNameValuePair("lat", Double.toString(location.getLatitude())));
    			nameValuePairs.add(new BasicNameValuePair("lon", Double.toString(location.getLongitude())));
    			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
    			ResponseHandler<String> responseHandler = new BasicResponseHandler();
    			String postret = httpclient.execute(httppost, responseHandler);
    			Log.v(TAG, "sendResponse " +postret);
    			if(postret.equals("0"))
    			{	
    				Log.v(TAG, "StopSelf()");
    				stopSelf();
    			}
    		}
    		catch(Exception e)
    		{
    			Log.v(TAG, "hiba thr GPS"+e.getMessage());
    		}
    	}
    };
    public class MyLocationListener implements LocationListener 
    {
		public void onLocationChanged(Location loc) 
		{	
			try
			{
				Log.v(TAG, "Loc updated");
				location = loc;
				new Thread(sendPosition).start();
			}
			catch(Exception e)
			{
				Log.v(TAG, "locupdaterror: "+e.getMessage());
			}
		}
		
		public void onStatusChanged(String provider, int status, Bundle extras) 
		{
			Log.v(TAG, "gps nem válaszol");
		} 
		public void onProviderEnabled(String provider) 
		{ 
			Toast.makeText( getApplicationContext(), "Gps Enabled", Toast.LENGTH_SHORT ).show(); 
		} 
		public void onProviderDisabled(String provider) 
		{ 
			Toast.makeText( getApplicationContext(), "Gps Disabled", Toast.LENGTH_SHORT ).show(); 
		}
	} 
    private int checkIsEnabled()
    {
    	int ret = 0;
		try
    	{
    		Log.v(TAG, "checkenabled called");
	    	if(isInternetConnection(getApplicationContext()))
	    	{
		    	ResponseHandler<String> responseHandler = new BasicResponseHandler();
		    	String postret = httpclient.execute(httppost, responseHandler);
		    	Log.v(TAG, "postret: "+postret);
		    	ret = Integer.valueOf(postret);
	    	}
    	}
    	catch(Exception e){Log.v(TAG, "checkisInternetError "+e.getMessage());}
		return ret;
    }
    private static boolean isInternetConnection(Context ctx)
    {
          boolean netOn = false;
          try
          {
        	  ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        	  if (cm.getActiveNetworkInfo() != null )
        		  if(cm.getActiveNetworkInfo().isAvailable())
        			  if(cm.getActiveNetworkInfo().isConnected())
        			  {
        				  Log.v(TAG, "check internet");
        				  netOn = true;
        			  }
    			
          } catch (Exception e) {
            	e.printStackTrace();
            	Log.v(TAG, "check internet hiba: "+e.getMessage());
          }
          
        return netOn;

      }
    private void turnGPSOn()
    { 
    	String provider = Settings.Secure.getString(getContentResolver(),  Settings.Secure.LOCATION_PROVIDERS_ALLOWED);  
    	if(!provider.contains("gps"))
    	{ //if gps is disabled 
    		
    		final Intent poke = new Intent(); 
    		poke.setClassName("com.android.settings",  "com.android.settings.widget.SettingsAppWidgetProvider");  
    		poke.addCategory(Intent.CATEGORY_ALTERNATIVE);  
    		poke.setData(Uri.parse("3")); 
    		sendBroadcast(poke);
    		Log.v(TAG, "gpson");
    	} 
     } 

}
