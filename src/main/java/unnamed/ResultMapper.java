/*
 * Adapts a Kotlin Function1 to an RxJava Function. It returns the function's result after an
 * unchecked cast to the output type, so a wrong type shows up later as a ClassCastException where
 * the value is used.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

final class ResultMapper<I, O> implements Function<I, O> {
    private final Function1 mapper;
    ResultMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final O apply(I v) {
        return (O) mapper.invoke(v);
    }
}
