/*
 * Watches connectivity broadcasts and reports the active network to a listener, debounced by one
 * second. subscribe registers the receiver; onReceive takes a snapshot of the active NetworkInfo
 * and queues it on a main-looper Handler; handleMessage then delivers it, so the listener runs on
 * the main thread. unsubscribe unregisters the receiver and drops any queued report.
 */
package com.sylavan.twinkle.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sylavan.twinkle.content.Subscribeable;

import java.util.concurrent.TimeUnit;

public class NetworkBroadcastReceiver extends BroadcastReceiver implements Handler.Callback, Subscribeable {

    public interface OnNetworkStateChangeListener {
        void onNetworkStateChanged(@Nullable NetworkInfo info);
    }

    private static final int MSG_CONNECTIVITY_ACTION = 1;
    private static final long ACTION_DELAY = TimeUnit.SECONDS.toMillis(1);
    private static final String EXTRA_AIRPLANE_STATE = "state";

    private final OnNetworkStateChangeListener mOnNetworkStateChangeListener;
    /**
     * When false, only the airplane-mode action is registered, and onReceive returns early for
     * that action, so the listener is not called.
     */
    private final boolean mScansNetworkChanges;
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Prevents double registration and prevents unregistering a receiver that is not registered,
     * which the platform rejects with an exception.
     */
    private boolean mRegistered;

    @SuppressWarnings("unused")
    public NetworkBroadcastReceiver(@NonNull OnNetworkStateChangeListener listener) {
        this(listener, true);
    }

    public NetworkBroadcastReceiver(@NonNull OnNetworkStateChangeListener listener,
                                    boolean scansNetworkChanges) {
        mOnNetworkStateChangeListener = listener;
        mScansNetworkChanges = scansNetworkChanges;
    }

    @Override
    public void subscribe(Context context) {
        if (!mRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);

            if (mScansNetworkChanges) {
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            }

            context.registerReceiver(this, filter);
            mRegistered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
            // Airplane mode changes are not reported to the listener
            return;
        } else if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            return;
        }

        // Cancelling the queued report before posting a new one turns a burst into a single
        // callback. For example, broadcasts at 0 ms and 400 ms produce one callback at about 1400
        // ms carrying the second snapshot.
        mHandler.removeMessages(MSG_CONNECTIVITY_ACTION);

        ConnectivityManager manager = ContextUtils.getSystemService(context, Context.CONNECTIVITY_SERVICE);
        // Captured now rather than when the message fires, so the listener sees the state as of
        // the last broadcast. A null means there is no active network.
        NetworkInfo info = manager.getActiveNetworkInfo();

        Message msg = Message.obtain();
        msg.what = MSG_CONNECTIVITY_ACTION;
        msg.obj = info;
        mHandler.sendMessageDelayed(msg, ACTION_DELAY);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONNECTIVITY_ACTION: {
                NetworkInfo info = SafeUtils.cast(msg.obj);
                mOnNetworkStateChangeListener.onNetworkStateChanged(info);
                return true;
            }
            default:
                // Returning false lets the Handler fall back to its own handleMessage for unknown
                // codes.
                return false;
        }
    }

    @Override
    public void unsubscribe(Context context) {
        if (mRegistered) {
            context.unregisterReceiver(this);
            mRegistered = false;
        }
        mHandler.removeMessages(MSG_CONNECTIVITY_ACTION);
    }
}
