package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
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
    private final Function1 statusHandler;

    /**
     * Создаёт consumer на основе переданного обработчика статуса сети.
     *
     * @param statusHandler обработчик.
     */
    RttOnlineTimeoutStatusConsumer(
            final Function1 statusHandler
    ) {
        this.statusHandler = statusHandler;
    }

    @Override
    public final void accept(final Object isConnected) {
        Intrinsics.checkExpressionValueIsNotNull(this.statusHandler.invoke(isConnected), "invoke(...)");
    }
}
