package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class PurchaseHistoryStoreFactory implements ComponentFactory {
    public PurchaseHistoryStore createStore(Scope scope) {
        Context it = getScope(scope).getInstance(Context.class);
        return new PurchaseHistoryStore(it);
    }

    @Override
    public Scope getScope(Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(Scope scope) {
        return createStore(scope);
    }

    @Override
    public boolean isEagerCreation() {
        return false;
    }

    @Override
    public boolean isOverridable() {
        return false;
    }
}
