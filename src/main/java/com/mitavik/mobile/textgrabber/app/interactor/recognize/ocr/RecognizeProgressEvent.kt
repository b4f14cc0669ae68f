/*
 * Progress event carrying a percentage, annotated as limited to the range 0 through 100.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

import android.support.annotation.IntRange

class RecognizeProgressEvent(@IntRange(from = 0L, to = 100L) val progress: Int) : RecognizeEvent()
