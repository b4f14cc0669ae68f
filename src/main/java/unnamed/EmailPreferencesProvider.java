package unnamed;

import android.content.Context;

import toothpick.Scope;

public final class EmailPreferencesProvider implements ComponentFactory<EmailPreferencesStore> {
    @Override
    public EmailPreferencesStore create(Scope scope) {
        Context context = provideScope(scope).getInstance(Context.class);
        return new EmailPreferencesStore(context);
    }
}
