/*
 * Mutable holder for the camera info used by realtime recognition, with equality and hashing based
 * only on that one field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RecognitionData {
    private CameraInfo cameraInfoForRtr;

    public RecognitionData(final CameraInfo cameraInfoForRtr) {
        this.cameraInfoForRtr = cameraInfoForRtr;
    }

    public final CameraInfo getCameraInfoForRtr() {
        return this.cameraInfoForRtr;
    }

    public final void setCameraInfoForRtr(final CameraInfo cameraInfoForRtr) {
        this.cameraInfoForRtr = cameraInfoForRtr;
    }

    @Override
    public boolean equals(final Object o) {
        // Two holders are equal when Intrinsics.areEqual reports that their cameraInfoForRtr values match;
        // nothing else is compared.
        return this == o || (o instanceof RecognitionData && Intrinsics.areEqual(this.cameraInfoForRtr, ((RecognitionData)o).cameraInfoForRtr));
    }

    @Override
    public int hashCode() {
        final CameraInfo cameraInfoForRtr = this.cameraInfoForRtr;
        int hashCode;
        // A null camera info hashes to 0, so all empty holders share one hash.
        if (cameraInfoForRtr != null) {
            hashCode = cameraInfoForRtr.hashCode();
        }
        else {
            hashCode = 0;
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return "CameraInfoSharedData(cameraInfoForRtr=" + this.cameraInfoForRtr + ")";
    }
}
