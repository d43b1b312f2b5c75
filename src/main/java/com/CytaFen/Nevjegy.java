/*
 * Shows the static nevjegy layout and an options menu for moving to the other screens. Every
 * handled destination is started and then this screen is finished, so Back never returns to it.
 * The exit id is not listed here, so it goes to the superclass.
 */
package com.CytaFen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class Nevjegy extends Activity {

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.default_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// This is the only screen whose SOS, navigation and settings cases also call finish(). Its
		// own id does nothing and returns true, and unlisted ids return the superclass result.
		switch (item.getItemId()) {
		case R.id.mitIdojaras:
			Intent intent = new Intent(getApplicationContext(), CytaFen.class);	
			startActivity(intent);
			finish();
			break;
		case R.id.mitEredmenyek:
			Intent intent2 = new Intent(getApplicationContext(), Eredmenyek.class);
			startActivity(intent2);
			finish();
			break;
		case R.id.mitUzenetek:
			Intent intent3 = new Intent(getApplicationContext(), Uzenetek.class);
			startActivity(intent3);
			finish();
			break;
		case R.id.mitKiiras:
			Intent intent4 = new Intent(getApplicationContext(), verseny_reszletes.class);	
			startActivity(intent4);
			finish();
			break;
		case R.id.mitVersenyek:
			Intent intent5 = new Intent(getApplicationContext(), Info.class);
			startActivity(intent5);
			finish();
			break;
		case R.id.mitJatek:
			Intent intent6 = new Intent(getApplicationContext(), Jatek.class);
			startActivity(intent6);
			finish();
			break;
		case R.id.mitNevjegy:
			break;
		case R.id.mitSos:
			Intent intent8 = new Intent(getApplicationContext(), emergencyCall.class);
			startActivity(intent8);
			finish();
			break;
		case R.id.mitNavigacio:
			Intent intent9 = new Intent(getApplicationContext(), navigation.class);
			startActivity(intent9);
			finish();
			break;
		case R.id.mitSettings:
			Intent intent10 = new Intent(getApplicationContext(), settings.class);
			startActivity(intent10);
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * Only the layout is set; this screen has no footer image and no click listeners.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.nevjegy);
    }
	
	/**
	 * The lifecycle overrides below only call the superclass and add no behaviour.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		

	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
