/*
 * Runs realtime recognition over one camera setup for the given languages, producing RtrEvent
 * values.
 */
package unnamed;

import java.util.List;

public interface RealtimeRecognitionInteractor {
   caa<RtrEvent> recognize(List<? extends OcrLanguage> languages, CameraInfo cameraInfo);
}
