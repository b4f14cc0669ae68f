/*
 * Builds a ScreenSelector from the scope it is given. getTargetScope returns that scope unchanged, the
 * four preference objects are fetched from it by class, and createInstance simply forwards to
 * createScreenSelector. This factory reports false for both hasScopeAnnotation and hasProvidesSingletonInScopeAnnotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenSelectorFactory implements Factory<ScreenSelector> {
    public final ScreenSelector createScreenSelector(final Scope scope) {
        final Scope targetScope = this.getTargetScope(scope);
        final ReminderPreferences reminderPreferences = targetScope.getInstance(ReminderPreferences.class);
        final ConsentPreferences gdprPreferences = targetScope.getInstance(ConsentPreferences.class);
        final DebugPreferences configurablePreferences = targetScope.getInstance(DebugPreferences.class);
        final EmailPreferences marketoPreferences = targetScope.getInstance(EmailPreferences.class);
        return new ScreenSelector(reminderPreferences, gdprPreferences, configurablePreferences, marketoPreferences);
    }

    @Override
    public Scope getTargetScope(final Scope scope) {
        return scope;
    }

    @Override
    public ScreenSelector createInstance(final Scope scope) {
        return createScreenSelector(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
