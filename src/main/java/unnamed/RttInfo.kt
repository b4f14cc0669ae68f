/*
 * Bundles flashlight data, language pair and offline status; as a data class, it compares by all
 * three.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.ui.presentation.camera.view.FlashlightData

data class RttInfo(val flashlightData: FlashlightData,
                   val languagePair: LanguageSelection.LanguagePair,
                   val offlineData: OfflineRttStatusData)
