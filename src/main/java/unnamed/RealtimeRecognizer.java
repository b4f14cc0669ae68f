/*
 * Live text recognizer that streams recognition events for the source languages held in
 * LanguageListStore and keeps the text of the latest event for getRecognizedText. The language
 * list is read from the store on each recognize and getLanguages call, so a changed list applies
 * at the next call. reset only empties the kept text and does not touch any running stream.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RealtimeRecognizer implements TextRecognizer {

    private final RealtimeRecognitionInteractor realtimeRecognitionInteractor;
    private final LanguageListStore recognizePreferences;
    /**
     * Starts as "", is replaced by each emitted event's text, and is emptied by reset.
     */
    private String text;

    public RealtimeRecognizer(RealtimeRecognitionInteractor realtimeRecognitionInteractor,
                              LanguageListStore recognizePreferences) {
        Intrinsics.checkNotNullParameter(realtimeRecognitionInteractor, "realtimeRecognitionInteractor");
        Intrinsics.checkNotNullParameter(recognizePreferences, "recognizePreferences");
        this.realtimeRecognitionInteractor = realtimeRecognitionInteractor;
        this.recognizePreferences = recognizePreferences;
        text = "";
    }

    /**
     * The doOnNext callback writes the text through this static helper, which assigns without any
     * check.
     */
    public static final void setText(RealtimeRecognizer recognizer, String text) {
        recognizer.text = text;
    }

    @Override
    public Observable<RtrEvent> recognize(CameraInfo cameraInfoForRtr) {
        Intrinsics.checkNotNullParameter(cameraInfoForRtr, "cameraInfoForRtr");
        // The language list is fetched when recognize is called; the text updates only while
        // subscribed, and events reach downstream unchanged.
        Observable<RtrEvent> observable = realtimeRecognitionInteractor.recognize(recognizePreferences.getSourceLanguages(), cameraInfoForRtr)
                .doOnNext(new Consumer<RtrEvent>() {
                    @Override
                    public final void accept(RtrEvent it) {
                        setText(RealtimeRecognizer.this, it.getText());
                    }
                });
        Intrinsics.checkNotNullExpressionValue(observable, "realtimeRecognitionInter\u2026OnNext { text = it.text }");
        return observable;
    }

    @Override
    public void reset() {
        text = "";
    }

    @Override
    public String getRecognizedText() {
        return text;
    }

    @Override
    public List<TextGrabberLanguage> getLanguages() {
        return recognizePreferences.getSourceLanguages();
    }
}
