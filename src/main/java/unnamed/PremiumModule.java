/*
 * Toothpick module that binds the premium feature's interfaces to their implementations, with the
 * configurator bound to whatever class the caller passes in.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import toothpick.config.Module;

public final class PremiumModule extends Module {

    public PremiumModule(Class<? extends Configurator> premiumConfigurator) {
        super();

        Intrinsics.checkParameterIsNotNull(premiumConfigurator, "premiumConfigurator");

        // The caller picks the Configurator implementation; each factory that resolves
        // Configurator in this scope receives an instance of that class.
        bind(Configurator.class).to(premiumConfigurator);
        bind(DistributionInteractor.class).to(DistributionInteractorImpl.class);
        bind(PromocodeRepository.class).to(ResolverPromocodeRepository.class);
        bind(PromocodeAttemptStore.class).to(PromocodeAttemptStorage.class);
        bind(PromocodeInteractor.class).to(PromocodeInteractorImpl.class);
        bind(PromocodeActivator.class).to(PromocodeActivatorImpl.class);
        bind(PromocodeLocalStorage.class).to(ServerInteractorImpl.class);
    }
}
