/*
 * Adds an empty name-to-index map on top of cwr.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ProviderRegistry extends cwr {
    private final Map<String, Integer> providerIndexes = new HashMap();

}
