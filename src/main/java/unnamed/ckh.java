package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the short name that the compiled code calls. */
public final class ckh {

    private ckh() {
    }

    public static boolean n(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void g(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void h(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    public static void agh() {
        Intrinsics.throwNpe();
    }
}
