/*
 * Two sort orders, each tied to a fixed integer so it can be stored and read back;
 * Companion.fromValue maps the integer back to the constant.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SortOrder {
    BY_NAME(0), BY_DATE(1);

    public static final Companion Companion = new Companion(null);
    private final int value;

    public final int getValue() {
        return value;
    }

    SortOrder(int value) {
        this.value = value;
    }

    public static final class Companion {

        /**
         * The inverse of getValue: 0 gives BY_NAME, 1 gives BY_DATE, and any other value, such as
         * 2, throws IllegalArgumentException.
         */
        public final SortOrder fromValue(int value) {
            switch (value) {
                case 0:
                    return BY_NAME;
                case 1:
                    return BY_DATE;
                default:
                    throw new IllegalArgumentException
                            ("Unknown enum value=" + value);
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
