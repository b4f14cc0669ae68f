/*
 * Tells whether the current wall-clock time lies strictly inside the configurator's distributed
 * time window.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class DistributionInteractorImpl implements DistributionInteractor {
    private final Configurator premiumConfigurator;

    public DistributionInteractorImpl(Configurator premiumConfigurator) {
        Intrinsics.checkParameterIsNotNull(premiumConfigurator, "premiumConfigurator");
        this.premiumConfigurator = premiumConfigurator;
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        DistributedTime distributedTime = this.premiumConfigurator.getDistributedTime();
        // Both bounds are exclusive and compared in milliseconds: with start 1000 and end 2000, a
        // current time of 1000 or 2000 gives false and 1500 gives true.
        return currentTimeMillis > distributedTime.getStart().getTime() && currentTimeMillis < distributedTime.getEnd().getTime();
    }
}
