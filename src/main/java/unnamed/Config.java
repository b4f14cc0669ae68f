package unnamed;

/** The process-wide switch that App turns on at start, once the scopes are installed. */
public final class Config {
    private static boolean enabled;

    private Config() {
    }

    public static void enable(boolean enabled) {
        Config.enabled = enabled;
    }
}
