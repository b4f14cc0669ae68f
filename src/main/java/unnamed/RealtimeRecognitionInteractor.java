/*
 * Runs realtime recognition over one camera setup for the given languages, producing RtrEvent
 * values.
 */
package unnamed;

import io.reactivex.Observable;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

public interface RealtimeRecognitionInteractor {
   Observable<RtrEvent> recognize(List<? extends TextGrabberLanguage> languages, CameraInfo cameraInfo);
}
