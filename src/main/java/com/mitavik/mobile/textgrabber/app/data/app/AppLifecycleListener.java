/*
 * Declares callbacks for when the app moves to the foreground and to the background.
 */
package com.mitavik.mobile.textgrabber.app.data.app;

public interface AppLifecycleListener {

    void onAppForeground();

    void onAppBackground();
}
