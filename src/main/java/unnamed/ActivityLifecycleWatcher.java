/*
 * Turns Android activity and memory callbacks into two app-level events for an
 * AppLifecycleListener. A foreground event fires on the first activity resume after startup, or
 * after the UI was hidden. A background event fires when the system trims memory at the UI-hidden
 * level, and every other callback does nothing. The cycle only repeats if the watcher is
 * registered for both activity and component callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

public final class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks,
        ComponentCallbacks2 {
    private final AppLifecycleListener listener;
    /**
     * Set on the first resume so that later resumes stay silent; only onTrimMemory clears it,
     * which lets the next resume fire onAppForeground again.
     */
    private boolean firstResumeSeen;

    public ActivityLifecycleWatcher(AppLifecycleListener appLifecycleListener) {
        this.listener = appLifecycleListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!this.firstResumeSeen) {
            this.firstResumeSeen = true;
            this.listener.onAppForeground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        // 20 is TRIM_MEMORY_UI_HIDDEN: the app's UI is no longer visible
        if (level == 20) {
            this.firstResumeSeen = false;
            this.listener.onAppBackground();
        }
    }
}
