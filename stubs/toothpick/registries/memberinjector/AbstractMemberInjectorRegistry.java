// Stand-in for toothpick.registries.memberinjector.AbstractMemberInjectorRegistry of Toothpick 1.x,
// which the served toothpick-runtime jars (1.0.0, 1.1.1, 1.1.3) do not hold.
// Base of a generated member injector registry. Injectors that a registry lacks would come from its
// child registries; the app's registries add none, so there the lookup ends with no injector.
package toothpick.registries.memberinjector;

import toothpick.MemberInjector;
import toothpick.registries.MemberInjectorRegistry;

public abstract class AbstractMemberInjectorRegistry implements MemberInjectorRegistry {

    protected <T> MemberInjector<T> getMemberInjectorInChildrenRegistries(Class<T> clazz) {
        return null;
    }
}
