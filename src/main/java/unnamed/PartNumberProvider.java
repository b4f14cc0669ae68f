/*
 * Supplies the fixed part number as a no-argument function. invoke boxes the int so the single
 * INSTANCE can back a Lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PartNumberProvider extends Lambda implements Function0 {
    public static final PartNumberProvider INSTANCE = new PartNumberProvider();

    PartNumberProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return partNumber();
    }

    public final int partNumber() {
        return 20;
    }
}
