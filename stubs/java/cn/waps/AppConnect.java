// Stand-in for the Waps SDK (an ad service that can't be had here): one shared instance that keeps
// the app's ids; its pop ads are solid-colour placeholders. Nothing is fetched.
package cn.waps;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class AppConnect {

	private static AppConnect instance;

	public String appId;
	public String appPid;
	private boolean popAdReady;

	public static AppConnect getInstance(String appId, String appPid, Context context) {
		AppConnect connect = getInstance(context);
		connect.appId = appId;
		connect.appPid = appPid;
		return connect;
	}

	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect();
		}
		return instance;
	}

	/** Pop ads are ready once the app's id is known. */
	public void initPopAd(Context context) {
		popAdReady = appId != null;
	}

	public void showPopAd(Context context) {
		if (!popAdReady) {
			return;
		}
		View placeholder = new View(context);
		placeholder.setBackgroundColor(Color.rgb(255, 140, 0));
		Dialog dialog = new Dialog(context);
		dialog.setContentView(placeholder, new ViewGroup.LayoutParams(300, 250));
		dialog.show();
	}

	public LinearLayout getPopAdView(Context context, int width, int height) {
		LinearLayout view = new LinearLayout(context);
		view.setBackgroundColor(Color.rgb(0, 120, 215));
		view.setMinimumWidth(width);
		view.setMinimumHeight(height);
		return view;
	}
}
