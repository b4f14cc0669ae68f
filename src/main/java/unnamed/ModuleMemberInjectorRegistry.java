package unnamed;

import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

/** Member injector registry that ModuleRegistry asks in turn; it holds no injectors of its own. */
public final class ModuleMemberInjectorRegistry extends AbstractMemberInjectorRegistry {
}
