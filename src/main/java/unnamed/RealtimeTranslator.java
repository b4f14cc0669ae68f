package unnamed;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface RealtimeTranslator {

    TranslationLanguages.LanguagePair getLanguagePair();

    Observable<RecognitionResult> recognize(CameraInfo cameraInfoForRtr);

    void reset();

    Single<TranslateResult> translate();

    String getRecognizedText();

    TranslateResult getTranslateResult();

}
