package unnamed;

import toothpick.MemberInjector;
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry;

/** Toothpick's member injector registry base under the short name that the compiled registries extend. */
public abstract class cwr extends AbstractMemberInjectorRegistry {

    @Override
    public <T> MemberInjector<T> getMemberInjector(Class<T> type) {
        return getMemberInjectorInChildrenRegistries(type);
    }
}
