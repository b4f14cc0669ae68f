/*
 * Supplies the fixed version code as a no-argument function. invoke boxes the int so the single
 * INSTANCE can back a Lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VersionCodeProvider extends Lambda implements Function0 {
    public static final VersionCodeProvider INSTANCE = new VersionCodeProvider();

    VersionCodeProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return versionCode();
    }

    public final int versionCode() {
        return 258;
    }
}
