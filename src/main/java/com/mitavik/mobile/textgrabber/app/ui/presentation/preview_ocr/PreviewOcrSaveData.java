/*
 * Immutable value pairing an engine number with the isPreviewOcr flag, compared and hashed on both
 * fields.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview_ocr;

public final class PreviewOcrSaveData {
    public final int engine;
    public final boolean isPreviewOcr;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PreviewOcrSaveData) {
                PreviewOcrSaveData previewOcrSaveData = (PreviewOcrSaveData) obj;
                // Instances are equal only when both engine and isPreviewOcr match. The same
                // instance returns true at once, and null or another type returns false.
                if (this.engine == previewOcrSaveData.engine) {
                    boolean z;
                    if (this.isPreviewOcr == previewOcrSaveData.isPreviewOcr) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        // Example: engine 2 with isPreviewOcr true gives 2 * 31 + 1 = 63, and with false gives 62.
        // A large engine wraps on overflow, which stays consistent with equals.
        int hashCode2 = this.engine * 31;
        if (this.isPreviewOcr) {
            hashCode = 1;
        } else {
            hashCode = 0;
        }
        return hashCode2 + hashCode;
    }

    @Override
    public String toString() {
        // Produces text such as PreviewOcrSaveData(engine=2, isPreviewOcr=true).
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PreviewOcrSaveData(engine=");
        stringBuilder.append(this.engine);
        stringBuilder.append(", isPreviewOcr=");
        stringBuilder.append(this.isPreviewOcr);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public PreviewOcrSaveData(int i, boolean z) {
        this.engine = i;
        this.isPreviewOcr = z;
    }
}
