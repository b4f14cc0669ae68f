/*
 * Adapts app lifecycle events into send signals. The constructor registers a new
 * ActivityLifecycleWatcher with the Application for both activity and component callbacks. Both
 * foreground and background events call onSendReady on the one stored listener.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;

public final class AppLifecycleSendScheduler implements SendScheduler, AppLifecycleListener {
    private SendScheduler.Listener listener;

    public AppLifecycleSendScheduler(Application application) {
        ActivityLifecycleWatcher watcher = new ActivityLifecycleWatcher(this);
        application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) watcher);
        application.registerComponentCallbacks((ComponentCallbacks) watcher);
    }

    @Override
    public void addListener(SendScheduler.Listener listener) {
        // Replaces any earlier listener, so only the latest one is notified; events that arrive
        // before the first call are dropped.
        this.listener = listener;
    }

    public SendScheduler.Listener getListener() {
        return this.listener;
    }

    @Override
    public void onAppBackground() {
        SendScheduler.Listener listener = getListener();
        if (listener != null) {
            listener.onSendReady();
        }
    }

    @Override
    public void onAppForeground() {
        SendScheduler.Listener listener = getListener();
        if (listener != null) {
            listener.onSendReady();
        }
    }
}
