package com.CytaFen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SOS screen against the stand-in, and waypoint navigation on GPS fixes. */
@RunWith(RobolectricTestRunner.class)
public class SosNavigacioTest {
	Context ctx = RuntimeEnvironment.getApplication();
	LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);

	@Before
	public void szervezok() throws Exception {
		Seged.szervezok();
	}

	/**
	 * Both the wall-clock time and the elapsed-realtime stamp are set, so the fix carries the
	 * current time on either clock.
	 */
	static Location hely(double lat, double lon, float irany, float sebesseg) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setBearing(irany);
		l.setSpeed(sebesseg);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}

	@Test
	public void segelykeresEljutASzervezokhoz() throws Exception {
		// The race number and the phone number set here are exactly what the request body logged
		// at the end of this test contains.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("rajtszam", "HUN 7").commit();
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+36301234567");
		shadowOf(lm).simulateLocation(hely(46.75, 17.5, 0, 0));
		emergencyCall a = Robolectric.buildActivity(emergencyCall.class).setup().get();
		a.findViewById(R.id.ibtnStartHelp).performClick();
		assertTrue(Seged.var(() -> KepernyokTest.szoveg(a, R.id.tvERSegelykeresOK).equals("OK")));
		assertEquals("HUN 7", KepernyokTest.szoveg(a, R.id.tvERRajtszamOK));
		assertEquals("+36301234567", KepernyokTest.szoveg(a, R.id.tvERTelefonszamOK));
		assertEquals("sos mit=sos&rajtszam=HUN 7&telefonszam=+36301234567&lat=46.75&lon=17.5\n", Seged.naplo());
	}

	@Test
	public void rajtszamNelkulBeallitasokraVisz() throws Exception {
		// No race number is stored here, so the click must open settings with init=true instead of
		// sending a request.
		emergencyCall a = Robolectric.buildActivity(emergencyCall.class).setup().get();
		a.findViewById(R.id.ibtnStartHelp).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(".settings", i.getComponent().getShortClassName());
		assertTrue(i.getBooleanExtra("init", false));
		Thread.sleep(300);
		assertEquals("", Seged.naplo());
	}

	@Test
	public void navigacioAFordulopontokra() {
		// Creating the main activity first is what provides the waypoints;
		// fordulopontokNelkulNincsAdat skips this step and gets the no-data text.
		Robolectric.buildActivity(CytaFen.class).create();
		navigation a = Robolectric.buildActivity(navigation.class).setup().get();
		assertEquals("Badacsony", KepernyokTest.szoveg(a, R.id.tvWayPointName));
		// delre a badacsonyi ponttol, kelet fele 5 m/s-mal: a cel balra 90°-ra
		Location fix = hely(46.70, 17.0 + 30 / 60.0 + 37.9 / 3600, 90, 5);
		shadowOf(lm).simulateLocation(fix);
		Seged.idle();
		// The target is due north of the fix. 46°46'51.9" is about 46.7811, which is 0.0811° or
		// about 9.0 km north of 46.70. At 5 m/s that takes about 1803 s, hence "00:30:0". With a
		// heading of 90° the difference is 0 - 90 = -90°.
		Location cel = hely(46 + 46 / 60.0 + 51.9 / 3600, fix.getLongitude(), 0, 0);
		assertEquals(Math.round(fix.distanceTo(cel)) + " m", KepernyokTest.szoveg(a, R.id.tvDistance));
		assertEquals("90°", KepernyokTest.szoveg(a, R.id.tvCurrentHeading));
		assertEquals("-90°", KepernyokTest.szoveg(a, R.id.tvDifference));
		assertTrue(KepernyokTest.szoveg(a, R.id.tvArriveTime).startsWith("00:30:0"));
		assertEquals(R.drawable.navic_7, KepernyokTest.kep(a, R.id.imgCursor));

		// The next and previous buttons step through the waypoint list from Badacsony: one step
		// forward gives Szigliget, and two steps back from there give Fonyód.
		a.findViewById(R.id.ibtnKovetkezo).performClick();
		assertEquals("Szigliget", KepernyokTest.szoveg(a, R.id.tvWayPointName));
		a.findViewById(R.id.ibtnElozo).performClick();
		a.findViewById(R.id.ibtnElozo).performClick();
		assertEquals("Fonyód", KepernyokTest.szoveg(a, R.id.tvWayPointName));
	}

	@Test
	public void alloHajonakNincsErkezesiIdeje() {
		Robolectric.buildActivity(CytaFen.class).create();
		navigation a = Robolectric.buildActivity(navigation.class).setup().get();
		// The target lies roughly south of this fix, at a bearing of about 179°. With a heading of
		// 350° the difference is 179 - 350 = -171°. Because the speed is 0, no arrival time can be
		// computed.
		shadowOf(lm).simulateLocation(hely(46.80, 17.51, 350, 0));
		Seged.idle();
		// a cel hatul, kicsit jobbra: -171°
		assertEquals("-", KepernyokTest.szoveg(a, R.id.tvArriveTime));
		assertEquals(R.drawable.navic_5, KepernyokTest.kep(a, R.id.imgCursor));
	}

	@Test
	public void fordulopontokNelkulNincsAdat() {
		// Without waypoints the placeholder stays in place even after stepping forward.
		navigation a = Robolectric.buildActivity(navigation.class).setup().get();
		assertEquals("Jelenleg nincs adat", KepernyokTest.szoveg(a, R.id.tvWayPointName));
		a.findViewById(R.id.ibtnKovetkezo).performClick();
		assertEquals("Jelenleg nincs adat", KepernyokTest.szoveg(a, R.id.tvWayPointName));
	}
}
