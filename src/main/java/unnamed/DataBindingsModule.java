/*
 * Registers data-layer bindings when constructed. Most types bind to themselves as singletons,
 * while two interfaces are bound to their Impl-style implementation classes, also as singletons.
 */
package unnamed;

public final class DataBindingsModule extends BindingModule {

    public DataBindingsModule() {
        bind(DateFormatter.class).asSingleton();
        bind(LanguageFormatter.class).asSingleton();
        bind(StartApplicationEventStore.class).asSingleton();
        bind(PurchaseHistoryStore.class).asSingleton();
        bind(ConversionEventInteractor.class).asSingleton();
        bind(PurchaseEventInteractor.class).asSingleton();
        bind(StartApplicationEventInteractor.class).asSingleton();
        bind(AnalyticsInteractor.class).to(AnalyticsTrackerImpl.class).asSingleton();
        bind(EmailTokenSender.class).asSingleton();
        bind(MarketoInteractor.class).to(MarketoInteractorImpl.class).asSingleton();
    }
}
