package com.CytaFen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

public class verseny_reszletes extends Activity 
{
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.default_menu, menu);
        return true;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        switch (item.getItemId()) 
        {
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
            startActivity(new Intent(getApplicationContext(), settings.class));
            this.finish();
        	return true;
        default:
        	return super.onOptionsItemSelected(item);
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verseny_reszletes);
		ImageView footer = (ImageView) findViewById(R.id.ivFooter);
		footer.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent i = new Intent(getApplicationContext(), Hirdetesek.class);
				startActivity(i);
			}
		});
       TabHost tabs = (TabHost)findViewById(R.id.tabhost);
       tabs.setup();

       TabHost.TabSpec spec = tabs.newTabSpec("tag1");
       spec.setContent(R.id.kiiras);
       spec.setIndicator("Kiírás");
       tabs.addTab(spec);

       spec = tabs.newTabSpec("tag2");
       spec.setContent(R.id.szombat);
       spec.setIndicator("Szombat");
       tabs.addTab(spec);

       spec = tabs.newTabSpec("tag3");
       spec.setContent(R.id.vasarnap);
       spec.setIndicator("Vasárnap");
       tabs.addTab(spec);
       
       tabs.getTabWidget().getChildAt(0).getLayoutParams().height = 55; 

       tabs.getTabWidget().getChildAt(1).getLayoutParams().height = 55;

       tabs.getTabWidget().getChildAt(2).getLayoutParams().height = 55;
	}
	@Override
	protected void onStart() 
	{
		super.onStart();
		String value="5";
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			value = extras.getString("mit");
			Log.v("eredmenyek", "extra: " + value);
		}
		setText(value);
	}
	private void setText(String value)
	{
		String strTitli = "";
		String strText = "";
		String palyaSzombat = "";
		int versenyId = Integer.parseInt(value);
		ImageView ivPalyaSzombat = (ImageView) findViewById(R.id.ivSzombat) ;
		switch(versenyId)
		{
			default:
				Log.e("case", "1");
				strTitli = getString(R.string.titliBalatonlelle);
				strText = getString(R.string.kiirasBalatonlelle);
				ivPalyaSzombat.setImageResource(R.drawable.szombatlelle);
				palyaSzombat = getString(R.string.palyaSzombatLelle);
				break;
				
			case 2:
				Log.e("case", "2");
				strTitli = getString(R.string.titliBadacsony);
				strText = getString(R.string.kiirasBadacsony);
				ivPalyaSzombat.setImageResource(R.drawable.szombatbadacsony);
				palyaSzombat = getString(R.string.palyaSzombatBadacsony);
				break;
				
			case 3:
				Log.e("case", "3");
				strTitli = getString(R.string.titliBalatonFoldvar);
				strText = getString(R.string.kiirasBalatonFoldvar);
				ivPalyaSzombat.setImageResource(R.drawable.szombatfoldvar);
				palyaSzombat = getString(R.string.palyaSzombatBalatonFoldvar);
				break;
				
			case 4:
				Log.e("case", "4");
				strTitli = getString(R.string.titliBalatonszemes);
				strText = getString(R.string.kiirasBalatonszemes);
				ivPalyaSzombat.setImageResource(R.drawable.szombatbalatonszemes);
				palyaSzombat = getString(R.string.palyaSzombatSzemes);
				break;
				
			case 5:
				Log.e("case", "5");
				strTitli = getString(R.string.titliBalatonboglar);
				strText = getString(R.string.kiirasBalatonboglar);
				ivPalyaSzombat.setImageResource(R.drawable.szombatboglar);
				palyaSzombat = getString(R.string.palyaSzombatBoglar);
				break;
		}
		TextView titli = (TextView) findViewById(R.id.tvTitleKiiras);
		titli.setText(Html.fromHtml(strTitli));
		TextView text = (TextView) findViewById(R.id.tvTextKiiras);
		text.setText(Html.fromHtml(strText));
		TextView palya = (TextView) findViewById(R.id.tvSzombatPalya);
		palya.setText(Html.fromHtml(palyaSzombat));
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
}
