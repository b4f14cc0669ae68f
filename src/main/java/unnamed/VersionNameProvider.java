/*
 * Supplies the fixed version name string as a no-argument function, so the single INSTANCE can
 * back a Lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VersionNameProvider extends Lambda implements Function0 {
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
