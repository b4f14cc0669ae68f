package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin's Function1 under the short names that the compiled code uses: ak is invoke. */
public interface cjv<P, R> extends Function1<P, R> {

    R ak(P p);

    @Override
    default R invoke(P p) {
        return ak(p);
    }
}
