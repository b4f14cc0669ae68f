/*
 * Base holder for rows in a language options list, whose subclasses draw one item given a list
 * callback and the currently selected language.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.LanguageOptionsDialogFragment

abstract class LanguageViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The item arrives as Any, so each subclass checks or casts it to the row type it draws.
     */
    abstract fun bind(item: Any, callback: LanguageOptionsDialogFragment.ListCallback, selectedLang: TextGrabberLanguage)

}
