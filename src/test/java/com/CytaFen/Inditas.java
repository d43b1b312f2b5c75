/*
 * Runs CytaFen under Robolectric against the files in stubs/data and prints what ends up on
 * screen. For about five seconds it repeatedly calls Seged.idle and creates each service the app
 * has asked to start. It then dumps the view tree, the latest toast and the latest dialog. With
 * the menu property set, it also selects that menu item by id name and dumps the screen it opens.
 */
package com.CytaFen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import stubs.Szervezok;

/**
 * Not a test: the app's start, as Android would start it, under Robolectric, with the organisers'
 * stand-in on stubs/data. See README (-Dmenu=mitEredmenyek opens that menu item's screen too).
 */
@RunWith(RobolectricTestRunner.class)
public class Inditas {
	ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
	Set<String> futo = new HashSet<String>();

	@Test
	public void indit() throws Exception {
		Szervezok.indit(new File("stubs/data"));
		Activity a = Robolectric.buildActivity(CytaFen.class).setup().get();
		// 50 rounds of 100 ms; each round takes at most one started service off the queue.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			Seged.idle();
			Intent s = app.getNextStartedService();
			// a mar futo szolgaltatas csak ujabb startot kap, mint Androidon
			if (s != null && futo.add(s.getComponent().getClassName())) {
				System.out.println("szolgáltatás indult: " + s.getComponent().getShortClassName());
				// Class.forName yields Class<?>, hence the raw cast. The service is built from the
				// intent it was started with.
				Robolectric.buildService((Class) Class.forName(s.getComponent().getClassName()), s).create().startCommand(0, 1);
			}
		}
		kiir(a);
		String menu = System.getProperty("menu");
		if (menu != null) {
			RoboMenu m = new RoboMenu(a);
			a.onCreateOptionsMenu(m);
			// The id is found by its resource name, so -Dmenu=mitSos selects R.id.mitSos.
			a.onOptionsItemSelected(m.findItem(a.getResources().getIdentifier(menu, "id", a.getPackageName())));
			Intent i = app.getNextStartedActivity();
			System.out.println("képernyő indult: " + (i == null ? "-" : i.getComponent().getShortClassName()));
			if (i != null)
				kiir((Activity) Robolectric.buildActivity((Class) Class.forName(i.getComponent().getClassName()), i).setup().get());
		}
	}

	void kiir(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName());
		nezet(a.getWindow().getDecorView());
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null)
			System.out.println("párbeszéd: " + shadowOf(d).getTitle() + ": " + shadowOf(d).getMessage());
	}

	void nezet(View v) {
		// An invisible or gone view is skipped together with all its children.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Buttons are TextViews too, so their labels are printed.
		if (v instanceof TextView)
			System.out.println("szöveg: " + ((TextView) v).getText());
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
			int id = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
			// A drawable not loaded from a resource gives no positive id and is printed as ?.
			System.out.println("kép: " + (id > 0 ? v.getResources().getResourceEntryName(id) : "?"));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				nezet(((ViewGroup) v).getChildAt(i));
	}
}
