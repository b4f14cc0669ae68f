// Stand-in for toothpick.registries.memberinjector.AbstractMemberInjectorRegistry of Toothpick 1.x,
// which the served toothpick-runtime jars (1.0.0, 1.1.1, 1.1.3) do not hold.
// Base of a generated member injector registry: an injector that a registry lacks comes from the
// child registries it was given, asked in the order they were added; a registry that holds no
// injectors of its own (all of the app's) asks only them.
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

    @Override
    public <T> MemberInjector<T> getMemberInjector(Class<T> clazz) {
        return getMemberInjectorInChildrenRegistries(clazz);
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
