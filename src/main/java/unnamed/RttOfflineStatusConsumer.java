/*
 * Adapts a Kotlin Function1 to an RxJava Consumer, passing each network status item to the
 * handler. The non-null check on the handler's return value throws if the handler yields null
 * instead of Unit.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RttOfflineStatusConsumer implements Consumer {

    private final Function1 statusHandler;

    RttOfflineStatusConsumer(
            final Function1 statusHandler
    ) {
        this.statusHandler = statusHandler;
    }

    @Override
    public final void accept(final Object isConnected) {
        Intrinsics.checkExpressionValueIsNotNull(this.statusHandler.invoke(isConnected), "invoke(...)");
    }
}
