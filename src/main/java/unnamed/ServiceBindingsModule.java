/*
 * Registers the purchase, trial, preference and language bindings. The first two interfaces bind
 * to their implementations as eager singletons, unlike the rest, and DefaultLanguageSettings binds
 * to itself.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreference;
import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreferencesImpl;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl;

public final class ServiceBindingsModule extends BindingModule {

    public ServiceBindingsModule() {
        bind(SubscriptionInteractor.class).to(SubscriptionInteractorImpl.class).asEagerSingleton();
        bind(LifetimeInteractor.class).to(LifetimeInteractorImpl.class).asEagerSingleton();
        bind(BillingInteractor.class).to(BillingInteractorImpl.class).asSingleton();
        bind(PremiumStatusProvider.class).to(PremiumStatusInteractor.class).asSingleton();
        bind(TrialInteractor.class).to(TrialInteractorImpl.class).asSingleton();
        bind(TrialPreference.class).to(TrialPreferencesImpl.class).asSingleton();
        bind(MigrationPreferences.class).to(MigrationPreferencesStore.class).asSingleton();
        bind(PromoPolicy.class).to(PromoPolicyImpl.class).asSingleton();
        bind(DefaultLanguageSettings.class).asSingleton();
    }
}
