/*
 * Gives a plain Activity a Pusher that follows its lifecycle. onCreate builds the Pusher from this
 * activity, the launch intent and any saved state. Each later lifecycle callback then hands the
 * activity to the Pusher method of the same name, after the framework's own handling.
 */
package com.mitavik.mobile.push.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.push.ui.Aliveable;
import com.mitavik.mobile.push.ui.Pusher;

public abstract class BaseActivity extends Activity implements Aliveable {

    /**
     * Set only in onCreate, so every other callback relies on the framework calling onCreate
     * first.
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
