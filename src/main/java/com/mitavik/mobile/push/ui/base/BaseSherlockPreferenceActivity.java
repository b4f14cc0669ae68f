/*
 * Hooks a Pusher into PreferenceActivity screens. onCreate creates it with this activity, the
 * launch intent and saved state, then calls its onCreate. Start, resume, pause, stop, destroy and
 * new intents are each forwarded to it after the superclass handling.
 */
package com.mitavik.mobile.push.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.mitavik.mobile.push.ui.Aliveable;
import com.mitavik.mobile.push.ui.Pusher;

public abstract class BaseSherlockPreferenceActivity extends PreferenceActivity implements Aliveable {

    private Pusher mPusher;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        mPusher = new Pusher( this, getIntent(), savedInstanceState );
        mPusher.onCreate( this );
    }

    @Override
    protected void onNewIntent( Intent intent ) {
        super.onNewIntent( intent );
        // super runs first in every forward, so Pusher always sees a lifecycle step the framework
        // has already finished.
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
