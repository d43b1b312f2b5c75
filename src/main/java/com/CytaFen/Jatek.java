/*
 * Shows a two-tab screen, "Ajánló" and "Kvíz", built from the jatek layout. Tapping the footer
 * image opens the Hirdetesek page. The options menu starts another screen and finishes this one,
 * or closes it on exit. The SOS, navigation and settings ids are not listed, so they reach the
 * superclass and open nothing here.
 */
package com.CytaFen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TabHost;

public class Jatek extends Activity {
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.default_menu, menu);
        return true;
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each destination is started before finish(), so this screen leaves the back stack and
        // Back skips it. Choosing this screen's own id does nothing but still returns true.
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
			break;
		case R.id.mitNevjegy:
			Intent intent7 = new Intent(getApplicationContext(), Nevjegy.class);
			startActivity(intent7);
			finish();
			break;
		case R.id.mitKilepes:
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
            setContentView(R.layout.jatek);

    		//**********  Reklám kép megjelenítés
    		final ImageView footer = (ImageView) findViewById(R.id.ivFooter);
    		footer.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				Intent i = new Intent(getApplicationContext(),
    						Hirdetesek.class);
    				startActivity(i);
    			}
    		});
            
            // setup() must run before addTab on a TabHost taken from a layout, or adding a tab
            // throws. R.id.ajanlo and R.id.kviz must be children of this TabHost.
            TabHost tabs = (TabHost) findViewById(R.id.tabhost);
            tabs.setup();
            TabHost.TabSpec tagek = tabs.newTabSpec("tag1");
            tagek.setContent(R.id.ajanlo);
            tagek.setIndicator("Ajánló");
            tabs.addTab(tagek);
            
            tagek = tabs.newTabSpec("tag2");
            tagek.setContent(R.id.kviz);
            tagek.setIndicator("Kvíz");
            tabs.addTab(tagek);
            
            // Only indexes 0 and 1 exist because exactly two tabs were added. Adding a height line
            // for a third index without adding a third tab would fail on a null child.
            tabs.getTabWidget().getChildAt(0).getLayoutParams().height = 55;
            tabs.getTabWidget().getChildAt(1).getLayoutParams().height = 55;
    }
	
	/**
	 * The remaining lifecycle overrides only call the superclass; pausing does not finish this
	 * screen.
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
