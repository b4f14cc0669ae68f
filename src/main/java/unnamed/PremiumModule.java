package unnamed;

public final class PremiumModule extends BaseModule {

    public PremiumModule(Class<? extends Configurator> premiumConfigurator) {
        super();

        Preconditions.checkParameter(premiumConfigurator, "premiumConfigurator");

        bind(Configurator.class).to(premiumConfigurator).register();
        bind(DistributionInteractor.class).to(DistributionInteractorImpl.class).register();
        bind(PromocodeRepository.class).to(ResolverPromocodeRepository.class).register();
        bind(PromocodeAttemptStore.class).to(PromocodeAttemptStorage.class).register();
        bind(PromocodeInteractor.class).to(PromocodeInteractorImpl.class).register();
        bind(PromocodeActivator.class).to(PromocodeActivatorImpl.class).register();
        bind(PromocodeLocalStorage.class).to(ServerInteractorImpl.class).register();
    }
}
