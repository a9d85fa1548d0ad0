/*
 * Robolectric tests of AdmobHelper's JNI entry points. callFromNative invokes the private static
 * native* methods by reflection, and the tests check that each call does nothing at once but
 * reaches the overridable hook, or updates mLocation, only when the main looper is idled. Each
 * test first builds ZombieCake, whose onCreate makes its own AdmobHelper, then constructs another;
 * the calls reach that last helper, as the recorded hooks and mLocation show.
 */
package com.xz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.zaltavan.zombiecake.ZombieCake;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobHelperTest {

	/** Calls a private static native* method as the game's native code does through JNI. */
	private static void callFromNative(String name, Class<?>[] types, Object... args) throws Exception {
		// The parameter types must match exactly, so int.class finds the method where
		// Integer.class would not.
		Method method = AdmobHelper.class.getDeclaredMethod(name, types);
		method.setAccessible(true);
		// A null receiver works because the native* methods are static; invoke unboxes 2 or true
		// into the int and boolean parameters.
		method.invoke(null, args);
	}

	private static void idleUiThread() {
		// Runs every message queued on the main looper, here on the test thread, so work the
		// helper posted happens at this point.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nativeCallsReachTheirHooksOnTheUiThread() throws Exception {
		ZombieCake activity = Robolectric.buildActivity(ZombieCake.class).setup().get();
		final List<String> calls = new ArrayList<>();
		new AdmobHelper(activity) {
			private void record(String call) {
				// Fails the test if a hook runs on any thread but the main looper's.
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				calls.add(call);
			}
			@Override public void init(int adSize, String adUnitId) { record("init " + adSize + " " + adUnitId); }
			@Override public void setVisible(boolean visible) { record("setVisible " + visible); }
			@Override public void setAlignment(int horizontal, int vertical) { record("setAlignment " + horizontal + " " + vertical); }
			@Override public void loadAd() { record("loadAd"); }
			@Override public void initInterstitialAd(String adUnitId) { record("initInterstitialAd " + adUnitId); }
			@Override public void showInterstitialAd() { record("showInterstitialAd"); }
			@Override public void useLocation(int location) { record("useLocation " + location); }
		};

		callFromNative("nativeInit", new Class<?>[] {int.class, String.class}, 2, "banner-unit");
		callFromNative("nativeSetVisible", new Class<?>[] {boolean.class}, true);
		callFromNative("nativeSetAlignment", new Class<?>[] {int.class, int.class}, 1, 2);
		callFromNative("nativeLoadAd", new Class<?>[0]);
		callFromNative("nativeInitInterstitialAd", new Class<?>[] {String.class}, "interstitial-unit");
		callFromNative("nativeShowInterstitialAd", new Class<?>[0]);
		// The int value of USE_LOCATION_FINE is passed as is and is recorded below as 2.
		callFromNative("nativeUseLocation", new Class<?>[] {int.class}, AdmobHelper.USE_LOCATION_FINE);
		// A message with an unknown what, 99, must be ignored: the expected list below has no
		// entry for it.
		AdmobHelper.mHandler.sendEmptyMessage(99);
		// Nothing has run yet, because every native call only queues work for the UI thread.
		assertEquals(0, calls.size());

		idleUiThread();
		// Hooks run in the order the native calls were made.
		assertEquals(List.of("init 2 banner-unit", "setVisible true", "setAlignment 1 2", "loadAd",
				"initInterstitialAd interstitial-unit", "showInterstitialAd", "useLocation 2"), calls);
	}

	@Test
	public void useLocationKeepsTheChosenProvidersLastKnownLocation() throws Exception {
		ZombieCake activity = Robolectric.buildActivity(ZombieCake.class).setup().get();
		AdmobHelper helper = new AdmobHelper(activity);
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		Location network = new Location(LocationManager.NETWORK_PROVIDER);
		Location gps = new Location(LocationManager.GPS_PROVIDER);
		// The two providers get distinct last-known fixes, so each assertion can tell which
		// provider was read.
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
		Class<?>[] intArg = {int.class};

		callFromNative("nativeUseLocation", intArg, AdmobHelper.USE_LOCATION_COARSE);
		idleUiThread();
		// USE_LOCATION_COARSE picks the network provider's last-known location.
		assertEquals(network, helper.mLocation);

		callFromNative("nativeUseLocation", intArg, AdmobHelper.USE_LOCATION_FINE);
		idleUiThread();
		assertEquals(gps, helper.mLocation);

		// An unknown mode, 9, leaves mLocation as it was, still the GPS fix.
		callFromNative("nativeUseLocation", intArg, 9);
		idleUiThread();
		assertEquals(gps, helper.mLocation);

		callFromNative("nativeUseLocation", intArg, AdmobHelper.USE_LOCATION_NONE);
		idleUiThread();
		// USE_LOCATION_NONE clears the kept location to null.
		assertNull(helper.mLocation);
	}
}
