package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;

public final class zt implements AppLifecycleNotifier, AppLifecycleListener {
    private AppLifecycleNotifier.Listener listener;

    public zt(Application application) {
        ActivityLifecycleWatcher watcher = new ActivityLifecycleWatcher(this);
        application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) watcher);
        application.registerComponentCallbacks((ComponentCallbacks) watcher);
    }

    @Override
    public void setListener(AppLifecycleNotifier.Listener listener) {
        this.listener = listener;
    }

    public AppLifecycleNotifier.Listener getListener() {
        return this.listener;
    }

    @Override
    public void onAppBackground() {
        AppLifecycleNotifier.Listener listener = getListener();
        if (listener != null) {
            listener.onLifecycleChanged();
        }
    }

    @Override
    public void onAppForeground() {
        AppLifecycleNotifier.Listener listener = getListener();
        if (listener != null) {
            listener.onLifecycleChanged();
        }
    }
}
