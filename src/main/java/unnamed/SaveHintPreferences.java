/*
 * Two-call contract for a one-time save hint: query whether it was shown, then mark it shown.
 */
package unnamed;

public interface SaveHintPreferences {
    public boolean isSaveHintShown();
    public void markSaveHintShown();
}
