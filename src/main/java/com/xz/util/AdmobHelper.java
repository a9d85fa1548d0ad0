/*
 * Bridges native calls to Android UI work for a banner ad and an interstitial ad. The constructor
 * lays a full-size RelativeLayout over the activity's content, passes a weak reference of itself
 * to native code through initJNI, and creates the shared handler. Each private static native*
 * method packs its arguments into one of the small message classes, tags it with an ADMOB_HELPER_*
 * code and sends it to that handler, whose handleMessage unpacks it and calls the matching
 * instance method. The work therefore runs on the thread that built the helper, in the order the
 * calls were sent. The static handler must exist before any native* method runs, so the
 * constructor has to come first.
 */
package com.xz.util;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public class AdmobHelper{

	////////////////////////////////////////////////////////////////////////////////
	//  Constants
	////////////////////////////////////////////////////////////////////////////////
	protected static final int ADMOB_HELPER_INIT                     =  1;
	/**
	 * These codes are the msg.what values shared by the native* senders and the handler's switch,
	 * so each must stay distinct; a code with no case falls to default and is dropped.
	 */
	protected static final int ADMOB_HELPER_SET_VISIBLE              =  2;
	protected static final int ADMOB_HELPER_SET_ALIGNMENT            =  3;
	protected static final int ADMOB_HELPER_LOAD_AD                  =  4;
	protected static final int ADMOB_HELPER_USE_LOCATION             =  5;
	protected static final int ADMOB_HELPER_INIT_INTERSTITIALAD      =  6;
	protected static final int ADMOB_HELPER_SHOW_INTERSTITIALAD      =  7;

	/**
	 * These values select the provider in useLocation: 0 clears the stored location, 1 uses the
	 * network provider and 2 uses GPS.
	 */
	protected static final int USE_LOCATION_NONE                     =  0;
	protected static final int USE_LOCATION_COARSE                   =  1;
	protected static final int USE_LOCATION_FINE                     =  2;

	////////////////////////////////////////////////////////////////////////////////
	//  Attributes
	////////////////////////////////////////////////////////////////////////////////
	protected Activity       mActivity;       // The activity.
	protected RelativeLayout mLayout;         // The RelativeLayout.
	/**
	 * Only useLocation sets this; it is null after USE_LOCATION_NONE, and also when the chosen
	 * provider has no last known fix.
	 */
	protected Location       mLocation;       // Current location.
	
	/**
	 * It is static so the static native* methods can reach it; each new AdmobHelper replaces it,
	 * so messages go to the most recently built instance.
	 */
	protected static Handler mHandler;        // Message handler.
	
    ////////////////////////////////////////////////////////////////////////////////
	//  Native methods
	////////////////////////////////////////////////////////////////////////////////
	private native void initJNI(Object helper);

	////////////////////////////////////////////////////////////////////////////////
	//  Constructor
	////////////////////////////////////////////////////////////////////////////////
	public AdmobHelper(Activity activity) {

		mActivity = activity;

		//////////////////////////////////////////////////////////////////////////////////
		// Layout
		//////////////////////////////////////////////////////////////////////////////////
		mLayout = new RelativeLayout(mActivity);        
		// addContentView stacks the layout on top of the activity's existing content and fills it,
		// so ad views can be positioned inside it with RelativeLayout rules.
		activity.addContentView(mLayout, 
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
						         ViewGroup.LayoutParams.FILL_PARENT));

		// Native code gets only a weak reference, so holding it does not by itself keep this
		// helper or its activity reachable.
		initJNI(new WeakReference<AdmobHelper>(this));

		// A Handler built with no arguments is bound to the looper of the constructing thread, so
		// every case below runs on that thread; it must be the UI thread for the hooks to touch
		// views.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				switch (msg.what) {
				// Init.
				case ADMOB_HELPER_INIT:
				{
					// The cast relies on nativeInit having put an InitMessage in obj; any other
					// obj under this code would throw ClassCastException. The same pairing holds
					// for each case that reads obj.
					InitMessage msgBody = (InitMessage)msg.obj;
					init(msgBody.adSize, msgBody.adUnitId);
				}
				break;
                // SetVisible.
				case ADMOB_HELPER_SET_VISIBLE:
				{
					SetVisibleMessage msgBody = (SetVisibleMessage)msg.obj;
					setVisible(msgBody.visible);
				}
				break;
                // setAlignment.
				case ADMOB_HELPER_SET_ALIGNMENT:
				{
					final SetAlignmentMessage msgBody = (SetAlignmentMessage)msg.obj;
					setAlignment(msgBody.horizontal, msgBody.vertical);
				}
				break;
				// loadAd.
				case ADMOB_HELPER_LOAD_AD:
				{
					// LOAD_AD and SHOW_INTERSTITIALAD carry no obj because their senders never set
					// it.
					loadAd();
				}
				break;
				// useLocation.
				case ADMOB_HELPER_USE_LOCATION:
				{
					UseLocationMessage msgBody = (UseLocationMessage)msg.obj;
					useLocation(msgBody.location);
				}
				break;
				
				// InitInterstitialAd.
				case ADMOB_HELPER_INIT_INTERSTITIALAD:
				{
					InitInterstitialAdMessage msgBody = (InitInterstitialAdMessage)msg.obj;
					initInterstitialAd(msgBody.adUnitId);
				}
				break;
				
				// showInterstitialAd.
				case ADMOB_HELPER_SHOW_INTERSTITIALAD:
				{
					showInterstitialAd();
				}
				break;
				default:
					break;
				}

				super.handleMessage(msg);
			}
		};
	}

	////////////////////////////////////////////////////////////////////////////////
	//  Functions
	////////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////////
	// Hook for initializing a banner ad; does nothing here.
	//////////////////////////////////////////////////////////////////////////////////
	public void init(int adSize,  String adUnitId) 
	{
	}
	//////////////////////////////////////////////////////////////////////////////////
	// Hook for initializing an interstitial ad; does nothing here.
	//////////////////////////////////////////////////////////////////////////////////
	public void initInterstitialAd(String adUnitId) 
	{
		
	}
	//////////////////////////////////////////////////////////////////////////////////
	// Hook for showing an interstitial ad; does nothing here.
	//////////////////////////////////////////////////////////////////////////////////
	public void showInterstitialAd() 
	{
		
	}
	
	//////////////////////////////////////////////////////////////////////////////////
	// Hook for setting the ad's visibility; does nothing here.
	//////////////////////////////////////////////////////////////////////////////////
	public void setVisible(boolean visible) 
	{
	}
 
	//////////////////////////////////////////////////////////////////////////////////
	// Hook for setting the ad's alignment; does nothing here.
	//////////////////////////////////////////////////////////////////////////////////
	public void setAlignment(int horizontal, int vertical) 
	{
	}
	//////////////////////////////////////////////////////////////////////////////////
	// Hook for requesting a new ad; does nothing here.
	//////////////////////////////////////////////////////////////////////////////////
	public void loadAd() 
	{
	}

	//////////////////////////////////////////////////////////////////////////////////
	// Stores the last known location from the provider chosen by the
	// USE_LOCATION_* value, or clears it for USE_LOCATION_NONE.
	//////////////////////////////////////////////////////////////////////////////////
	public void useLocation(int location)
	{
		// The manager is fetched on every call, even for USE_LOCATION_NONE, where it goes unused.
		LocationManager locationManager = (LocationManager)mActivity.getSystemService(Context.LOCATION_SERVICE);
		
		switch (location) {
		case USE_LOCATION_NONE:
			mLocation = null;
			break;
		case USE_LOCATION_COARSE:
			// getLastKnownLocation returns the provider's cached fix without requesting a new one,
			// and it may return null. It throws SecurityException without the matching location
			// permission.
			mLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			break;
		case USE_LOCATION_FINE:
			mLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			break;
		default:
			// Unknown values, for example 3, change nothing, so an earlier location stays stored.
			break;
		}
	}
    ////////////////////////////////////////////////////////////////////////////////
	//  Static methods called from native code; each posts a message to the handler.
	////////////////////////////////////////////////////////////////////////////////
	private static void nativeInitInterstitialAd(String adUnitId) {
		// sendMessage appends to the handler's queue and returns at once. Each native* call is
		// therefore handled later, in the order the calls were made.
		Message msg     = new Message();
		msg.what        = ADMOB_HELPER_INIT_INTERSTITIALAD;
		msg.obj         = new InitInterstitialAdMessage(adUnitId);

		mHandler.sendMessage(msg);
	}	

	private static void nativeShowInterstitialAd() {
		Message msg     = new Message();
		msg.what        = ADMOB_HELPER_SHOW_INTERSTITIALAD;

		mHandler.sendMessage(msg);
	}

	/**
	 * Only the adSize and adUnitId values are captured here. init itself runs later on the
	 * handler's thread with those same values.
	 */
	private static void nativeInit(int adSize,  String adUnitId) {
		Message msg     = new Message();
		msg.what        = ADMOB_HELPER_INIT;
		msg.obj         = new InitMessage(adSize, adUnitId);

		mHandler.sendMessage(msg);	
	}

	private static void nativeSetVisible(boolean visible) {
		Message msg     = new Message();
		msg.what        = ADMOB_HELPER_SET_VISIBLE;
		msg.obj         = new SetVisibleMessage(visible);

		mHandler.sendMessage(msg);	
	}

	private static void nativeSetAlignment(int horizontal, int vertical) {
		Message msg     = new Message();
		msg.what        = ADMOB_HELPER_SET_ALIGNMENT;
		msg.obj         = new SetAlignmentMessage(horizontal, vertical);

		mHandler.sendMessage(msg);	
	}

	private static void nativeLoadAd() {
		Message msg     = new Message();
		msg.what        = ADMOB_HELPER_LOAD_AD;

		mHandler.sendMessage(msg);	
	}

	private static void nativeUseLocation(int location) {
		Message msg     = new Message();
		msg.what        = ADMOB_HELPER_USE_LOCATION;
		msg.obj         = new UseLocationMessage(location);

		mHandler.sendMessage(msg);	
	}
	////////////////////////////////////////////////////////////////////////////////
	//  Structs
	////////////////////////////////////////////////////////////////////////////////
	static public class InitMessage {

		/**
		 * This is a plain carrier: the sender sets its public fields once, and the handler reads
		 * them once.
		 */
		public InitMessage(int size, String unitId) {
			adSize = size;
			adUnitId = unitId;
		}

		public int adSize;
		public String adUnitId;
	}

	static public class InitInterstitialAdMessage {

		public InitInterstitialAdMessage(String unitId) {
			adUnitId = unitId;
		}
		
		public String adUnitId;
	}
	
	static public class SetVisibleMessage {

		public SetVisibleMessage(boolean _visible) {
			visible = _visible;
		}

		public boolean visible;
	}

	static public class SetAlignmentMessage {

		public SetAlignmentMessage(int _horizontal, int _vertical) {
			horizontal = _horizontal;
			vertical = _vertical;
		}

		public int horizontal;
		public int vertical;
	}
	
	static public class UseLocationMessage {

		public UseLocationMessage(int _location) {
			location = _location;
		}

		public int location;
	}
};
