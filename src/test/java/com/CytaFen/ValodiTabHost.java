/*
 * Empty shadows for TabHost and TabSpec: they override nothing, so the framework's own code runs.
 */
package com.CytaFen;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Robolectric's TabHost shadow leaves the TabWidget empty: these empty shadows let the real TabHost run. */
@Implements(TabHost.class)
public class ValodiTabHost extends ShadowViewGroup {
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}
