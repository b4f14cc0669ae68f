// Stand-in for the old Pushwoosh push SDK (com.arellomobile.android.push), which no registry here
// serves. A receiver of broadcast push messages that hands each one to onMessageReceive.
package com.arellomobile.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BasePushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onMessageReceive(intent);
    }

    protected abstract void onMessageReceive(Intent intent);
}
