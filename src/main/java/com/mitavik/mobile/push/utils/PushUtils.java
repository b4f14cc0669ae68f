/*
 * Reads the app's own declared activities through PackageManager and indexes their full class
 * names by simple class name.
 */
package com.mitavik.mobile.push.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PushUtils {
    /**
     * Get list of activities in application (without package name at the beginning)
     */
    public static Map< String, String > getActivities( Context aContext ) {
        String packageName = aContext.getPackageName();
        PackageInfo packageInfo;
        try {
            packageInfo = aContext.getPackageManager().getPackageInfo( packageName, PackageManager.GET_ACTIVITIES );
        } catch ( PackageManager.NameNotFoundException e ) {
            Log.e( "PushUtils", "getListActivities failed", e );
            // Returns null rather than an empty map when the package lookup fails, so callers must
            // check for null.
            return null;
        }
        ActivityInfo[] activities = packageInfo.activities;

        Map< String, String > activityMap = new HashMap< String, String >( activities.length );
        for ( ActivityInfo info : activities ) {
            String name = info.name;
            // Keeps the text after the last dot, e.g. com.example.ui.MainActivity becomes
            // MainActivity; with no dot, lastIndexOf gives -1 and the whole name stays. When two
            // activities share a simple name, the later one overwrites the earlier.
            String shortName = name.substring( name.lastIndexOf( '.' ) + 1 );
            activityMap.put( shortName, name );
        }
        return activityMap;
    }
}
