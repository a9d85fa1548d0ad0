/*
 * Hosts the game: the static block loads the native library "game" when the class is initialized,
 * and onCreate builds the AdMob, Chartboost and Waps helpers. Only the Chartboost helper is kept,
 * so start, stop, destroy and back-button events can be forwarded to it.
 */
package com.zaltavan.zombiecake;

import android.app.Activity;
import android.os.Bundle;

import com.xz.util.AdmobHelper;
import com.xz.util.ChartboostHelper;
import com.xz.utiles.WapsHelper;

/**
 * The game's activity: loads the game's native library and creates the ad helpers that its
 * native code calls.
 */
public class ZombieCake extends Activity {

	static final String WAPS_APP_ID  = "zombiecake";
	static final String WAPS_APP_PID = "default";

	static {
		System.loadLibrary("game");
	}

	private ChartboostHelper mChartboostHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AdmobHelper(this);
		mChartboostHelper = new ChartboostHelper(this);
		new WapsHelper(this, WAPS_APP_ID, WAPS_APP_PID);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mChartboostHelper.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mChartboostHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		mChartboostHelper.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// A true answer means Chartboost used the press to close a shown ad, so the activity
		// stays; otherwise default handling finishes it.
		if (!mChartboostHelper.onBackPressed()) {
			super.onBackPressed();
		}
	}
}
