/*
 * Immutable value bundling flashlight data, a language pair, offline RTT flags and text, with
 * equals, hashCode and toString over those four fields. It has the same shape as RttPreviewData
 * without the engine, and as RttTranslationData without the camera flag.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;
import kotlin.jvm.internal.Intrinsics;

public final class RttRecognitionData {
    private final FlashlightData flashlightData;
    private final LanguageSelection.LanguagePair languagePair;
    private final OfflineRttStatusData offlineData;
    private final String text;

    public RttRecognitionData(FlashlightData flashlightData,
                              LanguageSelection.LanguagePair languagePair,
                              OfflineRttStatusData offlineData,
                              String text) {
        // Nulls are rejected before any assignment, and the fields are final, so every field of a
        // built instance is non-null.
        Intrinsics.checkParameterIsNotNull(flashlightData, "flashlightData");
        Intrinsics.checkParameterIsNotNull(languagePair, "languagePair");
        Intrinsics.checkParameterIsNotNull(offlineData, "offlineData");
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.flashlightData = flashlightData;
        this.languagePair = languagePair;
        this.offlineData = offlineData;
        this.text = text;
    }

    public final FlashlightData getFlashlightData() {
        return this.flashlightData;
    }

    /**
     * The returned object is mutable and feeds equals and hashCode, so changing it changes how
     * this value compares and hashes.
     */
    public final OfflineRttStatusData getOfflineData() {
        return this.offlineData;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once and a different type returns false. Otherwise all four
        // fields must match under null-safe areEqual.
        if (this != obj) {
            if (!(obj instanceof RttRecognitionData)) {
                return false;
            }

            RttRecognitionData other = (RttRecognitionData) obj;
            if (!Intrinsics.areEqual(this.flashlightData, other.flashlightData)
                    || !Intrinsics.areEqual(this.languagePair, other.languagePair)
                    || !Intrinsics.areEqual(this.offlineData, other.offlineData)
                    || !Intrinsics.areEqual(this.text, other.text)) {
                return false;
            }
        }

        return true;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with factor 31, counting a null field as 0 and letting int
        // arithmetic wrap. Example: four fields each hashing to 1 give ((1*31+1)*31+1)*31+1 =
        // 30784.
        FlashlightData flashlight = this.flashlightData;
        int textHash = 0;
        int offlineHash = 0;
        int flashlightHash;
        if (flashlight != null) {
            flashlightHash = flashlight.hashCode();
        } else {
            flashlightHash = 0;
        }

        LanguageSelection.LanguagePair pair = this.languagePair;
        int pairHash;
        if (pair != null) {
            pairHash = pair.hashCode();
        } else {
            pairHash = 0;
        }

        OfflineRttStatusData offline = this.offlineData;
        if (offline != null) {
            offlineHash = offline.hashCode();
        }

        String textValue = this.text;
        if (textValue != null) {
            textHash = textValue.hashCode();
        }

        return (((flashlightHash * 31 + pairHash) * 31 + offlineHash) * 31 + textHash);
    }

    @Override
    public String toString() {
        // Lists every field in constructor order, each through its own toString.
        return "RttRecognitionData(flashlightData=" + this.flashlightData + ", languagePair=" + this.languagePair + ", offlineData=" + this.offlineData + ", text=" + this.text + ")";
    }

    public final LanguageSelection.LanguagePair getLanguagePair() {
        return this.languagePair;
    }
}
