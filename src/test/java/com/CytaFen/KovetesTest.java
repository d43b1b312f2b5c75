/*
 * Robolectric tests for the settings screen and trackingService. The first preference toggles
 * tracking, and the second edits the start number. The service sends positions only while
 * tracking.txt holds 1. Fixes are simulated through the shadow LocationManager, and sent positions
 * are read back from Seged.naplo.
 */
package com.CytaFen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.provider.Settings;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSystemClock;

/** Settings and GPS tracking against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KovetesTest {
	Context ctx = RuntimeEnvironment.getApplication();
	ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
	LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

	/**
	 * Runs before every test, ahead of each test's own Seged.adat call.
	 */
	@Before
	public void szervezok() throws Exception {
		Seged.szervezok();
	}

	@Test
	public void kovetesBeEsKi() {
		settings a = Robolectric.buildActivity(settings.class).setup().get();
		// Position 0 is the tracking switch. The first click starts trackingService; the second
		// stops it and leaves the tracking preference false.
		a.getPreferenceScreen().onItemClick(null, null, 0, 0);
		assertEquals(".trackingService", app.getNextStartedService().getComponent().getShortClassName());
		a.getPreferenceScreen().onItemClick(null, null, 0, 0);
		assertEquals(".trackingService", app.getNextStoppedService().getComponent().getShortClassName());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("tracking", true));
	}

	@Test
	public void initFigyelmeztetEsRajtszamUtanBezar() {
		Intent i = new Intent(ctx, settings.class).putExtra("init", true);
		settings a = Robolectric.buildActivity(settings.class, i).setup().get();
		assertEquals("A program használatához meg kell adni a hajó rajtszámát!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Position 1 opens the start number dialog. Confirming HUN 7 stores it in the default
		// preferences and, because of init, finishes the screen.
		a.getPreferenceScreen().onItemClick(null, null, 1, 0);
		((EditTextPreference) a.findPreference("rajtszam")).getEditText().setText("HUN 7");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Seged.idle();
		assertEquals("HUN 7", PreferenceManager.getDefaultSharedPreferences(ctx).getString("rajtszam", ""));
		assertTrue(a.isFinishing());
	}

	@Test
	public void extraNelkulNemZarBe() {
		settings a = Robolectric.buildActivity(settings.class).setup().get();
		a.getPreferenceScreen().onItemClick(null, null, 1, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Seged.idle();
		assertFalse(a.isFinishing());
	}

	@Test
	public void poziciokAmigASzervezokEngedik() throws Exception {
		Seged.adat("tracking.txt", "1");
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("rajtszam", "HUN 7").commit();
		ServiceController<trackingService> s = Robolectric.buildService(trackingService.class).create().startCommand(0, 1);
		shadowOf(lm).simulateLocation(SosNavigacioTest.hely(46.75, 17.5, 0, 0));
		// The first fix is sent together with the start number as one logged line.
		assertTrue(Seged.var(() -> Seged.naplo().equals("pozicio rajtszam=HUN 7&lat=46.75&lon=17.5\n")));
		Thread.sleep(300);
		// The 300 ms pause gives a wrongful stop time to happen before it is ruled out.
		assertFalse(shadowOf(s.get()).isStoppedBySelf());

		Seged.adat("tracking.txt", "0");
		// The second fix comes 11 s of clock time after the first. It is still sent, and the 0 now
		// in tracking.txt makes the service stop itself.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
		shadowOf(lm).simulateLocation(SosNavigacioTest.hely(46.76, 17.5, 0, 0));
		assertTrue(Seged.var(() -> shadowOf(s.get()).isStoppedBySelf()));
		assertTrue(Seged.naplo().endsWith("lat=46.76&lon=17.5\n"));
	}

	@Test
	public void szervezokTiltasaraNemKerGps() throws Exception {
		// With no tracking.txt written, no fix may be sent. The pause lets a wrongly sent request
		// reach the log before the check.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("rajtszam", "HUN 7").commit();
		Robolectric.buildService(trackingService.class).create().startCommand(0, 1);
		shadowOf(lm).simulateLocation(SosNavigacioTest.hely(46.75, 17.5, 0, 0));
		Seged.idle();
		Thread.sleep(300);
		assertEquals("", Seged.naplo());
	}

	@Test
	public void kikapcsoltGpsEsetenBeallitastNyitEsFigyel() throws Exception {
		Seged.adat("tracking.txt", "1");
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		Robolectric.buildService(trackingService.class).create();
		// With GPS off, creating the service alone opens the security settings as a new task,
		// which Android requires for an activity started outside an activity. It still registers
		// one GPS listener.
		Intent i = app.getNextStartedActivity();
		assertEquals(Settings.ACTION_SECURITY_SETTINGS, i.getAction());
		assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(1, shadowOf(lm).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void rajtszamNelkulBeallitasokatNyit() {
		// With no start number, the service opens settings in init mode, flagged as a new task.
		Robolectric.buildService(trackingService.class).create().startCommand(0, 1);
		Intent i = app.getNextStartedActivity();
		assertEquals(".settings", i.getComponent().getShortClassName());
		assertTrue(i.getBooleanExtra("init", false));
		assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
