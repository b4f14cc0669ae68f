/*
 * Returns the current wall-clock time in milliseconds since the Unix epoch.
 */
package unnamed;

public final class TimeProvider {
    public final long now() {
        return System.currentTimeMillis();
    }
}
