/*
 * Registers data-layer bindings when constructed. Most types bind to themselves as singletons,
 * while two interfaces are bound to their Impl-style implementation classes, also as singletons.
 */
package unnamed;

import toothpick.config.Module;

public final class DataBindingsModule extends Module {

    public DataBindingsModule() {
        bind(DateFormatter.class).singletonInScope();
        bind(LanguageFormatter.class).singletonInScope();
        bind(StartApplicationEventStore.class).singletonInScope();
        bind(PurchaseHistoryStore.class).singletonInScope();
        bind(ConversionEventInteractor.class).singletonInScope();
        bind(PurchaseEventInteractor.class).singletonInScope();
        bind(StartApplicationEventInteractor.class).singletonInScope();
        bind(AnalyticsInteractor.class).to(AnalyticsTrackerImpl.class).singletonInScope();
        bind(MarketoRepository.class).to(EmailTokenSender.class).singletonInScope();
        bind(MarketoInteractor.class).to(MarketoInteractorImpl.class).singletonInScope();
    }
}
