package unnamed;

/**
 * A value bound by name in a gallery scope, such as the screen's allow_multiple_choices flag.
 */
public final class ValueHolder<T> {
    private final T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }
}
