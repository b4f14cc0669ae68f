/*
 * Registers the purchase, trial, preference and language bindings. The first two interfaces bind
 * to their implementations as eager singletons, unlike the rest, and DefaultLanguageSettings binds
 * to itself.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.migration.SettingsMigratePreferencesImpl;
import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreference;
import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl;
import toothpick.config.Module;

public final class ServiceBindingsModule extends Module {

    public ServiceBindingsModule() {
        bind(SubscriptionInteractor.class).to(SubscriptionInteractorImpl.class).singletonInScope();
        bind(LifetimeInteractor.class).to(LifetimeInteractorImpl.class).singletonInScope();
        bind(BillingInteractor.class).to(BillingInteractorImpl.class).singletonInScope();
        bind(PremiumStatusProvider.class).to(PremiumStatusInteractor.class).singletonInScope();
        bind(TrialInteractor.class).to(TrialInteractorImpl.class).singletonInScope();
        bind(TrialPreference.class).to(TrialPreferencesImpl.class).singletonInScope();
        bind(SettingsMigratePreferences.class).to(SettingsMigratePreferencesImpl.class).singletonInScope();
        bind(PromoPolicy.class).to(PromoPolicyImpl.class).singletonInScope();
        bind(DefaultLanguageSettings.class).singletonInScope();
    }
}
