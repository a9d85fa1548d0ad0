// Stand-in for the Chartboost SDK (an ad service that can't be had here): one shared session that
// caches and shows one interstitial and one more-apps page at location "Default", asking and
// telling the delegate handed to onCreate. Nothing is fetched or drawn.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

public final class Chartboost {

	public interface CBAgeGateConfirmation { }

	private static final String LOCATION = "Default";
	private static final Chartboost shared = new Chartboost();

	private String appId;
	private String appSignature;
	private ChartboostDelegate delegate;
	private boolean interstitialCached;
	private boolean moreAppsCached;
	private boolean interstitialShown;
	private boolean moreAppsShown;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.appId = appId;
		this.appSignature = appSignature;
		this.delegate = delegate;
	}

	// The session outlives the activity's lifecycle; nothing to do here.
	public void onStart(Activity activity) { }

	public void onStop(Activity activity) { }

	public void onDestroy(Activity activity) { }

	/** Closes a shown ad and answers true, or answers false when none is shown. */
	public boolean onBackPressed() {
		if (interstitialShown) {
			interstitialShown = false;
			delegate.didCloseInterstitial(LOCATION);
			return true;
		}
		if (moreAppsShown) {
			moreAppsShown = false;
			delegate.didCloseMoreApps();
			return true;
		}
		return false;
	}

	public void cacheInterstitial() {
		if (delegate.shouldRequestInterstitial(LOCATION)) {
			interstitialCached = true;
			delegate.didCacheInterstitial(LOCATION);
		}
	}

	public void showInterstitial() {
		if (interstitialCached && delegate.shouldDisplayInterstitial(LOCATION)) {
			interstitialCached = false;
			interstitialShown = true;
			delegate.didShowInterstitial(LOCATION);
		} else {
			delegate.didFailToLoadInterstitial(LOCATION, CBError.CBImpressionError.NO_AD_FOUND);
		}
	}

	public void cacheMoreApps() {
		if (delegate.shouldRequestMoreApps()) {
			moreAppsCached = true;
			delegate.didCacheMoreApps();
		}
	}

	public void showMoreApps() {
		if (moreAppsCached && delegate.shouldDisplayMoreApps()) {
			moreAppsCached = false;
			moreAppsShown = true;
			delegate.didShowMoreApps();
		} else {
			delegate.didFailToLoadMoreApps(CBError.CBImpressionError.NO_AD_FOUND);
		}
	}
}
