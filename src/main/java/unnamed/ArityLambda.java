package unnamed;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base under the name that the app's lazy initializers extend. */
public abstract class ArityLambda<R> extends Lambda<R> {

    public ArityLambda(int arity) {
        super(arity);
    }
}
