/*
 * Lists the translation backends that a response can name, and converts the numeric Engine id from
 * a response into a constant through the companion.
 */
package unnamed;

public enum TranslationEngine {
    UNDEFINED,
    GOOGLE,
    COMPRENO,
    BING,
    YANDEX,
    ALS,
    FROL,
    RTR_SDK;

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Ids 1 to 6 map to the constant with the same ordinal, so 3 gives the fourth constant. Id
         * 0, 7 and any other id give UNDEFINED, so fromId never returns RTR_SDK.
         */
        public final TranslationEngine fromId(int id) {
            switch (id) {
                case 1:
                    return TranslationEngine.GOOGLE;
                case 2:
                    return TranslationEngine.COMPRENO;
                case 3:
                    return TranslationEngine.BING;
                case 4:
                    return TranslationEngine.YANDEX;
                case 5:
                    return TranslationEngine.ALS;
                case 6:
                    return TranslationEngine.FROL;
                default:
                    return TranslationEngine.UNDEFINED;
            }
        }
    }
}
