/*
 * Reports whether the device has an active, connected network by reading ConnectivityManager
 * through App.appContext; it returns false when there is no active network.
 */
package com.mitavik.mobile.textgrabber.app.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.mitavik.mobile.textgrabber.app.App;

public class NetworkUtils {

	private NetworkUtils() {
	}

	public static boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null) && cm.getActiveNetworkInfo().isConnected();
	}
}
