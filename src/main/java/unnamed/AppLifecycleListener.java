/*
 * Receives the background and foreground events that ActivityLifecycleWatcher raises.
 */
package unnamed;

public interface AppLifecycleListener {
    void onAppBackground();

    void onAppForeground();
}
