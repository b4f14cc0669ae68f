/*
 * Tracks activity lifecycles through static counters shared by every Builder. sCount rises on
 * onCreate and falls on onDestroy; sCountActive rises on onResume and falls on onPause. hasActive
 * therefore reports whether any tracked activity is currently resumed. Callers must pair these
 * calls, because an unmatched onResume or onPause leaves the counts off for the rest of the
 * process.
 */
package com.mitavik.mobile.push.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public interface Aliveable {
    static class Builder {
        private static final Object mSync = new Object();
        private volatile static AtomicInteger sCountActive = new AtomicInteger();
        private volatile static AtomicInteger sCount = new AtomicInteger(0);
        /**
         * Weak, so remembering the activity last seen in onStart or onNewIntent does not keep it
         * from being garbage collected.
         */
        private volatile WeakReference<Activity> mWRActivity = null;

        public static boolean hasActive() {
            synchronized (mSync) {
                return sCountActive.get() > 0;
            }
        }

        public static Builder newInstance() {
            return new Builder();
        }

        protected static long getCount() {
            return sCount.get();
        }

        protected void onNewIntent(Activity activity, Intent intent) {
            log(activity, "onNewIntent");
            mWRActivity = new WeakReference<Activity>(activity);
        }

        protected void onCreate(Activity activity) {
            log(activity, "+onCREATE");
            sCount.incrementAndGet();
        }

        protected void onStart(Activity activity) {
            log(activity, "onStart");
            mWRActivity = new WeakReference<Activity>(activity);
        }

        protected void onResume(Activity activity) {
            log(activity, "onResume");
            synchronized (mSync) {
                sCountActive.incrementAndGet();
            }
        }

        protected void onPause(Activity activity) {
            log(activity, "onPause");
            synchronized (mSync) {
                sCountActive.decrementAndGet();
            }
        }

        protected void onStop(Activity activity) {
            log(activity, "onStop");
        }

        protected void onDestroy(Activity activity) {
            sCount.decrementAndGet();
            log(activity, "-onDESTROY");
        }

        private void log(Activity activity, String title) {
            // The bracketed number is created-minus-destroyed, so two live activities log as [2].
            Log.d("ACTIVITY", title + ": " + activity.getClass().getSimpleName() + " [" + getCount() + "]");
        }
    }
}
