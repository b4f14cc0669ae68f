/*
 * What the camera screen shows while a photo is recognized: the flashlight and whether the camera
 * button takes presses.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData;

public final class PhotoRecognitionData {
    private final FlashlightData flashlightData;
    private final boolean cameraButtonEnabled;

    public PhotoRecognitionData(FlashlightData flashlightData, boolean cameraButtonEnabled) {
        this.flashlightData = flashlightData;
        this.cameraButtonEnabled = cameraButtonEnabled;
    }

    public final FlashlightData getFlashlightData() {
        return this.flashlightData;
    }

    public final boolean isCameraButtonEnabled() {
        return this.cameraButtonEnabled;
    }
}
