/*
 * Click handler that saves the edited translation: it passes the field's text to
 * updateTranslatedText, keeps a copy in tempText, calls cancelChanges, then schedules
 * onExitTranslateClick with a 150 delay.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards

import android.os.Handler
import android.view.View

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppEditText
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync

internal class NoteFragmentTranslateInitViewsClosure(private val fragment: NoteFragmentTranslate) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.noteCallback.updateTranslatedText(
                fragment.view!!.findViewById<AppEditText>(R.id.translateTextTV).text.toString()
        )

        // The field is read a second time, still before cancelChanges, so tempText holds the same
        // text that was just saved.
        fragment.tempText =
                fragment.view!!.findViewById<AppEditText>(R.id.translateTextTV).text.toString()

        fragment.cancelChanges()

        Handler().postDelayedAsync(Runnable {
            fragment.noteCallback.onExitTranslateClick()
        }, 150L)
    }
}
