/*
 * Adds an empty name-to-index map on top of AbstractMemberInjectorRegistry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

public final class ProviderRegistry extends AbstractMemberInjectorRegistry {
    private final Map<String, Integer> providerIndexes = new HashMap();

}
