/*
 * Shows a stored ranking split across three tabs, read from the private "preferences" store under
 * key "txtRanking". onCreate builds the tabs, makes the footer image open Hirdetesek, cancels
 * notification 2222 and reads the string once into a field. onStart then splits the string on "#"
 * and fills six TextViews. onPause finishes the activity, so any screen that covers this one
 * destroys it, and coming back runs onCreate again and rereads the stored string.
 */
package com.CytaFen;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class Eredmenyek extends Activity {
	SharedPreferences prefs;
	public static final String TAG = "eredmenyek";
	/**
	 * Raw '#'-separated ranking text; it is assigned in onCreate, which runs before onStart reads
	 * it, and is "" when nothing has been stored.
	 */
	String ranking;
	
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.default_menu, menu);
        return true;
    }
    
    /**
     * Most cases call finish() after starting the next screen. The SOS and navigation cases do
     * not, but onPause finishes this activity once the new screen covers it. The current screen's
     * own id does nothing, and the settings and exit ids are not listed, so they go to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.mitIdojaras:
        	Intent intent = new Intent(getApplicationContext(), CytaFen.class);	
			startActivity(intent);
			finish();
			break;
		case R.id.mitEredmenyek:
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
            setContentView(R.layout.eredmenyek);
            
            //**********  Reklám kép megjelenítés
    		ImageView footer = (ImageView) findViewById(R.id.ivFooter);
    		footer.setOnClickListener(new OnClickListener() {
    			public void onClick(View v) {
    				Intent i = new Intent(getApplicationContext(),
    						Hirdetesek.class);
    				startActivity(i);

    			}
    		});
            
            // A TabHost found in a layout needs setup() before addTab, otherwise adding a tab
            // throws. Each spec's content id must be a child view inside this TabHost.
            TabHost tabs = (TabHost) findViewById(R.id.tabhost);
    		tabs.setup();
    		TabHost.TabSpec tagek = tabs.newTabSpec("tag1");
    		tagek.setContent(R.id.ysI);
    		tagek.setIndicator("Ys-I");
    		tabs.addTab(tagek);

    		tagek = tabs.newTabSpec("tag2");
    		tagek.setContent(R.id.ysII);
    		tagek.setIndicator("YS-II");
    		tabs.addTab(tagek);

    		tagek = tabs.newTabSpec("tag3");
    		tagek.setContent(R.id.ysIII);
    		tagek.setIndicator("YS-III");
    		tabs.addTab(tagek);
    		
    		// Tab buttons are fixed at 55 pixels high. Indexes 0 to 2 match the three tabs added
    		// above, in the order they were added.
    		tabs.getTabWidget().getChildAt(0).getLayoutParams().height = 55;
    		tabs.getTabWidget().getChildAt(1).getLayoutParams().height = 55;
    		tabs.getTabWidget().getChildAt(2).getLayoutParams().height = 55;
    		
    		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes any posted notification with id 2222 once this screen opens; if none is
            // showing, the call has no effect.
            notificationManager.cancel(2222);
            
            prefs = getSharedPreferences("preferences", Context.MODE_PRIVATE);
    		ranking = prefs.getString("txtRanking", "");
            
    }
	
	@Override
	protected void onStart() {
		super.onStart();
		// The text is filled here rather than in onCreate, so it is applied each time the screen
		// becomes visible, after onCreate has loaded the ranking field.
		setText();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The activity closes on every pause, so it is never resumed from the back stack and
		// always rebuilds from the stored data.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void setText()
	{
		// "T#A#B#C" gives four sections. Java's split drops trailing empty strings, so "T#A##"
		// gives only ["T","A"], and "" gives [""]. Sections beyond the fourth are ignored.
		String[] sections = ranking.split("#");
		
		Log.v(TAG, String.valueOf(sections.length));
		
		// Missing sections (e.g. no ranking stored yet) are shown as empty text
		if (sections.length < 4) {
			// Copying into four empty strings keeps the indexes 0 to 3 below valid. For example,
			// ["T","A"] becomes ["T","A","",""].
			String[] padded = {"", "", "", ""};
			System.arraycopy(sections, 0, padded, 0, sections.length);
			sections = padded;
		}
		
		// All three tab titles show section 0. Sections 1, 2 and 3 go to the text of tabs Ys-I,
		// YS-II and YS-III in turn. Html.fromHtml renders simple HTML tags in the stored text.
		TextView tv = (TextView)findViewById(R.id.tvTitleYs1);
		tv.setText(Html.fromHtml(sections[0]));
		
		tv = (TextView)findViewById(R.id.tvTitleYs2);
		tv.setText(Html.fromHtml(sections[0]));
		
		tv = (TextView)findViewById(R.id.tvTitleYs3);
		tv.setText(Html.fromHtml(sections[0]));
		
		tv = (TextView)findViewById(R.id.tvTextYs1);
		tv.setText(Html.fromHtml(sections[1]));
		
		tv = (TextView)findViewById(R.id.tvTextYs2);
		tv.setText(Html.fromHtml(sections[2]));
		
		tv = (TextView)findViewById(R.id.tvTextYs3);
		tv.setText(Html.fromHtml(sections[3]));
		
	}
	
}
