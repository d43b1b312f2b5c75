/*
 * Lets the user pick one of five events, each shown as an image button. Every button opens
 * verseny_reszletes with a string extra "mit" from "1" to "5", which the detail screen uses to
 * tell the events apart. onCreate inflates the verseny_valaszto layout and makes the footer image
 * open Hirdetesek. onStart attaches the five button listeners, and the options menu moves to other
 * screens.
 */
package com.CytaFen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;

public class Info extends Activity {

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.default_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// The screens reached from the main sections are started and this one is finished. SOS and
		// navigation are started without finish(), so Back returns here. This screen's own id does
		// nothing, and the settings and exit ids go to the superclass.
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
			break;
		case R.id.mitJatek:
			Intent intent6 = new Intent(getApplicationContext(), Jatek.class);
			startActivity(intent6);
			finish();
			break;
		case R.id.mitNevjegy:
			Intent intent7 = new Intent(getApplicationContext(), Nevjegy.class);
			startActivity(intent7);
			finish();
			break;
		case R.id.mitSos:
			Intent intent8 = new Intent(getApplicationContext(), emergencyCall.class);
			startActivity(intent8);
			break;
		case R.id.mitNavigacio:
			Intent intent9 = new Intent(getApplicationContext(), navigation.class);
			startActivity(intent9);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verseny_valaszto);

		// **********  Reklám képek megjelenítése
		ImageView footer = (ImageView) findViewById(R.id.ivFooter);
		footer.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(),
						Hirdetesek.class);
				startActivity(i);

			}
		});

	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Listeners are set in onStart, so they are set again each time the screen becomes
		// visible. setOnClickListener replaces the previous listener, so buttons never get
		// duplicate handlers.
		ImageButton ibtn1 = (ImageButton)findViewById(R.id.ibtnBadacsony);
		ibtn1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), verseny_reszletes.class);
				// The extra values do not follow the button order: Badacsony "1", Szigliget "2",
				// Balatonszemes "3", Balatonaliga "4", Balatonboglar "5". Values are strings, not
				// ints, so the receiver must read them with the string getter.
				intent.putExtra("mit", "1");
				startActivity(intent);
			}
		});
		
		ImageButton ibtn2 = (ImageButton)findViewById(R.id.ibtnBalatonaliga);
		ibtn2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The logged button number equals the "mit" value sent.
				Log.e("info", "button 4");
				Intent intent = new Intent(getApplicationContext(), verseny_reszletes.class);
				intent.putExtra("mit", "4");
				startActivity(intent);
			}
		});
		
		ImageButton ibtn3 = (ImageButton)findViewById(R.id.ibtnSzigliget);
		ibtn3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				Log.e("info", "button 2");
				Intent intent = new Intent(getApplicationContext(), verseny_reszletes.class);
				intent.putExtra("mit", "2");
				startActivity(intent);
			}
		});
				
		ImageButton ibtn4 = (ImageButton)findViewById(R.id.ibtnBalatonboglar);
		ibtn4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				Log.e("info", "button 5");
				Intent intent = new Intent(getApplicationContext(), verseny_reszletes.class);
				intent.putExtra("mit", "5");
				startActivity(intent);
			}
		});
		
		ImageButton ibtn5 = (ImageButton)findViewById(R.id.ibtnBalatonszemes);
		ibtn5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				Log.e("info", "button 3");
				Intent intent = new Intent(getApplicationContext(), verseny_reszletes.class);
				intent.putExtra("mit", "3");
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * These lifecycle overrides only call the superclass. Unlike Eredmenyek, pausing does not
	 * finish this screen.
	 */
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
