package unnamed;

import io.reactivex.functions.Consumer;

final class RttOfflineStatusConsumer implements Consumer {

    private final cjv statusHandler;

    RttOfflineStatusConsumer(
            final cjv statusHandler
    ) {
        this.statusHandler = statusHandler;
    }

    @Override
    public final void accept(final Object isConnected) {
        ckh.g(this.statusHandler.ak(isConnected), "invoke(...)");
    }
}
