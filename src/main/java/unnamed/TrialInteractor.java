/*
 * The trial of the premium features: a few free unlocks, counted in TrialPreference. The callers ask
 * the same questions under several names; each of those is one of the five members below.
 */
package unnamed;

public interface TrialInteractor {
    boolean isUnlockAvailable();

    void unlock();

    int getAvailableCount();

    boolean shouldShowTrialDialog();

    int getTrialDialogType();

    default boolean isTrialAvailable() { return isUnlockAvailable(); }

    default boolean canUnlock() { return isUnlockAvailable(); }

    default boolean hasTrialAttempts() { return isUnlockAvailable(); }

    default boolean isTrialActive() { return isUnlockAvailable(); }

    default boolean needShowTrialDialog() { return shouldShowTrialDialog(); }

    default boolean isTrialDialogNeeded() { return shouldShowTrialDialog(); }

    default int getTrialDialogCount() { return getTrialDialogType(); }

    default int getTrialScreenArg() { return getTrialDialogType(); }

    default int getRemainingTrials() { return getTrialDialogType(); }

    default int getTrialAttemptsLeft() { return getTrialDialogType(); }

    default int getUsedTrialNotes() { return getAvailableCount(); }
}
