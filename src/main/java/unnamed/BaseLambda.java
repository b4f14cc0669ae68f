package unnamed;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base under the name that the app's lazy initializers extend. */
public abstract class BaseLambda<R> extends Lambda<R> {

    public BaseLambda(int arity) {
        super(arity);
    }
}
