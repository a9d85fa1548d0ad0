package com.zaltavan.zombiecake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
		assertEquals(ZombieCake.WAPS_APP_ID, sdk.appId);
		assertEquals(ZombieCake.WAPS_APP_PID, sdk.appPid);
	}
}
