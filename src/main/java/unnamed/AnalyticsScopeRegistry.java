/*
 * Scoped registry whose only own state is an empty providerIds map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsScopeRegistry extends BaseScopedRegistry {
    private final Map<String, Integer> providerIds = new HashMap();
}
