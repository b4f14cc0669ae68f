/*
 * Runs realtime recognition with the languages saved in RecognizePreferences and keeps the text of
 * the most recent event so it can be read later.
 */
package com.mitavik.mobile.textgrabber.app.interactor.camera

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.CameraInfoForRtr
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RealtimeRecognitionInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr.RtrEvent
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import io.reactivex.Observable

import javax.inject.Inject

class CameraRealtimeRecognitionInteractorImpl @Inject constructor(
    private val realtimeRecognitionInteractor: RealtimeRecognitionInteractor,
    private val recognizePreferences: RecognizePreferences
) : CameraRealtimeRecognitionInteractor {

    private var text = ""

    /**
     * The languages are read once, when the observable is built, so a change to the preference
     * applies only to streams created after it. Each emitted event overwrites text.
     */
    override fun getRtrObservable(cameraInfoForRtr: CameraInfoForRtr): Observable<RtrEvent> =
        realtimeRecognitionInteractor.getRtrObservable(
            languages = recognizePreferences.getRecognizeLanguages(),
            cameraInfoForRtr = cameraInfoForRtr
        ).doOnNext { text = it.text }!!

    override fun getLanguages(): List<TextGrabberLanguage> =
        recognizePreferences.getRecognizeLanguages()

    override fun getRecognizedText(): String = text

    /**
     * Clears only the stored text. A stream that is still active sets it again on its next event.
     */
    override fun reset() {
        text = ""
    }
}
