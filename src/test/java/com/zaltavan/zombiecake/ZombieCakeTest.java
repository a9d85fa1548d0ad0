/*
 * Checks ZombieCake's setup: onCreate leaves two RelativeLayouts in the content view. The
 * Chartboost helper's log, read with ChartboostHelperTest.takeLog, shows onStart, onBackPressed,
 * onStop and onDestroy forwarded in lifecycle order.
 */
package com.zaltavan.zombiecake;

import static com.xz.util.ChartboostHelperTest.takeLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZombieCakeTest {

	@Test
	public void startsWithTheHelpersOverlaysAndForwardsItsLifecycleToChartboost() {
		ActivityController<ZombieCake> controller = Robolectric.buildActivity(ZombieCake.class).setup();
		ZombieCake activity = controller.get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(2, content.getChildCount());
		assertTrue(content.getChildAt(0) instanceof RelativeLayout);
		assertTrue(content.getChildAt(1) instanceof RelativeLayout);
		// takeLog also clears the log, so each later check sees only the lines from the step
		// before it.
		assertEquals(List.of("onStart"), takeLog());

		activity.onBackPressed();
		assertEquals(List.of("onBackPressed"), takeLog());
		// No ad is shown, so Chartboost leaves back unused and the activity finishes.
		assertTrue(activity.isFinishing());

		controller.pause().stop().destroy();
		// Pausing forwards nothing; only stop and destroy reach the helper.
		assertEquals(List.of("onStop", "onDestroy"), takeLog());
	}
}
