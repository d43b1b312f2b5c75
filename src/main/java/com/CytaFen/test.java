package com.CytaFen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class test extends Activity
{
	public static final String TAG = "mainActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		try 
		{
			setContentView(R.layout.proba);
			SharedPreferences prefs = getSharedPreferences(
					"preferences", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("initialized", false);
			editor.clear();
			editor.commit();
			Intent i = new Intent(getApplicationContext(), downloadService.class);
			startService(i);
			
		} catch (Exception e) {
			Log.v(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
		SharedPreferences prefs = getSharedPreferences("preferences", MODE_PRIVATE);
		if(!prefs.getBoolean("initialized", false))
		{
			Log.v(TAG, "false");
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("initialized", true);
			editor.putInt("verMessage", 1);
			editor.putString("txtMessage", "Nincs új üzenet!");
			editor.putInt("verRanking", 1);
			editor.putString("txtRanking", "Jó szelet!");
			editor.putInt("verBadacsonyGPS", 1);
			editor.putString("txtBadacsonyGPS", "<b>Badacsony:</b><br/>46°46'51,9''<br/>17°30'37,9''<br/><br/><b>Szigliget:</b><br/>46°46'49,5''<br/>17°26'57,3''<br/><br/>Fonyód:<br/>46°45'17,1''<br/>17°32'51,3''");
			editor.putInt("verLelleGPS", 1);
			editor.putString("txtLelleGPS", "<b>Jelenleg nincs adat</b>");
			editor.putInt("verSzigligetGPS", 1);
			editor.putString("txtSzigligetGPS", "<b>Jelenleg nincs adat</b>");
			editor.putInt("verBoglarGPS", 1);
			editor.putString("txtBoglarGPS", "<b>Jelenleg nincs adat</b>");
			editor.putInt("verSzemesGPS", 1);
			editor.putString("txtSzemesGPS", "<b>Jelenleg nincs adat</b>");
			editor.commit();
		}
		else
			Log.v(TAG, "true");
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		stopService(new Intent(getApplicationContext(), downloadService.class));
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onRestart() 
	{
		super.onRestart();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
	}
	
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
	        	return true;
	        case R.id.mitVersenyek:
	            startActivity(new Intent(getApplicationContext(), Info.class));
	            return true;
	        case R.id.mitEredmenyek:
	            startActivity(new Intent(getApplicationContext(), Eredmenyek.class));
	        	return true;
	        case R.id.mitUzenetek:
	            startActivity(new Intent(getApplicationContext(), Uzenetek.class));
	            return true;
	        case R.id.mitKiiras:
	            startActivity(new Intent(getApplicationContext(), verseny_reszletes.class));
	            finish();
	            return true;
	        case R.id.mitJatek:
	            startActivity(new Intent(getApplicationContext(), Jatek.class));
	            return true;
	        case R.id.mitNevjegy:
	            startActivity(new Intent(getApplicationContext(), Nevjegy.class));
	        	return true;
	        case R.id.mitKilepes:
	        	finish();
	        	return true;
	        default:
	        	return super.onOptionsItemSelected(item);
	        }
	    }

}
