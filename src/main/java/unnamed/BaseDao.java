/*
 * Base of the app's content-provider DAOs (PromocodeDao); the DAOs keep their own queries.
 */
package unnamed;

public abstract class BaseDao {
}
