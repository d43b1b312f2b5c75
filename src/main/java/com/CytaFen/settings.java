package com.CytaFen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class settings extends PreferenceActivity {

	boolean isInit = false;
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
	            this.finish();
	        	return true;
	        case R.id.mitEredmenyek:
	            startActivity(new Intent(getApplicationContext(), Eredmenyek.class));
	            this.finish();
	        	return true;
	        case R.id.mitUzenetek:
	            startActivity(new Intent(getApplicationContext(), Uzenetek.class));
	            this.finish();
	            return true;
	        case R.id.mitKiiras:
	            startActivity(new Intent(getApplicationContext(), verseny_reszletes.class));
	            this.finish();
	            return true;
	        case R.id.mitVersenyek:
	            startActivity(new Intent(getApplicationContext(), Info.class));
	            this.finish();
	            return true;
	        case R.id.mitJatek:
	            startActivity(new Intent(getApplicationContext(), Jatek.class));
	            this.finish();
	            return true;
	        case R.id.mitNevjegy:
	            startActivity(new Intent(getApplicationContext(), Nevjegy.class));
	            this.finish();
	        	return true;
	        case R.id.mitSos:
	            startActivity(new Intent(getApplicationContext(), emergencyCall.class));
	            this.finish();
	        	return true;
	        case R.id.mitNavigacio:
	            startActivity(new Intent(getApplicationContext(), navigation.class));
	            this.finish();
	        	return true;
	        case R.id.mitSettings:
	        	return true;
	        default:
	        	return super.onOptionsItemSelected(item);
	        }
	    }
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		try{
			
			addPreferencesFromResource(R.xml.settings);
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				isInit = extras.getBoolean("init");
	        	if (extras.getBoolean("init")){
	    			new AlertDialog.Builder(this).setTitle("FIGYELMEZTETÉS")
	    			.setMessage("A program használatához meg kell adni a hajó rajtszámát!")
	    			.setNeutralButton("Bezár", new DialogInterface.OnClickListener() {
	    				
	    				public void onClick(DialogInterface dlg, int sumthin) {
	    			} }).show();
	        		Log.v("mainActivity", "true");
	        	}
	        	else
	        		Log.v("mainActivity", "false");
			}else
        		Log.v("mainActivity", "false2");
			Preference myPref = findPreference("tracking");
			myPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() 
			{
			public boolean onPreferenceClick(Preference preference) 
			{
			Log.v("mainActivity", "preference click");
			if (PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getBoolean("tracking", false)) {
				Log.v("mainActivity", "checked");
				startService(new Intent(getApplicationContext(), trackingService.class));
				} 
				else 
				{
					stopService(new Intent(getApplicationContext(), trackingService.class));
				}
			return true;
			
			}
			});
			Preference myPref1 = findPreference("rajtszam");
			myPref1.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() 
			{
				public boolean onPreferenceChange(Preference preference, Object newValue) 
				{
					if(isInit)
					{
						finish();
					}
					return true;
				}
			});
		}catch(Exception e){e.printStackTrace();Log.v("mainActivity", e.getMessage());}
	}
}
