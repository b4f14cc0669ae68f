/*
 * The trial of the premium features: a few free unlocks, counted in TrialPreference.
 */
package unnamed;

public interface TrialInteractor {
    boolean isUnlockAvailable();

    void unlock();

    int getAvailableCount();

    boolean shouldShowTrialDialog();

    int getTrialDialogType();
}
