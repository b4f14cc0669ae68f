/*
 * Click handler that saves the edited original text and leaves editing: it sends the field's text
 * to noteCallback.updateOriginalText, calls cancelChanges, then schedules onExitOriginalClick with
 * a 150 delay.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards

import android.os.Handler
import android.view.View

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppEditText
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync

internal class NoteFragmentOriginalInitViewsClosure3(private val fragment: NoteFragmentOriginal) : View.OnClickListener {

    override fun onClick(v: View) {
        // The text is read and sent before cancelChanges runs, so the saved value is what the user
        // typed.
        fragment.noteCallback.updateOriginalText(
                fragment.view!!.findViewById<AppEditText>(R.id.originalTextAET).text.toString()
        )

        fragment.cancelChanges()

        Handler().postDelayedAsync(Runnable {
            fragment.noteCallback?.onExitOriginalClick()
        }, 150L)
    }
}
