/*
 * Supplies the fixed version name string as a no-argument function, so the single INSTANCE can
 * back a Lazy.
 */
package unnamed;

final class VersionNameProvider extends ArityLambda implements NoArgFunction {
    public static final VersionNameProvider INSTANCE = new VersionNameProvider();

    VersionNameProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return versionName();
    }

    public final String versionName() {
        return "2.7.2.2";
    }
}
