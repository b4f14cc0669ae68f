package unnamed;

import android.content.Context;

import toothpick.Scope;

public final class DefaultLanguageSettingsFactory implements ComponentFactory<DefaultLanguageSettings> {
    @Override
    public DefaultLanguageSettings create(Scope scope) {
        Scope target = provideScope(scope);
        return new DefaultLanguageSettings(target.getInstance(Context.class), target.getInstance(DebugPreferences.class));
    }
}
