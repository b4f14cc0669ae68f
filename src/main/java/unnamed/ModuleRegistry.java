/*
 * Registry of Toothpick member injectors whose constructor attaches nine child registries; it
 * declares no lookup of its own. Each child is a new instance, so every ModuleRegistry carries its
 * own set.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

public final class ModuleRegistry extends AbstractMemberInjectorRegistry {
    private final Map<String, Integer> moduleIds = new HashMap<>();

    public ModuleRegistry() {
        addChildRegistry(new ComponentIdHolder());
        addChildRegistry(new FirebaseModuleScope());
        addChildRegistry(new ExtensionMemberInjectorRegistry());
        addChildRegistry(new AppsFlyerModuleScope());
        addChildRegistry(new CrashlyticsModuleScope());
        addChildRegistry(new LibraryMemberInjectorRegistry());
        addChildRegistry(new ModuleMemberInjectorRegistry());
        addChildRegistry(new ScopedComponentRegistry());
        addChildRegistry(new SharedMemberInjectorRegistry());
    }
}
