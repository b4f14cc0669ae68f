/*
 * Exposes one accessor that returns the Database instance.
 */
package unnamed;

public interface DatabaseProvider {
    Database getDatabase();
}
