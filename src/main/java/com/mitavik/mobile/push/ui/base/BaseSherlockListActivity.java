/*
 * Gives ListActivity screens the same Pusher hookup as the other base activities. The Pusher is
 * built in onCreate from this activity, its launch intent and saved state. Each later callback
 * forwards to the matching Pusher method after super runs.
 */
package com.mitavik.mobile.push.ui.base;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.push.ui.Aliveable;
import com.mitavik.mobile.push.ui.Pusher;

/**
 * Base activity of NotificatonCenter
 */
public abstract class BaseSherlockListActivity extends ListActivity implements Aliveable {

    /**
     * Null until onCreate; a subclass overriding onCreate must call super.onCreate before anything
     * that reaches these forwarding callbacks.
     */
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
