package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class RttOfflineStatusConsumer implements Consumer {

    private final cjv statusHandler;

    RttOfflineStatusConsumer(
            final cjv statusHandler
    ) {
        this.statusHandler = statusHandler;
    }

    @Override
    public final void accept(final Object isConnected) {
        Intrinsics.checkExpressionValueIsNotNull(this.statusHandler.ak(isConnected), "invoke(...)");
    }
}
