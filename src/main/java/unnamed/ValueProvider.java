package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's Function0 under the name that the app's lazy initializers implement. */
public interface ValueProvider<R> extends Function0<R> {
}
