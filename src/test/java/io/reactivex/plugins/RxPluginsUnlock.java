package io.reactivex.plugins;

/** App.onCreate locks RxJava's plugins, once per process; tests that start App unlock them for the next one. */
public final class RxPluginsUnlock {
    public static void unlock() {
        RxJavaPlugins.unlock();
        RxJavaPlugins.reset();
    }
}
