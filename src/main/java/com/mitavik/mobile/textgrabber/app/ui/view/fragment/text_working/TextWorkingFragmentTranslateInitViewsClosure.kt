/*
 * Handles the click that leaves translation editing. It pushes the edited text to noteCallback,
 * keeps the text in tempText and calls cancelChanges. After a short delay it asks noteCallback to
 * exit translation.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

import android.os.Handler
import android.view.View
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppEditText
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync

internal class TextWorkingFragmentTranslateInitViewsClosure(
    private val fragment: TextWorkingFragmentTranslate
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // view!! throws if the fragment has no view, and the text is read here and read again for
        // tempText.
        fragment.noteCallback.updateTranslatedText(
            fragment.view!!.findViewById<AppEditText>(R.id.translateTextTV).text.toString()
        )
        fragment.tempText = fragment.view!!.findViewById<AppEditText>(R.id.translateTextTV).text.toString()
        fragment.cancelChanges()
        val hideKeyboardDuration = 150L
        // onExitTranslateClick runs only after this delay, not within the click itself.
        postDelayedAsync(Handler(), ExitTranslateRunnable(this), hideKeyboardDuration)
    }

    private class ExitTranslateRunnable(
        private val listener: TextWorkingFragmentTranslateInitViewsClosure
    ) : Runnable {
        override fun run() {
            listener.fragment.noteCallback.onExitTranslateClick()
        }
    }
}
