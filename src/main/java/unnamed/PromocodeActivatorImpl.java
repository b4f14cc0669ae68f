/*
 * Validates and applies promocodes against the configurator's table of codes and their durations.
 * A raw code is normalized and looked up in getTimestamps; on apply it becomes a PromocodeDB
 * record starting now, with an expiry derived from the table value. The normalized code is stored
 * as the configurator's session key before the record is saved to the repository.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodeActivatorImpl implements PromocodeActivator {
    public static final PromocodeActivatorImplCompanion Companion = new PromocodeActivatorImplCompanion(null);
    private final Configurator configurator;
    private final PromocodeRepository promocodeRepository;

    public static final class PromocodeActivatorImplCompanion {
        private PromocodeActivatorImplCompanion() {
        }

        public PromocodeActivatorImplCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public PromocodeActivatorImpl(Configurator premiumConfigurator, PromocodeRepository promocodeRepository) {
        Intrinsics.checkParameterIsNotNull(premiumConfigurator, "premiumConfigurator");
        Intrinsics.checkParameterIsNotNull(promocodeRepository, "promocodeRepository");
        this.configurator = premiumConfigurator;
        this.promocodeRepository = promocodeRepository;
    }

    @Override
    public boolean isValid(String rawCodeName) {
        Intrinsics.checkParameterIsNotNull(rawCodeName, "rawCodeName");
        // Validity means only that the normalized code is a key in the table; the duration value
        // is not examined here.
        return this.configurator.getTimestamps().containsKey(PromocodeActivator.normalizer.normalize(rawCodeName));
    }

    @Override
    public void applyPromocode(String rawCodeName) {
        long applicationTimestamp;
        Intrinsics.checkParameterIsNotNull(rawCodeName, "rawCodeName");
        // The code is normalized inside isValid and again below with the same normalizer, so the
        // saved code equals the lookup key.
        if (isValid(rawCodeName)) {
            String normalize = PromocodeActivator.normalizer.normalize(rawCodeName);
            Long l = (Long) this.configurator.getTimestamps().get(normalize);
            // A key mapped to null yields a duration of 0, so the record expires at the moment it
            // is created; a value of 3600 instead gives an expiry 3,600,000 ms after the current
            // time.
            if (l != null) {
                applicationTimestamp = l.longValue();
            } else {
                applicationTimestamp = 0;
            }
            // the configured value is in seconds
            PromocodeDB promo = new PromocodeDB(0L, normalize, System.currentTimeMillis(), System.currentTimeMillis() + (applicationTimestamp * 1000), false, 1, null);
            // The session key is set before the save, so the configurator already holds the code
            // even if saving fails.
            this.configurator.setSessionKey(normalize);
            this.promocodeRepository.save(promo);
            return;
        }
        // Codes that fail isValid end with IllegalStateException, and nothing is stored or changed
        // in that case.
        throw new IllegalStateException("Incorrect promocode!");
    }
}
