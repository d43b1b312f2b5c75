/*
 * Robolectric tests for screens that read only local state. Each test seeds the "preferences" file
 * or posts a notification, builds the activity, then checks its views, remaining notifications and
 * the next activity or service started. The static helpers read a TextView's text, an ImageView's
 * source resource id, the next started activity, and the result of choosing a menu item;
 * FoKepernyoTest reuses the first two.
 */
package com.CytaFen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

/** The screens that need no server: menu, messages, results, races, game, about, ads, test screen. */
@RunWith(RobolectricTestRunner.class)
public class KepernyokTest {
	Context ctx = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = ctx.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

	static String szoveg(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static int kep(Activity a, int id) {
		// Only the resource id the drawable was created from can be compared, not the image
		// itself.
		return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static String kovetkezo(Activity a) {
		// Takes the started intent off the queue, so a second call sees the next one.
		return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
	}

	static boolean menu(Activity a, int id) {
		// A fresh RoboMenu is filled by the activity's own onCreateOptionsMenu, so the item exists
		// before it is selected.
		RoboMenu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		return a.onOptionsItemSelected(menu.findItem(id));
	}

	@Test
	public void menuMegnyitjaAKepernyotEsKilep() {
		CytaFen a = Robolectric.buildActivity(CytaFen.class).create().get();
		assertTrue(menu(a, R.id.mitEredmenyek));
		assertEquals(".Eredmenyek", kovetkezo(a));
		// Unlike the SOS and navigation screens, CytaFen stays open after starting another screen;
		// only mitKilepes finishes it.
		assertFalse(a.isFinishing());
		menu(a, R.id.mitKilepes);
		assertTrue(a.isFinishing());
	}

	@Test
	public void uzenetHtmlkentEsTorliAzErtesitest() {
		prefs.edit().putString("txtMessage", "<b>Rajt</b> 10-kor").commit();
		nm.notify(1111, new Notification());
		Uzenetek a = Robolectric.buildActivity(Uzenetek.class).setup().get();
		// The bold tags are rendered rather than shown, and opening the screen cancels
		// notification 1111.
		assertEquals("Rajt 10-kor", szoveg(a, R.id.tvMessageBody));
		assertEquals(0, shadowOf(nm).size());
	}

	@Test
	public void eredmenyekHaromFulon() {
		prefs.edit().putString("txtRanking", "T#A#B#C").commit();
		nm.notify(2222, new Notification());
		Eredmenyek a = Robolectric.buildActivity(Eredmenyek.class).setup().get();
		// In T#A#B#C the first field is the title and the other three fill one tab each.
		assertEquals("T", szoveg(a, R.id.tvTitleYs3));
		assertEquals("A", szoveg(a, R.id.tvTextYs1));
		assertEquals("B", szoveg(a, R.id.tvTextYs2));
		assertEquals("C", szoveg(a, R.id.tvTextYs3));
		assertEquals(0, shadowOf(nm).size());

		prefs.edit().putString("txtRanking", "T#A##").commit();
		a = Robolectric.buildActivity(Eredmenyek.class).setup().get();
		assertEquals("A", szoveg(a, R.id.tvTextYs1));
		// Empty fields after the first text show as empty tabs.
		assertEquals("", szoveg(a, R.id.tvTextYs2));
		assertEquals("", szoveg(a, R.id.tvTextYs3));
	}

	@Test
	public void versenyValasztoEsReszletek() {
		Info info = Robolectric.buildActivity(Info.class).setup().get();
		info.findViewById(R.id.ibtnSzigliget).performClick();
		Intent intent = shadowOf(info).getNextStartedActivity();
		// The ibtnSzigliget button passes "2" as mit, and that value opens the Badacsony details.
		assertEquals("2", intent.getStringExtra("mit"));
		verseny_reszletes r = Robolectric.buildActivity(verseny_reszletes.class, intent).setup().get();
		assertEquals("Badacsony", szoveg(r, R.id.tvTitleKiiras));
		assertEquals(ctx.getString(R.string.kiirasBadacsony), szoveg(r, R.id.tvTextKiiras));
		assertEquals(ctx.getString(R.string.palyaSzombatBadacsony), szoveg(r, R.id.tvSzombatPalya));
		assertEquals(R.drawable.szombatbadacsony, kep(r, R.id.ivSzombat));

		// Without the mit extra the details default to Balatonboglár.
		r = Robolectric.buildActivity(verseny_reszletes.class).setup().get();
		assertEquals("Balatonboglár", szoveg(r, R.id.tvTitleKiiras));
		assertEquals(R.drawable.szombatboglar, kep(r, R.id.ivSzombat));
	}

	@Test
	public void jatekEsNevjegyMegnyilik() {
		Jatek j = Robolectric.buildActivity(Jatek.class).setup().get();
		assertEquals(2, ((TabHost) j.findViewById(R.id.tabhost)).getTabWidget().getTabCount());
		assertNotNull(Robolectric.buildActivity(Nevjegy.class).setup().get().getWindow().getDecorView());
	}

	@Test
	public void hirdetesekOldalaJavascripttel() {
		// Both ad activities must load the same page with JavaScript switched on.
		for (Class<? extends Activity> c : new Class[] {Hirdetesek.class, CopyOfHirdetesek.class}) {
			WebView w = (WebView) Robolectric.buildActivity(c).setup().get().findViewById(R.id.webview);
			assertEquals("http://ads.example/advertisementservice.aspx", shadowOf(w).getLastLoadedUrl());
			assertTrue(w.getSettings().getJavaScriptEnabled());
		}
		Uzenetek u = Robolectric.buildActivity(Uzenetek.class).setup().get();
		// The footer image on Uzenetek opens the ad screen, as it does on the SOS screen.
		u.findViewById(R.id.ivFooter).performClick();
		assertEquals(".Hirdetesek", kovetkezo(u));
	}

	@Test
	public void tesztKepernyoAlapertekeketIrEsSzinkronizal() {
		prefs.edit().putBoolean("initialized", true).putString("txtMessage", "régi").putString("egyeb", "x").commit();
		test a = Robolectric.buildActivity(test.class).setup().get();
		// The test screen removes extra keys such as egyeb, rewrites txtMessage with its default,
		// keeps initialized true and starts downloadService.
		assertFalse(prefs.contains("egyeb"));
		assertEquals("Nincs új üzenet!", prefs.getString("txtMessage", null));
		assertTrue(prefs.getBoolean("initialized", false));
		assertEquals(".downloadService", shadowOf(a).getNextStartedService().getComponent().getShortClassName());
	}
}
