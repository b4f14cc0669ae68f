/*
 * Adds the same Pusher lifecycle wiring on top of PreferenceActivity. A Pusher is built in
 * onCreate from the launch intent and saved state. Every later lifecycle callback, and each new
 * intent, is then passed to it after the superclass call.
 */
package com.mitavik.mobile.push.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.mitavik.mobile.push.ui.Aliveable;
import com.mitavik.mobile.push.ui.Pusher;

public abstract class BasePreferenceActivity extends PreferenceActivity implements Aliveable {

    private Pusher mPusher;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Saved state is null on a first launch and non-null after recreation, and Pusher receives
        // it either way.
        mPusher = new Pusher( this, getIntent(), savedInstanceState );
        mPusher.onCreate( this );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        mPusher.onNewIntent( this, intent );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPusher.onDestroy( this );
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPusher.onStart( this );
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPusher.onResume( this );
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPusher.onPause( this );
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPusher.onStop( this );
    }
}
