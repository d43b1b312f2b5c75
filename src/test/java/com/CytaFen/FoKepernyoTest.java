/*
 * Robolectric tests for the main CytaFen screen and downloadService, run against data files that
 * each test writes with Seged.adat. idojaras starts CytaFen on a given weather line and returns
 * once the weather views exist. szinkron reuses it to capture the intent CytaFen starts
 * downloadService with, then runs the service from that intent. Results are read from the screen,
 * the "preferences" file, dialogs, toasts and posted notifications.
 */
package com.CytaFen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Main screen (weather, storm warning, counter) and the background sync, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FoKepernyoTest {
	Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The file the app keeps downloaded texts and their versions in, so service results are read
	 * from here.
	 */
	SharedPreferences prefs = ctx.getSharedPreferences("preferences", Context.MODE_PRIVATE);
	NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
	ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	/**
	 * JUnit runs this before every test, so it always precedes the Seged.adat calls each test
	 * makes.
	 */
	@Before
	public void szervezok() throws Exception {
		Seged.szervezok();
	}

	/** CytaFen started, once its weather line is on the screen. */
	ActivityController<CytaFen> idojaras(String sor) throws Exception {
		Seged.adat("weather.txt", sor);
		final ActivityController<CytaFen> c = Robolectric.buildActivity(CytaFen.class).setup();
		// The wind-force view only appears after a weather answer is shown. If none comes, this
		// assertion fails instead of returning a half-built screen.
		assertTrue(Seged.var(() -> c.get().findViewById(R.id.tvSzelerosseg) != null));
		return c;
	}

	@Test
	public void idojarasASzolgaltatasbol() throws Exception {
		// Fields in order: 4 gives 4 Bft, 100 picks cursor_3, then 30 %, 25 °C and 21 °C. The
		// final 0 means no storm warning, so the base image shows and no dialog opens.
		ActivityController<CytaFen> c = idojaras("4;100;30;25;21;0");
		CytaFen a = c.get();
		assertEquals("4 Bft", KepernyokTest.szoveg(a, R.id.tvSzelerosseg));
		assertEquals(R.drawable.cursor_3, KepernyokTest.kep(a, R.id.ivCompassCursor));
		assertEquals("30 %", KepernyokTest.szoveg(a, R.id.tvCsapadek));
		assertEquals("25 °C", KepernyokTest.szoveg(a, R.id.tvHomerseklet));
		assertEquals("21 °C", KepernyokTest.szoveg(a, R.id.tvVizho));
		assertEquals(R.drawable.vihar_alap, KepernyokTest.kep(a, R.id.ivViharJelzes));
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		// the last race date stands as the next race
		assertEquals(a.startDates.length - 1, prefs.getInt("numOfRace", -1));
		// The refresh countdown is written later, so it is checked through Seged.var rather than
		// read once.
		assertTrue(Seged.var(() -> KepernyokTest.szoveg(a, R.id.tvFrissites).equals("89 mp")));
		c.destroy();
	}

	@Test
	public void viharjelzesEgyszerFigyelmeztet() throws Exception {
		String[] uzenet = {"I. Fokú viharjelzés van érvényben!", "II. Fokú viharjelzés van érvényben!"};
		int[] kep = {R.drawable.vihar_i, R.drawable.vihar_ii};
		for (int fok = 1; fok <= 2; fok++) {
			// Dialogs from the previous round are cleared, so the count of one belongs to this
			// start only.
			ShadowDialog.reset();
			ActivityController<CytaFen> c = idojaras("5;200;80;18;20;" + fok);
			assertEquals(kep[fok - 1], KepernyokTest.kep(c.get(), R.id.ivViharJelzes));
			assertEquals(1, ShadowDialog.getShownDialogs().size());
			assertEquals(uzenet[fok - 1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertNotNull(shadowOf((Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
			c.destroy();
		}
	}

	@Test
	public void internetNelkulUzen() {
		// A null active network makes the app see no connection at all.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(CytaFen.class).setup().destroy();
		assertEquals("Nincs internetkapcsolat", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hibasValaszNemIdojarasEsASzamlaloEgyszerFut() throws Exception {
		// the stand-in answers 500 without its weather file: an error that names neither host nor network
		new File(Seged.ADAT, "weather.txt").delete();
		ActivityController<CytaFen> c = Robolectric.buildActivity(CytaFen.class).setup();
		CytaFen a = c.get();
		// The failed answer gives exactly one toast, the weather views never appear, and firstRun
		// stays true.
		assertTrue(Seged.var(() -> ShadowToast.shownToastCount() == 1));
		assertEquals("Nincs internetkapcsolat", ShadowToast.getTextOfLatestToast());
		assertNull(a.findViewById(R.id.tvSzelerosseg));
		assertTrue(a.firstRun);
		// brought to front again before a good sync: still one countdown, a second a second
		c.pause().stop().restart().resume();
		assertTrue(Seged.var(() -> ShadowToast.shownToastCount() == 2));
		// Over 2.5 s a single countdown drops by about 2, and the 1..3 window allows for timing. A
		// second countdown started on resume would drop it by about 5.
		int kezdet = a.counter;
		Thread.sleep(2500);
		Seged.idle();
		int lepes = kezdet - a.counter;
		assertTrue("lepes: " + lepes, lepes >= 1 && lepes <= 3);
		c.destroy();
	}

	@Test
	public void internetNelkulIndultSzolgaltatasKesobbLetolt() throws Exception {
		Seged.adat("message.txt", "2\nUj");
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo halozat = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Started once with no network, then again after the saved network is restored. Only the
		// second start can fetch message.txt, whose first line, 2, is the version and the rest the
		// text.
		ServiceController<downloadService> s = Robolectric.buildService(downloadService.class).create().startCommand(0, 1);
		shadowOf(cm).setActiveNetworkInfo(halozat);
		s.startCommand(0, 2);
		// Notification 1111 belongs to a new message; 2222, seen below, belongs to new results.
		assertTrue(Seged.var(() -> shadowOf(nm).getNotification(1111) != null));
		assertEquals("Uj", prefs.getString("txtMessage", null));
		s.destroy();
	}

	/** downloadService, from the intent that CytaFen starts it with. */
	ServiceController<downloadService> szinkron() throws Exception {
		ActivityController<CytaFen> c = idojaras("3;225;20;24;22;0");
		Intent intent = app.getNextStartedService();
		c.destroy();
		assertEquals(".downloadService", intent.getComponent().getShortClassName());
		return Robolectric.buildService(downloadService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void ujabbUzenetEsEredmenyLetoltodik() throws Exception {
		Seged.adat("message.txt", "2\n<b>Rajt</b> 10-kor");
		Seged.adat("ranking.txt", "3\nT#A#B#C");
		ServiceController<downloadService> s = szinkron();
		// Versions 2 and 3 are stored along with their texts, and both notifications must appear.
		assertTrue(Seged.var(() -> shadowOf(nm).getNotification(1111) != null && shadowOf(nm).getNotification(2222) != null));
		assertEquals(2, prefs.getInt("verMessage", 0));
		assertEquals("<b>Rajt</b> 10-kor", prefs.getString("txtMessage", null));
		assertEquals(3, prefs.getInt("verRanking", 0));
		assertEquals("T#A#B#C", prefs.getString("txtRanking", null));
		s.destroy();
	}

	@Test
	public void azonosVerzioNemToltLeDeKovetesIndul() throws Exception {
		Seged.adat("tracking.txt", "1");
		// Tracking is switched on in the default preferences, where the settings screen keeps it,
		// and tracking.txt with 1 allows it.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("tracking", true).commit();
		ServiceController<downloadService> s = szinkron();
		assertTrue(Seged.var(() -> {
			Intent i = app.getNextStartedService();
			return i != null && i.getComponent().getShortClassName().equals(".trackingService");
		}));
		// An absent notification cannot be waited for, so the test pauses 300 ms before checking
		// that none was posted and both versions stayed at 1.
		Thread.sleep(300);
		assertEquals(0, shadowOf(nm).size());
		assertEquals(1, prefs.getInt("verMessage", 0));
		assertEquals(1, prefs.getInt("verRanking", 0));
		s.destroy();
	}
}
