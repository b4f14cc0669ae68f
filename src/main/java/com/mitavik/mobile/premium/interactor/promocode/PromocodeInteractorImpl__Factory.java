/*
 * Builds a PromocodeInteractorImpl for the Toothpick injector. createInstance asks the given scope
 * for each of the six constructor dependencies, one by one, and hands them to the constructor in
 * parameter order, so every one of them must be resolvable from that scope. getTargetScope returns
 * the scope it was given, so the instance is created in the scope that asked for it.
 */
package com.mitavik.mobile.premium.interactor.promocode;

import com.mitavik.mobile.premium.PremiumConfigurator;
import com.mitavik.mobile.premium.data.repository.PromocodeRepository;
import com.mitavik.mobile.premium.data.source.preferences.promocode.PromocodeAttemptPreferences;
import com.mitavik.mobile.premium.interactor.promocode.local.LocalInteractor;
import com.mitavik.mobile.premium.interactor.promocode.server.ServerInteractor;
import com.mitavik.mobile.rxjava.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory class for {@link com.mitavik.mobile.premium.interactor.promocode.PromocodeInteractorImpl}
 * representing its creation process
 */
public final class PromocodeInteractorImpl__Factory implements Factory {
  /**
   * Builds a new interactor on every call; nothing here keeps the result, so any reuse depends on
   * how the binding is set up elsewhere.
   */
  @Override public Object createInstance(Scope scope) {
    SchedulerProvider schedulerProvider = scope.getInstance(SchedulerProvider.class);
    LocalInteractor localInteractor = scope.getInstance(LocalInteractor.class);
    ServerInteractor serverInteractor = scope.getInstance(ServerInteractor.class);
    PromocodeAttemptPreferences attemptPreferences = scope.getInstance(PromocodeAttemptPreferences.class);
    PromocodeRepository promocodeRepository = scope.getInstance(PromocodeRepository.class);
    PremiumConfigurator premiumConfigurator = scope.getInstance(PremiumConfigurator.class);
    return new PromocodeInteractorImpl(schedulerProvider, localInteractor, serverInteractor, attemptPreferences, promocodeRepository, premiumConfigurator);
  }

  /**
   * Each of the single-letter overrides in this class returns a fixed false.
   */
  @Override public boolean a() {
    return false;
  }

  @Override public boolean c() {
    return false;
  }

  @Override public boolean d() {
    return false;
  }

  @Override public boolean e() {
    return false;
  }

  /**
   * Returns the requesting scope unchanged.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean g() {
    return false;
  }
}
