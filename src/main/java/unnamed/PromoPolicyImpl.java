/*
 * Decides whether to show the promotion from a stored purchased flag. On the first call while the
 * preferences are not marked migrated, it sets that flag for users installed before the promo
 * start, with a non-null installer package and installInfo.isNeverUpdated false. It then marks
 * migration done whatever the result, so later calls only read the flag.
 */
package unnamed;

import java.util.Calendar;

import com.mitavik.mobile.textgrabber.app.data.preference.migration.PaidMigratePreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromoPolicyImpl implements PromoPolicy {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    private final PaidMigratePreferences preferences;
    private final InstallInfo installInfo;

    private final void updatePromoState() {
        if (preferences.isMigrated()) {
            return;
        }

        // All three checks must hold; failing any one leaves the purchased flag unchanged, but
        // migration is still recorded.
        if (isInstalledBeforePromoStart() && hasInstallReferrer() && isNotPaidUser()) {
            preferences.setPurchased();
        }

        preferences.setMigrated();
    }

    private final boolean isNotPaidUser() {
        // Simply the negation of installInfo.isNeverUpdated.
        return !installInfo.isNeverUpdated();
    }

    private final boolean isInstalledBeforePromoStart() {
        // True when the first install time is strictly earlier than the promo start in epoch
        // milliseconds.
        return Companion.getPromoStart(companion) > installInfo.getFirstInstallTime();
    }

    private final boolean hasInstallReferrer() {
        return installInfo.getInstallerPackage() != null;
    }

    public static final class Companion {
        public static final long getPromoStart(Companion $this) {
            return $this.getPromoStartMillis();
        }

        /**
         * Calendar.set changes only year, month and day, so the hour, minute, second and time zone
         * come from the moment of the call, and the result shifts within that day from call to
         * call.
         */
        private final long getPromoStartMillis() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(2018, 6, 4);
            Intrinsics.checkExpressionValueIsNotNull(calendar, "calendar");
            return calendar.getTimeInMillis();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public PromoPolicyImpl(PaidMigratePreferences preferencesPaid, InstallInfo installInfo) {
        Intrinsics.checkParameterIsNotNull(preferencesPaid, "preferencesPaid");
        Intrinsics.checkParameterIsNotNull(installInfo, "installInfo");
        this.preferences = preferencesPaid;
        this.installInfo = installInfo;
    }

    @Override
    public boolean shouldShowPromo() {
        // Migration runs before the flag is read, so even the first call sees its effect.
        updatePromoState();
        return this.preferences.isPurchased();
    }
}
