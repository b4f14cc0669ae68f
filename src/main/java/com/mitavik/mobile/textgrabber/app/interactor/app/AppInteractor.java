/*
 * Declares app-level hooks: one-time initialization, incoming intents, and resume and pause
 * callbacks.
 */
package com.mitavik.mobile.textgrabber.app.interactor.app;

import android.content.Intent;

public interface AppInteractor {
    void initialize();

    void handleIntent(Intent intent);

    void onResume();

    void onPause();

    void onNewIntent(Intent intent);
}
