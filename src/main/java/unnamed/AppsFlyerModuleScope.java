/*
 * A member-injector registry for AppsFlyer that adds only an empty name-to-number map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

public final class AppsFlyerModuleScope extends AbstractMemberInjectorRegistry {
    private final Map<String, Integer> providerIds = new HashMap();
}
