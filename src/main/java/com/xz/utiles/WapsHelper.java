/*
 * Drives WAPS pop-up ads for one activity. The constructor initializes AppConnect with the given
 * ids and its pop ad, lays a full-size RelativeLayout over the content and creates the static
 * handler. The public static methods post a code to that handler, which runs the matching private
 * __ method on the handler's thread. A pop view is preloaded into pop_layout, shown centered in
 * the layout and later removed. Removing clears pop_layout, so the next show needs a new preload.
 */
package com.xz.utiles;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.waps.AppConnect;

public class WapsHelper{

	static final int SHOW_WAPS_POP_AD     = 0;
	
	static final int PRELOAD_POP_VIEW     = 1;
	static final int SHOW_POP_VIEW        = 2;
	static final int REMOVE_POP_VIEW      = 3;

	/**
	 * These hold the size used by the next handled preload. preloadPopAdView writes them before
	 * posting, so if two preloads are queued, both use the last size passed.
	 */
	static int Ad_Width                   = 400;
	static int Ad_Height                  = 400;

	protected static Handler        mHandler    = null;


	protected Activity       mActivity;    // The activity.
	RelativeLayout        mLayout;      // The RelativeLayout.
	LinearLayout pop_layout  = null;   
	
	public WapsHelper(Activity activity,String appid,String appPid) {
		
		mActivity = activity;		
		
		AppConnect.getInstance(appid, appPid, mActivity);       //waps数据初始化
    	AppConnect.getInstance(mActivity).initPopAd(mActivity);       //waps数据初始化
		

		//////////////////////////////////////////////////////////////////////////////////
		// Layout
		//////////////////////////////////////////////////////////////////////////////////
		mLayout = new RelativeLayout(mActivity);        
		mActivity.addContentView(mLayout, 
				                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, 
						         FrameLayout.LayoutParams.FILL_PARENT));
		// The handler is bound to the constructing thread's looper, so the view changes in the __
		// methods run on that thread in the order they were posted.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) 
			{
				switch (msg.what)
				{
					case SHOW_WAPS_POP_AD:
						__showPopAd();
						break;
					case PRELOAD_POP_VIEW:
						__preloadPopAdView(Ad_Width,Ad_Height);
						break;
					case SHOW_POP_VIEW:
						__showPopAdView();
						break;
					case REMOVE_POP_VIEW:
						__removePopAdView();
						break;

				}

				super.handleMessage(msg);
			}
		};
	}

    private void __showPopAd() {
    	Log.e("WAPS","showWapsPopAd");
    	AppConnect.getInstance(mActivity).showPopAd(mActivity);
		
	}

	private void __preloadPopAdView(int ad_Width, int ad_Height) {
		Log.e("WAPS","__preloadPopAdView");
		pop_layout = AppConnect.getInstance(mActivity).getPopAdView(mActivity, ad_Width, ad_Height);
	}

	private void __showPopAdView() {
		Log.e("WAPS","__showPopAdView");
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		// pop_layout is null if nothing was preloaded or after a remove, and in that case showing
		// does nothing.
		if (pop_layout != null) {
			
			mLayout.addView(pop_layout, layoutParams);
		}
	}

	private void __removePopAdView() {
		Log.e("WAPS","__removePopAdView");
		if (pop_layout != null) {
			mLayout.removeView(pop_layout);
			pop_layout = null;
		}

	}

	/**
	 * This does nothing if no WapsHelper has been built yet, since mHandler is still null.
	 */
	public static void showWapsPopAd() {
		if (mHandler != null)
		{
			Message msg = new Message();
			msg.what     = SHOW_WAPS_POP_AD;
			mHandler.sendMessage(msg);
		}
	}
	
	public static void preloadPopAdView(int ad_Width, int ad_Height) {
		Ad_Width = ad_Width;
		Ad_Height = ad_Height;
		Message msg = new Message();
		msg.what     = PRELOAD_POP_VIEW;
		mHandler.sendMessage(msg);
	}
	
	public static void showPopAdView() {
		Message msg = new Message();
		msg.what     = SHOW_POP_VIEW;
		mHandler.sendMessage(msg);		
	}
	
	public static void removePopAdView() {
		Message msg = new Message();
		msg.what     = REMOVE_POP_VIEW;
		mHandler.sendMessage(msg);
	}
}
