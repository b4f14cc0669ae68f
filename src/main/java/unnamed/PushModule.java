/*
 * Registers the push bindings: TagsCollector and SendScheduler to the caller's classes, OneSignalTracker and StoreOpenedHandler
 * as themselves, and OneSignalInteractor to OneSignalInteractorImpl, all as singletons.
 */
package unnamed;

import toothpick.config.Module;

import kotlin.jvm.internal.Intrinsics;

/**
 * Module for dependency injection container
 * Install PushModule(...) for push tags tracking
 */
public final class PushModule extends Module {
    public PushModule(Class<? extends TagsCollector> tagsCollectorClass, Class<? extends SendScheduler> sendSchedulerClass) {
        super();
        // Both class arguments are checked for null before any binding is made.
        Intrinsics.checkParameterIsNotNull(tagsCollectorClass, "tagsCollectorClass");
        Intrinsics.checkParameterIsNotNull(sendSchedulerClass, "sendSchedulerClass");
        this.bind(TagsCollector.class).to(tagsCollectorClass).singletonInScope();
        this.bind(SendScheduler.class).to(sendSchedulerClass).singletonInScope();
        this.bind(OneSignalTracker.class).singletonInScope();
        this.bind(OneSignalInteractor.class).to(OneSignalInteractorImpl.class).singletonInScope();
        this.bind(StoreOpenedHandler.class).singletonInScope();
    }
}
