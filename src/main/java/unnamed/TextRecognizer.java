package unnamed;

import io.reactivex.Observable;
import java.util.List;

public interface TextRecognizer {

    List<OcrLanguage> getLanguages();

    Observable<RecognitionResult> recognize(CameraInfo cameraInfoForRtr);

    void reset();

    String getRecognizedText();

}
