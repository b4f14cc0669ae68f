/*
 * Contract for live translation: recognize streams camera recognition events, translate turns the
 * recognized text into a result, and reset clears both.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface RealtimeTranslator {

    LanguageSelection.LanguagePair getLanguagePair();

    Observable<RtrEvent> recognize(CameraInfo cameraInfoForRtr);

    void reset();

    Single<TranslateResult> translate();

    String getRecognizedText();

    TranslateResult getTranslateResult();

}
