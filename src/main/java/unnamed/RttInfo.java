/*
 * What the camera screen shows of a real-time translation: the flashlight, the language pair and
 * the offline translation button's status.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;

public final class RttInfo {
    private final FlashlightData flashlightData;
    private final LanguageSelection.LanguagePair languagePair;
    private final OfflineRttStatusData rttOfflineStatusData;

    public RttInfo(FlashlightData flashlightData, LanguageSelection.LanguagePair languagePair, OfflineRttStatusData rttOfflineStatusData) {
        this.flashlightData = flashlightData;
        this.languagePair = languagePair;
        this.rttOfflineStatusData = rttOfflineStatusData;
    }

    public final FlashlightData getFlashlightData() {
        return this.flashlightData;
    }

    public final LanguageSelection.LanguagePair getLanguagePair() {
        return this.languagePair;
    }

    public final OfflineRttStatusData getRttOfflineStatusData() {
        return this.rttOfflineStatusData;
    }
}
