/*
 * Wraps the offline translation status object that the state presenters read and update. The
 * getter returns the held object itself, so flag changes made through it are visible to every
 * holder of this RttSharedData. Equality, hashing and toString depend only on that object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RttSharedData {
    private OfflineRttStatusData rttOfflineStatusData;

    public final OfflineRttStatusData getRttOfflineStatusData() {
        return this.rttOfflineStatusData;
    }

    public RttSharedData(OfflineRttStatusData rttOfflineStatusData) {
        super();
        Intrinsics.checkParameterIsNotNull(rttOfflineStatusData, "rttOfflineStatusData");
        this.rttOfflineStatusData = rttOfflineStatusData;
    }

    /**
     * Identity returns true at once. Otherwise the result is equal only for another RttSharedData
     * whose status objects are equal under Intrinsics.areEqual, which treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RttSharedData) {
                RttSharedData that = (RttSharedData)other;
                if (Intrinsics.areEqual(this.rttOfflineStatusData, that.rttOfflineStatusData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        OfflineRttStatusData data = this.rttOfflineStatusData;
        // Delegates to the status object's hash so that the hash stays consistent with equals.
        return data != null ? data.hashCode() : 0;
    }

    public String toString() {
        return "RttSharedData(rttOfflineStatusData=" + this.rttOfflineStatusData + ")";
    }
}
