/*
 * Decides which reminder, consent or promo dialog to show on a launch, if any, and returns its
 * screen id or an empty string. tryLaunch reads counters, flags and timestamps from the reminder,
 * consent and email preference stores. It then checks the cases in a fixed priority: a
 * debug-chosen dialog, the rate dialog, the email dialog, and last a chain of consent and promo
 * dialogs. Each show helper writes back to ReminderPreferences so the same dialog is not picked
 * again at once. release adds to the notes-list count that tryLaunch compares against, capped at
 * 10.
 */
package unnamed;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenSelector implements Launcher {
    private static final String DIALOG_ID_RATE = "rate_dialog_screen";
    private static final String DIALOG_ID_EMAIL = "dialog_marketo_email";
    private static final String DIALOG_ID_RTR_PROMO = "rtr_promo_screen";
    private static final String DIALOG_ID_GDPR_PERMIT_ANALYTICS = "gdpr_dialog_permit_analytics";
    private static final String DIALOG_ID_GDPR_PERMIT_ADS = "gdpr_dialog_permit_ads";

    public static final Companion companion = new Companion(null);

    private final ReminderPreferences reminderPreferences;
    private final ConsentPreferences gdprPreferences;
    private final DebugPreferences configurablePreferences;
    private final EmailPreferences marketoPreferences;
    /**
     * Length of one "day" in milliseconds. twoWeeksMillis and thirtyDaysMillis are fixed from it
     * at construction, so a change to the debug toggles only takes effect in a new instance.
     */
    private final long baseIntervalMillis;
    private final long twoWeeksMillis;
    private final long thirtyDaysMillis;

    public ScreenSelector(
        ReminderPreferences reminderPreferences,
        ConsentPreferences gdprPreferences,
        DebugPreferences configurablePreferences,
        EmailPreferences marketoPreferences
    ) {
        Intrinsics.checkParameterIsNotNull(reminderPreferences, "reminderPreferences");
        Intrinsics.checkParameterIsNotNull(gdprPreferences, "gdprPreferences");
        Intrinsics.checkParameterIsNotNull(configurablePreferences, "configurablePreferences");
        Intrinsics.checkParameterIsNotNull(marketoPreferences, "marketoPreferences");
        this.reminderPreferences = reminderPreferences;
        this.gdprPreferences = gdprPreferences;
        this.configurablePreferences = configurablePreferences;
        this.marketoPreferences = marketoPreferences;

        // In debug mode one "day" lasts one second, so the reminders come up quickly
        baseIntervalMillis = configurablePreferences.isDebugEnabled() &&
            configurablePreferences.isGdprReminderEnabled() ? 1_000L : 86_400_000L;
        // With the normal day, 14 days is 1,209,600,000 ms and 30 days is 2,592,000,000 ms; in
        // debug they shrink to 14,000 ms and 30,000 ms.
        twoWeeksMillis = baseIntervalMillis * 14;
        thirtyDaysMillis = baseIntervalMillis * 30;
    }

    /**
     * A time of 0 means no timestamp was stored, so it never counts as due; any other time is due
     * once more than thirtyDaysMillis has passed since it by the current clock.
     */
    private final boolean isOlderThanThirtyDays(long time) {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
        long timeInMillis = instance.getTimeInMillis();
        return !(time == 0L) && timeInMillis - time > thirtyDaysMillis;
    }

    /**
     * Same rule as isOlderThanThirtyDays but with the two-week window; a stored 0 is never due.
     */
    private final boolean isOlderThanTwoWeeks(long time) {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
        long timeInMillis = instance.getTimeInMillis();
        return !(time == 0L) && timeInMillis - time > twoWeeksMillis;
    }

    /**
     * Turns a stored timestamp string into millis. An empty string reads as 0, which the age
     * checks treat as never set, while any other non-numeric text throws NumberFormatException.
     */
    private final long parseLongOrZero(String value) {
        if (value.length() == 0) {
            return 0L;
        }
        return Long.parseLong(value);
    }

    /**
     * When the dialog is shown because of the notes count (rateDue false), both counts are reset;
     * when it is shown because 30 days passed, the counts are kept. Setting the key flag blocks
     * the count-based trigger while the flag stays set, and the new showing time restarts the
     * 30-day wait.
     */
    private final String showRateDialog(boolean rateDue) {
        if (!rateDue) {
            reminderPreferences.resetNotesListCount();
            reminderPreferences.resetAppSessionCount();
        }
        reminderPreferences.setHasKeyUsed(true);
        reminderPreferences.updateLastRateShowingTime();
        return DIALOG_ID_RATE;
    }

    // Maps the dialog chosen in the debug settings to its screen
    private final String pickScreenForDialogId() {
        int gdprReminderMode = configurablePreferences.getGdprReminderMode();
        // Any mode value not matched below falls back to the rate dialog.
        if (gdprReminderMode != R.id.adsReminderRB) {
            if (gdprReminderMode != R.id.analyticsReminderRB) {
                if (gdprReminderMode != R.id.emailReminderRB) {
                    if (gdprReminderMode != R.id.promoReminderRB) {
                        return DIALOG_ID_RATE;
                    }
                    return DIALOG_ID_RTR_PROMO;
                }
                return DIALOG_ID_EMAIL;
            }
            return DIALOG_ID_GDPR_PERMIT_ANALYTICS;
        }
        return DIALOG_ID_GDPR_PERMIT_ADS;
    }

    /**
     * Shared pattern of the show helpers: reset the notes count and stamp the last-shown time.
     * That stamp makes promoDue false for the next two weeks, which holds back the whole consent
     * and promo chain.
     */
    private final String showMarketoEmail() {
        reminderPreferences.resetNotesListCount();
        reminderPreferences.updateLastShownTime();
        reminderPreferences.updateEmailShownTime();
        return DIALOG_ID_EMAIL;
    }

    private final String showAnalyticsPermit() {
        reminderPreferences.resetNotesListCount();
        reminderPreferences.updateLastShownTime();
        // Counts showings; tryLaunch offers this dialog only while the counter is below 2.
        reminderPreferences.incrementAnalyticsCounter();
        return DIALOG_ID_GDPR_PERMIT_ANALYTICS;
    }

    private final String showAdsPermit() {
        reminderPreferences.resetNotesListCount();
        reminderPreferences.updateLastShownTime();
        // Counts showings; tryLaunch offers the ads permit only while adsCount is below 2.
        reminderPreferences.incrementAdsCount();
        return DIALOG_ID_GDPR_PERMIT_ADS;
    }

    private final String showRtrPromo() {
        reminderPreferences.resetNotesListCount();
        reminderPreferences.updateLastShownTime();
        // tryLaunch offers the promo only while isPromoShown is false.
        reminderPreferences.markPromoShown();
        return DIALOG_ID_RTR_PROMO;
    }

    @Override
    public String tryLaunch(String screen) {
        Intrinsics.checkParameterIsNotNull(screen, "screen");
        int notesListCount = reminderPreferences.getNotesListCount();
        boolean keyUsed = reminderPreferences.hasKeyUsed();
        // The email counts as shown when its stored time is anything other than the string "0".
        boolean emailShown = !Intrinsics.areEqual(reminderPreferences.getEmailShownTime(), "0");
        int appSessionCount = reminderPreferences.getAppSessionCount();
        boolean analyticsEnabled = gdprPreferences.isAnalyticsEnabled();
        boolean adsEnabled = gdprPreferences.isAdsEnabled();
        boolean hasPendingEmail = marketoPreferences.hasPendingEmail();
        boolean promoShown = reminderPreferences.isPromoShown();
        // rateDue and promoDue are computed before the debug check, so a malformed timestamp
        // throws even when a debug dialog is forced.
        boolean rateDue = isOlderThanThirtyDays(parseLongOrZero(reminderPreferences.getLastRateShowingTime()));
        boolean promoDue = isOlderThanTwoWeeks(parseLongOrZero(reminderPreferences.getLastShownTime()));
        int analyticsCounter = reminderPreferences.getAnalyticsCounter();
        int adsCount = reminderPreferences.getAdsCount();

        // The debug override wins over every other rule and changes no stored counters.
        if (configurablePreferences.isDebugEnabled()) {
            if (configurablePreferences.isGdprReminderModeSet()) {
                return pickScreenForDialogId();
            }
        }
        // Reads as (count >= 2 and key unused) or rateDue. Example: count 3, key unused and a
        // rating 5 days ago gives the rate dialog through the count; count 0, key used and a
        // rating 31 days ago gives it through rateDue.
        if (notesListCount >= 2 && !keyUsed || rateDue) {
            return showRateDialog(rateDue);
        }
        // The email dialog needs at least one app session, the rating key used, no pending email
        // and no earlier email showing.
        if (appSessionCount > 0 && keyUsed && !hasPendingEmail && !emailShown) {
            return showMarketoEmail();
        }
        // The chain runs only when two weeks have passed since the last dialog, the key is used
        // and the email was shown. With analytics on, the promo comes first when ads are also on,
        // else the ads permit while adsCount is below 2. With analytics off, the analytics permit
        // comes first until shown twice. Example: analytics off, analyticsCounter 2, ads off and
        // adsCount 1 gives the ads permit.
        if (promoDue && keyUsed && emailShown) {
            if (analyticsEnabled) {
                if (adsEnabled && !promoShown) {
                    return showRtrPromo();
                }
                if (!adsEnabled && adsCount < 2) {
                    return showAdsPermit();
                }
            } else if (analyticsCounter < 2) {
                return showAnalyticsPermit();
            } else if (adsEnabled && !promoShown) {
                return showRtrPromo();
            } else {
                if (!adsEnabled && adsCount < 2) {
                    return showAdsPermit();
                }
            }
        }
        // An empty string means no dialog this time, which includes the case where every chain
        // condition fails.
        return "";
    }

    @Override
    public void release() {
        // The count only increments while below 10, so it rests at 10; tryLaunch only needs it to
        // reach 2.
        if (reminderPreferences.getNotesListCount() < 10) {
            reminderPreferences.incrementNotesListCount();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
