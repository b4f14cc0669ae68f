/*
 * Builds a ScreenSelector from the scope it is given. getScope returns that scope unchanged, the
 * four preference objects are fetched from it by class, and createInstance simply forwards to
 * createScreenSelector. This factory reports false for both isScoped and isProxy.
 */
package unnamed;

import toothpick.Scope;

public final class ScreenSelectorFactory implements ComponentFactory {
    public final ScreenSelector createScreenSelector(final Scope scope) {
        final Scope targetScope = this.getScope(scope);
        final ReminderPreferences reminderPreferences = targetScope.getInstance(ReminderPreferences.class);
        final ConsentPreferences gdprPreferences = targetScope.getInstance(ConsentPreferences.class);
        final DebugPreferences configurablePreferences = targetScope.getInstance(DebugPreferences.class);
        final EmailPreferences marketoPreferences = targetScope.getInstance(EmailPreferences.class);
        return new ScreenSelector(reminderPreferences, gdprPreferences, configurablePreferences, marketoPreferences);
    }

    @Override
    public Scope getScope(final Scope scope) {
        return scope;
    }

    @Override
    public Object createInstance(final Scope scope) {
        return createScreenSelector(scope);
    }

    @Override
    public boolean isScoped() {
        return false;
    }

    @Override
    public boolean isProxy() {
        return false;
    }
}
