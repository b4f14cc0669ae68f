/*
 * Supplies the fixed part number as a no-argument function. invoke boxes the int so the single
 * INSTANCE can back a Lazy.
 */
package unnamed;

final class PartNumberProvider extends ArityLambda implements NoArgFunction {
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
