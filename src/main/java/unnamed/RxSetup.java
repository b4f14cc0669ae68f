/*
 * Singleton whose setUp installs RxErrorHandler through cgl.j and only then calls cgl.afJ().
 */
package unnamed;

public final class RxSetup {
    public static final RxSetup instance;

    private final void registerErrorHandler() {
        cgl.j((cbd)(new RxErrorHandler()));
    }

    public final void setUp() {
        this.registerErrorHandler();
        cgl.afJ();
    }

    private RxSetup() {
    }

    static {
        RxSetup setup = new RxSetup();
        instance = setup;
    }
}
