/*
 * Runs realtime recognition over one camera setup for the given languages, producing RtrEvent
 * values.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

public interface RealtimeRecognitionInteractor {
   caa<RtrEvent> recognize(List<? extends TextGrabberLanguage> languages, CameraInfo cameraInfo);
}
