/*
 * Shows the message text stored under "txtMessage" in the shared preferences, rendered from simple
 * HTML, and clears notification 1111 when the screen is created. The text is read again in every
 * onStart, so a value written while the screen was hidden appears on return. Its menu opens the
 * other screens and finishes this one each time, so it does not stay on the back stack.
 */
package com.CytaFen;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Uzenetek extends Activity {
	private SharedPreferences prefs;
	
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
		case R.id.mitIdojaras:
			// finish after startActivity removes this screen, so Back from the new screen does not
			// return here.
			startActivity(new Intent(getApplicationContext(), CytaFen.class));
			finish();
            break;
        case R.id.mitEredmenyek:
            startActivity(new Intent(getApplicationContext(), Eredmenyek.class));
			finish();
            break;
        // Already on the messages screen, so the event is only consumed.
        case R.id.mitUzenetek:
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
            startActivity(new Intent(getApplicationContext(), emergencyCall.class));
			finish();
            break;
        case R.id.mitNavigacio:
            startActivity(new Intent(getApplicationContext(), navigation.class));
			finish();
            break;
        case R.id.mitSettings:
            startActivity(new Intent(getApplicationContext(), settings.class));
			finish();
            break;

        // This menu handles no exit item, so that item and any unknown id go to the default
        // handling.
        default:
            return super.onOptionsItemSelected(item);
		}
		return true;
	}

    
    
	protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.uzenetek);
		
		ImageView footer = (ImageView) findViewById(R.id.ivFooter);
		footer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i =  new Intent(getApplicationContext(), Hirdetesek.class);
				startActivity(i);
			}
			
		});

		// prefs
		prefs = this.getSharedPreferences("preferences", MODE_PRIVATE);


		// cancelláljuk a notificationt ha volt
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id 1111 must match the id the notification was posted with; cancelling an id that is
        // not showing has no effect.
        notificationManager.cancel(1111);
        		
	}
    
	 @Override
	protected void onStart() {
        super.onStart();
		// szöveg beállítása
		TextView tvBody = (TextView) findViewById(R.id.tvMessageBody);
		// prefs is set in onCreate, which runs before onStart; "Jó szelet!" is shown only if the
		// key was never written.
		String body = prefs.getString("txtMessage", "Jó szelet!");
		tvBody.setText(Html.fromHtml(body));
	}

    
    protected void onPause() {
		super.onPause();
		// NIX
		
	}
    
	@Override
	protected void onResume() {
		super.onResume();
		// NIX
	}
    
    protected void onDestroy() {
    	super.onDestroy();
    	// NIX
    }
    

}
