package unnamed;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base under the short name that the compiled lambdas extend. */
public abstract class cki<R> extends Lambda<R> {

    public cki(int arity) {
        super(arity);
    }
}
