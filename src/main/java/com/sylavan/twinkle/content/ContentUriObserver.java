/*
 * Turns ContentResolver change notifications for one uri and everything below it into debounced
 * listener calls on the main looper. subscribe registers the observer, and each onChange restarts
 * a delayed message on a main-thread Handler. The listener is told only when that message finally
 * fires. unsubscribe drops any pending message and then unregisters. The Handler passed to super
 * in the constructor comes from the constructing thread's Looper and decides where onChange itself
 * runs.
 */
package com.sylavan.twinkle.content;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

/**
 * Observes changes of the content at a uri and notifies the listener on the main thread,
 * used in AbstractContentProviderLoader to auto update its data
 */
public class ContentUriObserver extends ContentObserver implements Handler.Callback, Subscribeable {

    private static final String LOG_TAG = "ContentChangeObserver";
    private static final int MSG_CONTENT_CHANGED = 1;

    private final OnContentChangeListener mContentChangeListener;
    private final Uri mContentUri;

    /**
     * Delay in milliseconds between the last change and the listener call; the default 0 still
     * goes through the main Handler rather than calling the listener directly.
     */
    private long mUpdateThrottle = 0;
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    public ContentUriObserver(@NonNull OnContentChangeListener contentChangeListener,
                              @NonNull Uri contentUri) {
        super(new Handler());
        mContentChangeListener = contentChangeListener;
        mContentUri = contentUri;
    }

    /**
     * Takes effect from the next onChange; a message already queued keeps its old delay.
     */
    public void setUpdateThrottle(long updateThrottleInMillis) {
        mUpdateThrottle = updateThrottleInMillis;
    }

    @Override
    public void subscribe(Context context) {
        Log.i(LOG_TAG, "Register content observer on uri=" + mContentUri);
        context.getContentResolver().registerContentObserver(mContentUri, true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        Log.i(LOG_TAG, "Uri=" + mContentUri + " has been changed.");
        super.onChange(selfChange);
        // Removing the queued message before reposting merges bursts: with a throttle of 500,
        // changes at 0, 200 and 400 ms give a single callback near 900 ms.
        mHandler.removeMessages(MSG_CONTENT_CHANGED);
        mHandler.sendEmptyMessageDelayed(MSG_CONTENT_CHANGED, mUpdateThrottle);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_CONTENT_CHANGED:
                Log.i(LOG_TAG, "Uri=" + mContentUri + " has been changed.");
                mContentChangeListener.onContentChanged();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void unsubscribe(Context context) {
        // Clearing the pending message first stops the listener from firing after the observer is
        // unregistered.
        mHandler.removeMessages(MSG_CONTENT_CHANGED);
        Log.i(LOG_TAG, "Unregister content observer on uri=" + mContentUri);
        context.getContentResolver().unregisterContentObserver(this);
    }
}
