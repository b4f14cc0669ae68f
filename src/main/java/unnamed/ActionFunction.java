/*
 * Adapts a Function1 to a Function, returning whatever the wrapped function returns for each
 * input.
 */
package unnamed;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

final class ActionFunction implements Function {
	private final Function1 function;

	ActionFunction(Function1 function) {
		this.function = function;
	}

	@Override
	public final Object apply(Object t) {
		return this.function.invoke(t);
	}
}
