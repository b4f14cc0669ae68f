package unnamed;

import android.content.Context;

import toothpick.Scope;

public final class DefaultLanguageSettingsFactory implements ComponentFactory<DefaultLanguageSettings> {
    @Override
    public DefaultLanguageSettings create(Scope scope) {
        return new DefaultLanguageSettings(provideScope(scope).getInstance(Context.class));
    }
}
