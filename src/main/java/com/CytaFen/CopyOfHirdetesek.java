/*
 * Shows a web page loaded from a fixed address and lets the options menu open the app's other
 * screens. onCreate inflates the hirdetesek layout, enables JavaScript on its WebView and starts
 * the load. The two menu methods inflate the shared default_menu and map each item id to a new
 * activity. This screen never finishes itself when it opens another one, so Back returns to it;
 * only the exit item closes it.
 */
package com.CytaFen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

public class CopyOfHirdetesek extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.hirdetesek);
            
            WebView webview=(WebView)findViewById(R.id.webview);
            // WebView runs no scripts by default, so JavaScript has to be switched on before
            // loadUrl for the page's scripts to execute.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.loadUrl("http://ads.example/advertisementservice.aspx");
            
    }

    /**
     * Returning true makes the inflated default_menu visible; the same menu resource is shared by
     * every screen in the app.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.default_menu, menu);
        return true;
    }
    
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known id starts its screen and falls through to return true, which marks the event
        // as handled. An id not listed here goes to the superclass, so system menu items keep
        // their default behaviour.
        switch (item.getItemId()) {
        case R.id.mitIdojaras:
			Intent intent1 = new Intent(getApplicationContext(), CytaFen.class);
			startActivity(intent1);
			break;
		case R.id.mitEredmenyek:
			Intent intent2 = new Intent(getApplicationContext(), Eredmenyek.class);
			startActivity(intent2);
			break;
		case R.id.mitUzenetek:
			Intent intent3 = new Intent(getApplicationContext(), Uzenetek.class);
			startActivity(intent3);
			break;
		case R.id.mitKiiras:
			Intent intent4 = new Intent(getApplicationContext(), verseny_reszletes.class);	
			startActivity(intent4);
			break;
		case R.id.mitVersenyek:
			Intent intent5 = new Intent(getApplicationContext(), Info.class);
			startActivity(intent5);
			break;
		case R.id.mitJatek:
			Intent intent6 = new Intent(getApplicationContext(), Jatek.class);
			startActivity(intent6);
			break;
		case R.id.mitNevjegy:
			Intent intent7 = new Intent(getApplicationContext(), Nevjegy.class);
			startActivity(intent7);
			break;
		case R.id.mitSos:
			Intent intent8 = new Intent(getApplicationContext(), emergencyCall.class);
			startActivity(intent8);
			break;
		case R.id.mitNavigacio:
			Intent intent9 = new Intent(getApplicationContext(), navigation.class);
			startActivity(intent9);
			break;
		case R.id.mitSettings:
			Intent intent10 = new Intent(getApplicationContext(), settings.class);
			startActivity(intent10);
			break;
		case R.id.mitKilepes:
			// finish() is the only way this screen closes itself; every other branch leaves it
			// under the newly started one.
			finish();
           break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
