/*
 * Maps a tick number to a fixed test RecognitionResult that pairs a canned text with an empty
 * list, so a timer stream can feed staged recognition results without a camera.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.rtr

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult

import io.reactivex.functions.Function

/**
 * A stateless object, so the same instance can be passed straight to Observable.map.
 */
internal object TestRtrRecognizeFunction : Function<Long, RecognitionResult> {

    override fun apply(t: Long): RecognitionResult {
        // Ticks 0 through 9 each pick their own hard-coded string. Any other Long, including
        // negative values and values of 10 or more, falls to the else text. Through
        // TestRtrRecognizeInteractor only 0 to 9 arrive, because that stream takes ten ticks.
        val recognizedText = when (t) {
            0L -> "Lordem ipsum d0l0r sit 21et, condasctetur adidapiscing elit, sed do eadmod tadmpor incididunt ut labore et dolore magna aliqua."
            1L -> "Lor12em i2psum dol12or sit amet, cons12ectetur adip12iscing elit, sed do ei21usmod tempor incididunt ut labore et dolore magna aliqua."
            2L -> "Lorem i12qpsum dolor sit am12et, consecte1tur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."
            3L -> "Lorem ipsum do211lor sit amet, cons21ectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."
            4L -> "Lorem i121psum dolasor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."
            5L -> "Lorem ipsum dolor sit amet, cons1ectetur adipiscing elit, sed do easiusmod tempor incididunt ut labore et dolore magna aliqua."
            6L -> "Lorem ipsum dolor sit amet, con1sectetu2r adi121iscing elit, sed do eiusmod tempo21dqwr incididunt ut labore et dolore magna aliqua."
            7L -> "Lore21m ipsu12m dolor sit amet, consectetur adipisci21ng elit, sasd do eiusmod tempor incididunt ut labore et dolore magna aliqua."
            8L -> "Lorem ipsum doloras sit amet, consectatur adispiscing elit, sed do eiusmod tempor incididunt 12ut labore et dolore magna aliqua."
            9L -> "Lorem ipsum dolor sit amet, consectetuar adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."
            else -> "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."
        }
        // The second argument is always an empty list, whatever the tick.
        return RecognitionResult(recognizedText, emptyList())
    }
}
