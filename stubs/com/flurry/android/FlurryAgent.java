// Stand-in for Flurry Analytics (com.flurry.android:analytics), which no registry here serves.
// Sessions are not reported anywhere.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }
}
