/*
 * Shows a group heading row in the language list; inflate builds the holder from the group layout,
 * and bind fills its one text view.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.LanguageOptionsDialogFragment

class LanguageGroupViewHolder(val v: View) : LanguageViewHolder(v) {
    private var groupTV: TextView = v.findViewById(R.id.groupTV)

    override fun bind(item: Any, callback: LanguageOptionsDialogFragment.ListCallback, selectedLang: TextGrabberLanguage) {
        // Only an Int string resource id is shown; any other item leaves groupTV unchanged, and
        // the callback and selected language are not used.
        if (item is Int) {
            groupTV.text = v.resources.getString(item)
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): LanguageGroupViewHolder {
            // Passing false leaves the view unattached, because RecyclerView attaches it itself.
            return LanguageGroupViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.options_language_group, parent, false))
        }
    }
}
