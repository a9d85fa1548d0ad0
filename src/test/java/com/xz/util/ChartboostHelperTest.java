/*
 * Robolectric tests of ChartboostHelper that read the lines it and its delegate log under the tag
 * ChartboostHelper. The setup starts ZombieCake, calls the static init and idles the main looper
 * so init's work has run before each test. takeLog drains the log, so each assertion sees only the
 * lines since the previous call. ZombieCakeTest imports it for the same purpose.
 */
package com.xz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltavan.zombiecake.ZombieCake;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartboostHelperTest {

	private ZombieCake activity;

	@Before
	public void startAndInit() {
		activity = Robolectric.buildActivity(ZombieCake.class).setup().get();
		ChartboostHelper.init("app-id", "app-signature");
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the helper and its delegate logged since the last call. */
	public static List<String> takeLog() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ChartboostHelper")) {
			lines.add(item.msg);
		}
		// Without the reset, lines from earlier steps would pile into later assertions.
		ShadowLog.reset();
		return lines;
	}

	@Test
	public void initStartsTheSdkWithTheDelegateAndCachesAnInterstitial() {
		// The first onStart comes from the activity's setup. The rest come from init: onCreate
		// with the app id, onStart again, and a cached interstitial.
		assertEquals(List.of("onStart", "onCreate:app-id", "onStart", "didCacheInterstitial: Default"), takeLog());
	}

	@Test
	public void showInterstitialShowsTheCachedOneAndBackClosesIt() {
		takeLog();
		ChartboostHelper.showInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		// The delegate's lines come first because they are called back inside showInterstitial. A
		// new didCacheInterstitial right after didShowInterstitial shows the next ad is cached on
		// show. The helper logs its own line after the call returns.
		assertEquals(List.of("didShowInterstitial: Default", "didCacheInterstitial: Default",
				"mChartBoost.showInterstitial"), takeLog());

		activity.onBackPressed();
		assertEquals(List.of("onBackPressed", "didCloseInterstitial: Default"), takeLog());
		// Back was used to close the interstitial, so the activity does not finish.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void showMoreAppsShowsThemAndCachesMore() {
		// The first call finds none cached and caches them; the second shows them.
		ChartboostHelper.showMoreApps();
		ChartboostHelper.showMoreApps();
		shadowOf(Looper.getMainLooper()).idle();

		activity.onBackPressed();
		// Back closes the more-apps page that the second call showed; with nothing shown the
		// activity would finish, as in ZombieCakeTest.
		assertFalse(activity.isFinishing());
	}
}
