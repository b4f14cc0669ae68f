/*
 * Immutable value bundling flashlight data, a language pair, offline RTT flags, text and a
 * translation engine. The constructor rejects null for every field. equals, hashCode and toString
 * cover all five fields in declaration order, matching RttRecognitionData plus the engine.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;
import kotlin.jvm.internal.Intrinsics;

public final class RttPreviewData {
    private final FlashlightData flashlightData;
    private final LanguageSelection.LanguagePair languagePair;
    private final OfflineRttStatusData offlineData;
    private final String text;
    private final TranslationEngine engine;

    public RttPreviewData(FlashlightData flashlightData,
                          LanguageSelection.LanguagePair languagePair,
                          OfflineRttStatusData offlineData,
                          String text,
                          TranslationEngine engine) {
        // Each check throws, naming the parameter, before any field is assigned, so no partly
        // built instance is returned.
        Intrinsics.checkParameterIsNotNull(flashlightData, "flashlightData");
        Intrinsics.checkParameterIsNotNull(languagePair, "languagePair");
        Intrinsics.checkParameterIsNotNull(offlineData, "offlineData");
        Intrinsics.checkParameterIsNotNull(text, "text");
        Intrinsics.checkParameterIsNotNull(engine, "engine");
        this.flashlightData = flashlightData;
        this.languagePair = languagePair;
        this.offlineData = offlineData;
        this.text = text;
        this.engine = engine;
    }

    public final TranslationEngine getEngine() {
        return this.engine;
    }

    public final FlashlightData getFlashlightData() {
        return this.flashlightData;
    }

    /**
     * Returns the mutable flags object that equals and hashCode read, so changing its flags
     * changes this value's equality and hash.
     */
    public final OfflineRttStatusData getOfflineData() {
        return this.offlineData;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once. Otherwise the other object must be an RttPreviewData, and
        // each field must match under null-safe areEqual.
        if (this != obj) {
            if (!(obj instanceof RttPreviewData)) {
                return false;
            }

            RttPreviewData other = (RttPreviewData) obj;
            if (!Intrinsics.areEqual(this.flashlightData, other.flashlightData) || !Intrinsics.areEqual(this.languagePair, other.languagePair) || !Intrinsics.areEqual(this.offlineData, other.offlineData) || !Intrinsics.areEqual(this.text, other.text) || !Intrinsics.areEqual(this.engine, other.engine)) {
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
        // A null field counts as 0, and each running hash is multiplied by 31 before the next is
        // added, with int overflow wrapping. Example: if every field hashes to 1, the result is
        // ((((1*31+1)*31+1)*31+1)*31+1) = 954305.
        FlashlightData flashlight = this.flashlightData;
        int engineHash = 0;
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
        int textHash;
        if (textValue != null) {
            textHash = textValue.hashCode();
        } else {
            textHash = 0;
        }

        TranslationEngine engineValue = this.engine;
        if (engineValue != null) {
            engineHash = engineValue.hashCode();
        }

        return ((((flashlightHash * 31 + pairHash) * 31 + offlineHash) * 31 + textHash) * 31 + engineHash);
    }

    @Override
    public String toString() {
        // The text lists every field in constructor order, each formatted by its own toString.
        return "RttPreviewData(flashlightData=" + this.flashlightData + ", languagePair=" + this.languagePair + ", offlineData=" + this.offlineData + ", text=" + this.text + ", engine=" + this.engine + ")";
    }

    public final LanguageSelection.LanguagePair getLanguagePair() {
        return this.languagePair;
    }
}
