/*
 * Adapts a SingleArgFunction to the ValueConsumer interface: each accepted value goes to invoke,
 * and the result only passes a null check.
 */
package unnamed;

final class InvokeConsumer implements ValueConsumer {
    private final SingleArgFunction function;

    InvokeConsumer(SingleArgFunction function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object t) {
        Preconditions.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
    }
}
