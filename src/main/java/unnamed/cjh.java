package unnamed;

import java.io.Closeable;
import kotlin.io.CloseableKt;

/** Kotlin's use { } closing step under the short name that the compiled code calls. */
public final class cjh {

    private cjh() {
    }

    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
