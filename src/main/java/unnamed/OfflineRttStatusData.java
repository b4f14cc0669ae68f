/*
 * Mutable holder of three offline RTT flags: whether the feature is on, and whether its button is
 * visible and selected. Equality, hashing and the text form cover all three flags. RttPreviewData,
 * RttRecognitionData and RttTranslationData each embed one and fold its hash into their own.
 */
package unnamed;

public final class OfflineRttStatusData {
    private boolean isOfflineRttEnabled;
    private boolean isOfflineRttButtonVisible;
    private boolean isOfflineRttButtonSelected;

    public OfflineRttStatusData(boolean isOfflineRttEnabled, boolean isOfflineRttButtonVisible, boolean isOfflineRttButtonSelected) {
        this.isOfflineRttEnabled = isOfflineRttEnabled;
        this.isOfflineRttButtonVisible = isOfflineRttButtonVisible;
        this.isOfflineRttButtonSelected = isOfflineRttButtonSelected;
    }

    public final boolean isOfflineRttEnabled() {
        return this.isOfflineRttEnabled;
    }

    public final boolean isOfflineRttButtonVisible() {
        return this.isOfflineRttButtonVisible;
    }

    public final boolean isOfflineRttButtonSelected() {
        return this.isOfflineRttButtonSelected;
    }

    /**
     * Each setter changes a field that equals and hashCode read. An instance must not be mutated
     * while it serves as a hash key, directly or inside another value.
     */
    public final void setOfflineRttEnabled(boolean enabled) {
        this.isOfflineRttEnabled = enabled;
    }

    public final void setOfflineRttButtonVisible(boolean visible) {
        this.isOfflineRttButtonVisible = visible;
    }

    public final void setOfflineRttButtonSelected(boolean selected) {
        this.isOfflineRttButtonSelected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OfflineRttStatusData) {
                OfflineRttStatusData other = (OfflineRttStatusData)obj;
                if (this.isOfflineRttEnabled == other.isOfflineRttEnabled && this.isOfflineRttButtonVisible == other.isOfflineRttButtonVisible && this.isOfflineRttButtonSelected == other.isOfflineRttButtonSelected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Each flag maps to 1 or 0 and is folded with factor 31. For example, enabled, not visible
        // and selected give (1*31+0)*31+1 = 962. The eight flag combinations yield eight distinct
        // values.
        int enabledHash = this.isOfflineRttEnabled ? 1 : 0;
        int visibleHash = this.isOfflineRttButtonVisible ? 1 : 0;
        int selectedHash = this.isOfflineRttButtonSelected ? 1 : 0;

        return (enabledHash * 31 + visibleHash) * 31 + selectedHash;
    }

    @Override
    public String toString() {
        return "RttOfflineStatusData(isOfflineRttEnabled=" + this.isOfflineRttEnabled + ", isOfflineRttButtonVisible=" + this.isOfflineRttButtonVisible + ", isOfflineRttButtonSelected=" + this.isOfflineRttButtonSelected + ")";
    }
}
