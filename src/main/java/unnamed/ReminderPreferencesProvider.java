package unnamed;

import android.content.Context;

import toothpick.Scope;

public final class ReminderPreferencesProvider implements ComponentFactory<ReminderPreferencesStore> {
    @Override
    public ReminderPreferencesStore create(Scope scope) {
        Context context = provideScope(scope).getInstance(Context.class);
        return new ReminderPreferencesStore(context);
    }
}
