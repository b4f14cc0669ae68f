package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class PromocodeAttemptStorageFactory implements ComponentFactory<PromocodeAttemptStorage> {

    @Override
    public boolean isRetained() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return false;
    }

    @Override
    public Scope provideScope(Scope scope) {
        return scope;
    }

    @Override
    public PromocodeAttemptStorage create(Scope scope) {
        Scope targetScope = provideScope(scope);
        Context context = targetScope.getInstance(Context.class);

        return new PromocodeAttemptStorage(context);
    }
}
