/*
 * Robolectric tests of WapsHelper's static calls, made after ZombieCake's onCreate has built the
 * helper. The main looper is idled after each call so any posted work has run. The tests then
 * check the dialog shown for the pop ad, the ids held by the shared AppConnect, and the pop view
 * added to and removed from the activity's overlay layout.
 */
package com.zaltavan.zombiecake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xz.utiles.WapsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.waps.AppConnect;

@RunWith(RobolectricTestRunner.class)
public class WapsHelperTest {

	private static void idleUiThread() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showWapsPopAdShowsThePopAdOfTheAppsSdk() {
		ZombieCake activity = Robolectric.buildActivity(ZombieCake.class).setup().get();

		WapsHelper.showWapsPopAd();
		idleUiThread();

		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		AppConnect sdk = AppConnect.getInstance(activity);
		// getInstance hands back the one shared AppConnect, so the ids ZombieCake passed at
		// creation are visible here.
		assertEquals(ZombieCake.WAPS_APP_ID, sdk.appId);
		assertEquals(ZombieCake.WAPS_APP_PID, sdk.appPid);
	}

	@Test
	public void popViewIsShownCentredInTheOverlayAndRemoved() {
		ZombieCake activity = Robolectric.buildActivity(ZombieCake.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content view holds two RelativeLayouts (ZombieCakeTest checks this); the pop view is
		// expected in the second.
		ViewGroup overlay = (ViewGroup) content.getChildAt(1);

		WapsHelper.preloadPopAdView(200, 100);
		WapsHelper.showPopAdView();
		idleUiThread();
		assertEquals(1, overlay.getChildCount());
		View pop = overlay.getChildAt(0);
		assertEquals(200, pop.getWidth());
		assertEquals(100, pop.getHeight());
		// Centring uses integer division: an overlay 480 wide puts the 200-wide view's left edge
		// at (480 - 200) / 2 = 140.
		assertEquals((overlay.getWidth() - 200) / 2, pop.getLeft());
		assertEquals((overlay.getHeight() - 100) / 2, pop.getTop());

		WapsHelper.removePopAdView();
		idleUiThread();
		assertEquals(0, overlay.getChildCount());

		WapsHelper.showPopAdView();
		idleUiThread();
		// After removePopAdView, a further show adds nothing, so removal also drops the preloaded
		// view.
		assertEquals(0, overlay.getChildCount());
	}
}
