/*
 * Adapts a Kotlin one-argument function to an RxJava Function so it can be passed to operators
 * such as map.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {

    private final Function1 mapper;

    @Override
    public final Object apply(Object i) {
        return this.mapper.invoke(i);
    }

    FunctionAdapter(Function1 mapper) {
        this.mapper = mapper;
    }
}
