// Stand-in for toothpick.registries.memberinjector.AbstractMemberInjectorRegistry of Toothpick 1.x,
// which the served toothpick-runtime jars (1.0.0, 1.1.1, 1.1.3) do not hold.
// Base of a generated member injector registry: an injector that a registry lacks comes from the
// child registries it was given, asked in the order they were added.
package toothpick.registries.memberinjector;

import java.util.ArrayList;
import java.util.List;

import toothpick.MemberInjector;
import toothpick.registries.MemberInjectorRegistry;

public abstract class AbstractMemberInjectorRegistry implements MemberInjectorRegistry {
    private final List<MemberInjectorRegistry> childrenRegistries = new ArrayList<>();

    public void addChildRegistry(MemberInjectorRegistry childRegistry) {
        childrenRegistries.add(childRegistry);
    }

    protected <T> MemberInjector<T> getMemberInjectorInChildrenRegistries(Class<T> clazz) {
        for (MemberInjectorRegistry registry : childrenRegistries) {
            MemberInjector<T> memberInjector = registry.getMemberInjector(clazz);
            if (memberInjector != null) {
                return memberInjector;
            }
        }
        return null;
    }
}
