package unnamed;

public final class RttSharedData {
    private RttOfflineStatusData rttOfflineStatusData;

    public final RttOfflineStatusData getRttOfflineStatusData() {
        return this.rttOfflineStatusData;
    }

    public RttSharedData(RttOfflineStatusData rttOfflineStatusData) {
        ckh.h(rttOfflineStatusData, "rttOfflineStatusData");
        super();
        this.rttOfflineStatusData = rttOfflineStatusData;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RttSharedData) {
                RttSharedData that = (RttSharedData)other;
                if (ckh.n(this.rttOfflineStatusData, that.rttOfflineStatusData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        RttOfflineStatusData data = this.rttOfflineStatusData;
        return data != null ? data.hashCode() : 0;
    }

    public String toString() {
        return "RttSharedData(rttOfflineStatusData=" + this.rttOfflineStatusData + ")";
    }
}
