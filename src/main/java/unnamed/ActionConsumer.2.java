/*
 * Adapts a Function1 to a Consumer by running the function on each item.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ActionConsumer implements Consumer {
	private final Function1 function;

	ActionConsumer(Function1 function) {
		this.function = function;
	}

	@Override
	public final void accept(Object t) {
		// The function's result is discarded; the check only makes accept fail when the function
		// returns null.
		Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
	}
}
