package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's string helpers (StringsKt) under the short names that the compiled code calls. */
public final class cmn {

    private cmn() {
    }

    public static String a(String text, char[] chars) {
        return StringsKt.trimEnd(text, chars).toString();
    }

    public static String a(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        // bit 4 of the mask says ignoreCase was left to its default, false
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }
}
