/*
 * Shows a group header in the language list. bind sets groupTV from the bound item, and inflate
 * builds the holder from options_language_group without attaching it to the parent.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options.LanguageDialogCallback

class LanguageGroupViewHolder(val v: View) : LanguageViewHolder(v) {
    private var groupTV: TextView = v.findViewById(R.id.groupTV)
    override fun bind(item: Any, callback: LanguageDialogCallback, selectedLang: Any) {
        // Only an Int item is treated as a string resource id. Any other item leaves the recycled
        // view's previous text in place, and the callback and selection are ignored.
        if (item is Int) groupTV.text = v.resources.getString(item)
    }

    companion object {
        fun inflate(parent: ViewGroup): LanguageGroupViewHolder =
                LanguageGroupViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.options_language_group, parent, false))
    }

}
