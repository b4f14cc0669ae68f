/*
 * Connects an activity to the push library's PushManager. The constructor registers two broadcast
 * receivers, starts the manager, asks it to register for pushes, then checks the launching intent.
 * checkMessage picks the first known event key on an intent and logs it. It then removes that key
 * from the activity's current intent so the same event is not logged again. registerReceivers and
 * unregisterReceivers are meant to be called in matching pairs as the activity resumes and pauses.
 */
package com.mitavik.mobile.push.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.arellomobile.android.push.BasePushMessageReceiver;
import com.arellomobile.android.push.PushManager;
import com.arellomobile.android.push.utils.RegisterBroadcastReceiver;

public class PushReceiver {

    /**
     * Receives registration events
     */
    BroadcastReceiver mBroadcastReceiver = new RegisterBroadcastReceiver() {
        @Override
        public void onRegisterActionReceive(Context context, Intent intent) {
            // checkMessage reads the event from this broadcast intent but clears keys from the
            // activity's own intent.
            checkMessage(intent);
        }
    };
    private Activity mActivity;

    /**
     * This receiver receives push messages
     */
    private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
        @Override
        protected void onMessageReceive(Intent intent) {
            //this extra contains JSON payload of push notification.
            showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));
        }
    };

    public PushReceiver(Activity activity) {
        mActivity = activity;
        registerReceivers();
        PushManager mPushManager = PushManager.getInstance(activity);

        // The failure is swallowed, so construction continues and registerForPushNotifications
        // below still runs.
        try {
            mPushManager.onStartup(activity);
        } catch (Exception e) {
            //push notifications are not available or AndroidManifest.xml is not configured properly
        }

        mPushManager.registerForPushNotifications();
        // Handles an event that launched the activity; for example, an intent carrying
        // REGISTER_EVENT logs "register".
        checkMessage(activity.getIntent());
    }

    protected void onNewIntent(Intent intent) {
        //need to set intent here, since getIntent() returns the first created one
        mActivity.setIntent(intent);
        // Because this intent was just made current, checkMessage's reset strips the event key
        // from it.
        checkMessage(intent);
        // Afterwards the activity holds an empty intent, so a later getIntent() finds no event
        // extras.
        mActivity.setIntent(new Intent());
    }

    /**
     * Registration of the receivers
     */
    public void registerReceivers() {

        // Action names are prefixed with the package name, so only broadcasts named for this app's
        // package match.
        IntentFilter intentFilter = new IntentFilter(mActivity.getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");

        mActivity.registerReceiver(mReceiver, intentFilter);
        mActivity.registerReceiver(mBroadcastReceiver, new IntentFilter(mActivity.getPackageName()
                + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION"));
    }

    public void unregisterReceivers() {
        //Unregister receivers on pause
        try {
            mActivity.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            // pass. Throws an exception if receiver not registered
        }

        try {
            mActivity.unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            // pass. Throws an exception if receiver not registered
        }
    }

    public void checkMessage(Intent intent) {
        // Keys are checked in a fixed order and only the first match is logged. An intent with
        // both PUSH_RECEIVE_EVENT and REGISTER_EVENT logs only the push.
        if (null != intent) {
            if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
                showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
            } else if (intent.hasExtra("REGISTER_EVENT")) {
                showMessage("register");
            } else if (intent.hasExtra("UNREGISTER_EVENT")) {
                showMessage("unregister");
            } else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
                showMessage("register error");
            } else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
                showMessage("unregister error");
            }
            // Runs for every non-null intent, even one carrying no event key.
            resetIntentValues();
        }
    }

    /**
     * Removes at most one key, the first found in the same order checkMessage uses, then sets that
     * intent back on the activity.
     */
    private void resetIntentValues() {
        Intent mainAppIntent = mActivity.getIntent();
        if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
            mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
        } else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
            mainAppIntent.removeExtra("REGISTER_EVENT");
        } else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
            mainAppIntent.removeExtra("UNREGISTER_EVENT");
        } else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
            mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
        } else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
            mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
        }

        mActivity.setIntent(mainAppIntent);
    }

    /**
     * Every event ends here as a debug log line under the PushReceiver tag.
     */
    private void showMessage(String message) {
        Log.d("PushReceiver", message);
    }

}
