/*
 * Process-wide holder of the current gallery scope name. It starts as an empty string, and each
 * setScope call overwrites it; GalleryModule's constructor calls it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryScope {
    private static String scope = "";
    public static final GalleryScope INSTANCE = new GalleryScope();

    public final void setScope(String scope) {
        Intrinsics.checkParameterIsNotNull(scope, "<set-?>");
        GalleryScope.scope = scope;
    }

    public final String getScope() {
        return scope;
    }

    private GalleryScope() {
    }
}
