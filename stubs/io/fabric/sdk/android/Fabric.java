// Stand-in for Fabric (io.fabric.sdk.android:fabric), which no registry here serves. Starting a kit
// such as Crashlytics does nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static void with(Context context, Crashlytics kit) {
    }
}
