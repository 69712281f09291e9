/*
 * Robolectric tests start MainActivity and check, through the shadow of the WebView with id 100,
 * which URL it last loaded: the bundled launch page on start, and a javascript: URL on back. Each
 * test builds a fresh activity with start, and back sends key-down events with chosen timestamps.
 */
package com.solrolia.socomaxim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	static final String PAGE = "file:///android_asset/www/index.html";

	static MainActivity start(Intent intent)
	{
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	static String loaded(MainActivity activity)
	{
		return shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl();
	}

	@Test
	public void startLoadsLaunchPage()
	{
		MainActivity activity = start(null);
		assertEquals(PAGE, loaded(activity));
		assertFalse(shadowOf(activity).isTaskMovedToBack());
		// The cdvStartInBackground extra moves the task to the back but still loads the launch
		// page.
		MainActivity background = start(new Intent().putExtra("cdvStartInBackground", true));
		assertTrue(shadowOf(background).isTaskMovedToBack());
		assertEquals(PAGE, loaded(background));
	}

	static boolean back(MainActivity activity, long time, int repeat)
	{
		return activity.dispatchKeyEvent(new KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, repeat));
	}

	@Test
	public void backRunsScriptOnceWithin400Milliseconds()
	{
		MainActivity activity = start(null);
		WebView view = activity.findViewById(100);
		assertTrue(back(activity, 1000, 0));
		String script = loaded(activity);
		assertTrue(script.startsWith("javascript:"));
		// Reloading the page lets the next check see whether the script ran again.
		view.loadUrl(PAGE);
		// At 1400, exactly 400 ms after the first press, the press is consumed but the script is
		// not loaded; at 1401 it runs again.
		assertTrue(back(activity, 1400, 0));
		assertEquals(PAGE, loaded(activity));
		assertTrue(back(activity, 1401, 0));
		assertEquals(script, loaded(activity));
		view.loadUrl(PAGE);
		// A repeat count of 1 marks an auto-repeated press, which must not run the script.
		back(activity, 2000, 1);
		assertEquals(PAGE, loaded(activity));
	}

	@Test
	public void declaresOwnPermissionsAsSignature() throws Exception
	{
		MainActivity activity = start(null);
		// Both permissions must be declared with signature protection.
		for (String name : new String[] { Manifest.permission.C2D_MESSAGE, Manifest.permission.RECEIVE_ADM_MESSAGE })
			assertEquals(PermissionInfo.PROTECTION_SIGNATURE, activity.getPackageManager().getPermissionInfo(name, 0).getProtection());
	}
}
