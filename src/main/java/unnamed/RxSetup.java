/*
 * Singleton whose setUp installs RxErrorHandler as the RxJava error handler and only then locks the
 * RxJava plugins down.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class RxSetup {
    public static final RxSetup INSTANCE;

    private final void registerErrorHandler() {
        RxJavaPlugins.setErrorHandler((Consumer)(new RxErrorHandler()));
    }

    public final void setUp() {
        this.registerErrorHandler();
        RxJavaPlugins.lockdown();
    }

    private RxSetup() {
    }

    static {
        RxSetup setup = new RxSetup();
        INSTANCE = setup;
    }
}
