// Stand-in for the old Pushwoosh push SDK (com.arellomobile.android.push), which no registry here
// serves. No push server can be reached, so registering does nothing and no message arrives.
package com.arellomobile.android.push;

import android.content.Context;

public class PushManager {
    private static PushManager instance;

    private PushManager() {
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void onStartup(Context context) {
    }

    public void registerForPushNotifications() {
    }
}
