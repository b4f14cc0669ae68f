/*
 * Rx error consumer that reports any throwable it receives to Logger.e, using the
 * "TextWorkingPresenter" tag and toString text.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.text_working

import com.mitavik.mobile.textgrabber.app.util.Logger

import io.reactivex.functions.Consumer

internal object TextWorkingPresenterOnTransitionResultClosure : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logger.e("TextWorkingPresenter", error.toString())
    }
}
