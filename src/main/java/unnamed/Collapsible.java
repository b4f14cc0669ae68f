/*
 * A single query: whether the implementer is currently collapsed.
 */
package unnamed;

public interface Collapsible {

    boolean isCollapsed();
}
