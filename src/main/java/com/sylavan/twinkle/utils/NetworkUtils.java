/*
 * Static checks of the device's active network through ConnectivityManager. Each context-based
 * check fetches the current NetworkInfo and hands it to its NetworkInfo overload, which treats
 * null (no active network) as not connected.
 */
package com.sylavan.twinkle.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;

public final class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        return isNetworkConnected(getActiveNetworkInfo(context));
    }

    public static boolean isNetworkConnected(@Nullable NetworkInfo info) {
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnectedOrConnecting(Context context) {
        return isNetworkConnectedOrConnecting(getActiveNetworkInfo(context));
    }

    /**
     * Also true while a connection is still being set up, so it can report true before data can
     * flow.
     */
    public static boolean isNetworkConnectedOrConnecting(@Nullable NetworkInfo info) {
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * The platform requires ACCESS_NETWORK_STATE for this call. The lint check is suppressed, so
     * the manifest must declare that permission.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        return getConnectivityManager(context).getActiveNetworkInfo();
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return ContextUtils.getSystemService(context, Context.CONNECTIVITY_SERVICE);
    }

    private NetworkUtils() {
        //no instance
    }
}
