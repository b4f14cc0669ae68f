package unnamed;

import android.content.Context;
import toothpick.Scope;

public final class ConsentPreferencesProvider implements ComponentFactory {
    @Override
    public Object create(Scope scope) {
        return createConsentPreferences(scope);
    }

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

    public ConsentPreferencesImpl createConsentPreferences(Scope scope) {
        Context context = provideScope(scope).getInstance(Context.class);
        return new ConsentPreferencesImpl(context);
    }
}
