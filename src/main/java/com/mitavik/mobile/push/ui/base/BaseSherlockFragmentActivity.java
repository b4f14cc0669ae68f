/*
 * Wires a Pusher into an AppCompatActivity-based screen. onCreate constructs it from the activity,
 * its launch intent and saved state, then calls its onCreate. Each following lifecycle callback
 * hands the activity to the Pusher method of the same name after the superclass call.
 */
package com.mitavik.mobile.push.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mitavik.mobile.push.ui.Aliveable;
import com.mitavik.mobile.push.ui.Pusher;

/**
 * Base activity of NotificatonCenter
 */
public abstract class BaseSherlockFragmentActivity extends AppCompatActivity implements Aliveable {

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
        mPusher.onNewIntent( this, intent );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarded after the framework's own destroy handling; mPusher is never cleared, so the
        // reference lasts as long as this activity object.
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
