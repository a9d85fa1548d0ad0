/*
 * Wraps the Chartboost SDK for one activity. The constructor stores the activity, itself, a
 * handler on the current thread and the shared Chartboost object in static fields. The static
 * init, showInterstitial and showMoreApps methods use those fields from any thread by posting
 * Runnables to that handler. The instance methods forward activity lifecycle events to the SDK.
 * The constructor must run before any static method, because all of them read the fields it sets.
 */
package com.xz.util;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

public class ChartboostHelper {

	final static String TAG = ChartboostHelper.class.getSimpleName();

	/**
	 * These are static so the static entry points can reach them; a second constructor call
	 * replaces all four.
	 */
	protected static Handler      mHandler = null;
	protected static Activity     mActivity= null; 
	protected static Chartboost   mChartBoost = null;
	protected static ChartboostHelper    mHelper   = null;

	public ChartboostHelper(Activity activity) {
		mActivity = activity;
		mHelper   = this;
		mHandler  = new Handler();
		mChartBoost= Chartboost.sharedChartboost();
	}
	
	public void onStart() {
        Log.v(TAG, "onStart");
		mChartBoost.onStart(mActivity);
	}

	public void onStop() {
        Log.v(TAG, "onStop");
		mChartBoost.onStop(mActivity);
	}

	public void onDestroy() {
        Log.v(TAG, "onDestroy");
		mChartBoost.onDestroy(mActivity);
	}

	/**
	 * The SDK's answer is returned unchanged so the activity can decide from it whether to run its
	 * own back handling.
	 */
	public boolean onBackPressed() {		
       Log.v(TAG, "onBackPressed");
        return mChartBoost.onBackPressed();
	}
	
    /**
     * Delegate passed to Chartboost in init().
     */
	public static ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {

		@Override
		public boolean shouldDisplayInterstitial(String location) {
			return true;
		}

		@Override
		public boolean shouldRequestInterstitial(String location) {
			return true;
		}

		@Override
		public void didCacheInterstitial(String location) {
			 Log.v(TAG, "didCacheInterstitial: "+location);
		}

		@Override
		public void didDismissInterstitial(String location) {
			 Log.v(TAG, "didDismissInterstitial: "+location);
		}

		@Override
		public void didCloseInterstitial(String location) {
			 Log.v(TAG, "didCloseInterstitial: "+location);
		}

		@Override
		public void didClickInterstitial(String location) {
			 Log.v(TAG, "didClickInterstitial: "+location);
		}

		@Override
		public void didShowInterstitial(String location) {
			 Log.v(TAG, "didShowInterstitial: "+location);
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return true;
		}

		@Override
		public boolean shouldRequestMoreApps() {
			return true;
		}

		@Override
		public boolean shouldDisplayMoreApps() {
			return true;
		}

		@Override
		public void didCacheMoreApps() {
		}

		@Override
		public void didDismissMoreApps() {
		}

		@Override
		public void didCloseMoreApps() {
		}

		@Override
		public void didClickMoreApps() {
		}

		@Override
		public void didShowMoreApps() {
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			 Log.v(TAG, "didFailToLoadInterstitial: "+location);
		}

		@Override
		public void didFailToLoadMoreApps(CBError.CBImpressionError error) {
		}

		@Override
		public void didFailToRecordClick(String location, CBError.CBClickError error) {
		}

		@Override
		public boolean shouldPauseClickForConfirmation(
				Chartboost.CBAgeGateConfirmation confirmation) {
			return false;
		}

    };

	public static void init(final String appId, final String appSignature) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				Log.v(TAG, "onCreate:"+appId);	
				// The order matters: onCreate registers the app and this delegate before onStart
				// begins the session. cacheInterstitial then fetches an interstitial so that a
				// later showInterstitial has one ready.
				mChartBoost.onCreate(mActivity, appId, appSignature, chartBoostDelegate);
				mHelper.onStart();
				mChartBoost.cacheInterstitial();
			}
		});
	}
	
	public static void showInterstitial() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mChartBoost.showInterstitial();
				// Caching right after each show means every display is followed by a fresh fetch
				// for the next one.
				mChartBoost.cacheInterstitial();
				Log.v(TAG, "mChartBoost.showInterstitial");
			}
		});
	}
	
	public static void showMoreApps() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {			
				mChartBoost.showMoreApps();
				mChartBoost.cacheMoreApps();
			}
		});
	}
}
