/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer. accept invokes it and throws on a
 * null result, so callbacks must return a value such as Unit.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer5 implements Consumer {
	private final Function1 function;

	FunctionConsumer5(Function1 function) {
		this.function = function;
	}

	@Override
	public final void accept(Object value) {
		Intrinsics.checkExpressionValueIsNotNull(function.invoke(value), "invoke(...)");
	}
}
