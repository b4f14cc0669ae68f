/*
 * Holds a one-column projection that counts rows under the alias _count.
 */
package unnamed;

public class CountQuery {
    private static final String[] COUNT_PROJECTION = new String[] { "count(1) as _count" };
}
