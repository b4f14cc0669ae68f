/*
 * Scoped registry subclass that holds a map from type names to integer ids.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TypeRegistry
        extends BaseScopedRegistry {

    private final Map<String, Integer> typeIds
            = new HashMap<>();
}
