package unnamed;

import android.content.Context;

import toothpick.Scope;

public final class RttLanguageOptionsPreferencesProvider implements ComponentFactory<RttLanguageOptionsPreferences> {
    @Override
    public RttLanguageOptionsPreferences create(Scope scope) {
        Context context = provideScope(scope).getInstance(Context.class);
        return new RttLanguageOptionsPreferences(context);
    }
}
