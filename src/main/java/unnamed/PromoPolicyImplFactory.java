/*
 * Toothpick factory that builds a PromoPolicyImpl. createInstance calls createPromoPolicy, which
 * takes the paid-migration preferences and install info from the given scope and passes them to
 * the constructor in that order.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferences;

public final class PromoPolicyImplFactory implements Factory<PromoPolicyImpl> {
    public PromoPolicyImpl createPromoPolicy(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        PaidMigratePreferences paidMigratePreferences = targetScope.getInstance(PaidMigratePreferences.class);
        InstallInfo installInfo = targetScope.getInstance(InstallInfo.class);
        return new PromoPolicyImpl(paidMigratePreferences, installInfo);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // No other scope is picked, so lookups use the scope passed in.
        return scope;
    }

    @Override
    public PromoPolicyImpl createInstance(Scope scope) {
        return createPromoPolicy(scope);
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
