package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the short name that the compiled code uses. */
public interface cju<R> extends Function0<R> {
}
