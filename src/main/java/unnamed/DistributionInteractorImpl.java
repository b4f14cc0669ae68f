package unnamed;

public final class DistributionInteractorImpl implements DistributionInteractor {
    private final Configurator premiumConfigurator;

    public DistributionInteractorImpl(Configurator premiumConfigurator) {
        Preconditions.checkParameter(premiumConfigurator, "premiumConfigurator");
        this.premiumConfigurator = premiumConfigurator;
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        DistributedTime distributedTime = this.premiumConfigurator.getDistributedTime();
        return currentTimeMillis > distributedTime.getStart().getTime() && currentTimeMillis < distributedTime.getEnd().getTime();
    }
}
