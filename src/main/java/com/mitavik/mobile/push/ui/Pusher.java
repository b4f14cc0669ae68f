/*
 * Bundles push handling for one activity. The host forwards its lifecycle calls here, and each one
 * reaches a shared Aliveable.Builder for counting. onNewIntent also goes to PushReceiver and
 * PushDialog.Builder. Between onResume and onPause, PushReceiver's receivers and this class's own
 * dialog receiver are registered. A dialog broadcast carrying JSON is handed to PushDialog.Builder
 * with the activity as context.
 */
package com.mitavik.mobile.push.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.mitavik.mobile.push.dialog.PushDialog;
import com.arellomobile.android.push.BasePushMessageReceiver;

public class Pusher implements Aliveable {
    private Builder mAlive;
    private PushReceiver mPushReceiver;
    private Context mContext;
    private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
        @Override
        protected void onMessageReceive(Intent intent) {
            // The action is checked again inside the receiver, and a broadcast missing the JSON
            // extra is ignored.
            if (TextUtils.equals(intent.getAction(), "com.mitavik.mobile.push.action.ACTION_SHOW_PUSH_DIALOG")) {
                String pushData = intent.getStringExtra("com.mitavik.mobile.push.key.KEY_JSON_PUSH_DIALOG");
                if (pushData != null) {
                    PushDialog.Builder.newInstance(mContext, pushData);
                }
            }
        }
    };

    public Pusher(Activity activity, Intent intent, Bundle savedInstanceState) {
        // Creating PushReceiver already registers its receivers and starts the push manager,
        // before PushDialog is set up with the saved state.
        mPushReceiver = new PushReceiver(activity);
        mAlive = Builder.newInstance();
        mContext = activity;
        PushDialog.Builder.init(activity, intent, savedInstanceState);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        mAlive.onNewIntent(activity, intent);
        mPushReceiver.onNewIntent(intent);
        // PushDialog gets the new intent directly, since PushReceiver.onNewIntent leaves the
        // activity holding an empty one.
        PushDialog.Builder.init(activity, intent);
    }

    public void onCreate(Activity activity) {
        mAlive.onCreate(activity);
    }

    public void onStart(Activity activity) {
        mAlive.onStart(activity);
    }

    public void onResume(Activity activity) {
        mAlive.onResume(activity);

        mPushReceiver.registerReceivers();
        IntentFilter intentFilter = new IntentFilter("com.mitavik.mobile.push.action.ACTION_SHOW_PUSH_DIALOG");

        // From API 33 the receiver is not exported: only this app's own broadcast
        // (MitavikPushService.showDialog, sent to this package) reaches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(mReceiver, intentFilter);
        }
    }

    public void onPause(Activity activity) {
        mAlive.onPause(activity);
        mPushReceiver.unregisterReceivers();
        // Must follow a matching onResume. Unregistering a receiver that is not registered throws
        // IllegalArgumentException, and unlike PushReceiver this call is not wrapped in a try
        // block.
        activity.unregisterReceiver(mReceiver);
    }

    public void onStop(Activity activity) {
        mAlive.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        mAlive.onDestroy(activity);
    }
}
