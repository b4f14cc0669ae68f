/*
 * Immutable value bundling flashlight data, a language pair, offline RTT flags, text and whether
 * the camera button is enabled. The four object fields are null-checked on construction, and
 * equals, hashCode and toString cover all five fields.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;
import kotlin.jvm.internal.Intrinsics;

public final class RttTranslationData {
    private final FlashlightData flashlightData;
    private final LanguageSelection.LanguagePair languagePair;
    private final OfflineRttStatusData offlineData;
    private final String text;
    private final boolean cameraButtonEnabled;

    public RttTranslationData(FlashlightData flashlightData,
                              LanguageSelection.LanguagePair languagePair,
                              OfflineRttStatusData offlineData,
                              String text,
                              boolean cameraButtonEnabled) {
        // The boolean needs no check. Each of the four object arguments throws, naming the
        // parameter, before any field is set.
        Intrinsics.checkParameterIsNotNull(flashlightData, "flashlightData");
        Intrinsics.checkParameterIsNotNull(languagePair, "languagePair");
        Intrinsics.checkParameterIsNotNull(offlineData, "offlineData");
        Intrinsics.checkParameterIsNotNull(text, "text");
        this.flashlightData = flashlightData;
        this.languagePair = languagePair;
        this.offlineData = offlineData;
        this.text = text;
        this.cameraButtonEnabled = cameraButtonEnabled;
    }

    public final FlashlightData getFlashlightData() {
        return this.flashlightData;
    }

    /**
     * Shares the mutable flags object that equals and hashCode read, so changing those flags
     * changes this value's equality and hash.
     */
    public final OfflineRttStatusData getOfflineData() {
        return this.offlineData;
    }

    public final boolean isCameraButtonEnabled() {
        return this.cameraButtonEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof RttTranslationData)) {
                return false;
            }

            RttTranslationData other = (RttTranslationData) obj;
            // Compares the same four object fields as RttRecognitionData, plus
            // cameraButtonEnabled, so two states that differ only in that flag are unequal.
            if (!Intrinsics.areEqual(this.flashlightData, other.flashlightData) || !Intrinsics.areEqual(this.languagePair, other.languagePair) || !Intrinsics.areEqual(this.offlineData, other.offlineData) || !Intrinsics.areEqual(this.text, other.text) || this.cameraButtonEnabled != other.cameraButtonEnabled) {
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
        // Null object fields count as 0. The four object hashes are folded with factor 31, and the
        // boolean then adds 1 when enabled and 0 otherwise.
        FlashlightData flashlight = this.flashlightData;
        int textHash = 0;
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
        int offlineHash;
        if (offline != null) {
            offlineHash = offline.hashCode();
        } else {
            offlineHash = 0;
        }

        String textValue = this.text;
        if (textValue != null) {
            textHash = textValue.hashCode();
        }

        // Example: four object hashes of 1 give leadingHash (1*31+1)*31+1 = 993. The result is
        // then (993*31+1)*31+1 = 954305 when the camera button is enabled, and 954304 when it is
        // not.
        int leadingHash = (flashlightHash * 31 + pairHash) * 31 + offlineHash;
        int cameraHash = this.cameraButtonEnabled ? 1 : 0;

        return (leadingHash * 31 + textHash) * 31 + cameraHash;
    }

    @Override
    public String toString() {
        return "RttTranslationData(flashlightData=" + this.flashlightData + ", languagePair=" + this.languagePair + ", offlineData=" + this.offlineData + ", text=" + this.text + ", isCameraButtonEnabled=" + this.cameraButtonEnabled + ")";
    }

    public final LanguageSelection.LanguagePair getLanguagePair() {
        return this.languagePair;
    }
}
