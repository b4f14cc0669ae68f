/*
 * Contract for live recognizers: the languages in use, a stream of recognition events from the
 * camera, reset, and the latest recognized text.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import io.reactivex.Observable;
import java.util.List;

public interface TextRecognizer {

    List<TextGrabberLanguage> getLanguages();

    Observable<RtrEvent> recognize(CameraInfo cameraInfoForRtr);

    void reset();

    String getRecognizedText();

}
