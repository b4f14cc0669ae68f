/*
 * Written for this project: the twinkle library's Launchable has no file here. It starts activities for a
 * result (or without one) from whatever hosts the caller, an activity or a fragment, and gives that host's context.
 */
package com.sylavan.twinkle.utils;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public abstract class Launchable {

    public static Launchable from(@NonNull final FragmentActivity activity) {
        return new Launchable() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        };
    }

    public static Launchable from(@NonNull final Fragment fragment) {
        return new Launchable() {
            @Override
            public Context getContext() {
                return fragment.getContext();
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                fragment.startActivityForResult(intent, requestCode);
            }
        };
    }

    public abstract Context getContext();

    public abstract void startActivityForResult(Intent intent, int requestCode);

    public void startActivity(Intent intent) {
        startActivityForResult(intent, -1);
    }
}
