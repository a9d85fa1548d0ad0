// Stand-in for the Chartboost SDK's error types (an ad service that can't be had here).
package com.chartboost.sdk.Model;

public final class CBError {

	/**
	 * Both enums hold fewer constants than the SDK's.
	 */
	public enum CBImpressionError { NO_AD_FOUND }

	public enum CBClickError { }
}
