// Stand-in for the old Pushwoosh push SDK (com.arellomobile.android.push), which no registry here
// serves. The service that push messages are delivered to: each intent it receives is handed to
// onMessage.
package com.arellomobile.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class PushGCMIntentService extends IntentService {

    public PushGCMIntentService() {
        super("PushGCMIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    protected abstract void onMessage(Context context, Intent intent);
}
