package unnamed;

import android.content.Context;

import toothpick.Scope;

public final class LanguageOptionsPreferencesProvider implements ComponentFactory<LanguageOptionsPreferences> {
    @Override
    public LanguageOptionsPreferences create(Scope scope) {
        Context context = provideScope(scope).getInstance(Context.class);
        return new LanguageOptionsPreferences(context);
    }
}
