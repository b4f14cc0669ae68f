package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Обёртка для обработчика статуса сети.
 */
final class RttOnlineTimeoutStatusConsumer implements Consumer {

    /**
     * Обработчик статуса сети.
     *
     * @property statusHandler функция-обработчик статуса сети.
     */
    private final cjv statusHandler;

    /**
     * Создаёт consumer на основе переданного обработчика статуса сети.
     *
     * @param statusHandler обработчик.
     */
    RttOnlineTimeoutStatusConsumer(
            final cjv statusHandler
    ) {
        this.statusHandler = statusHandler;
    }

    @Override
    public final void accept(final Object isConnected) {
        Intrinsics.checkExpressionValueIsNotNull(this.statusHandler.ak(isConnected), "invoke(...)");
    }
}
