/*
 * Shows one selectable language row. bind marks the label, radio button and short-name badge as
 * selected when the item's language is the very instance passed as the current selection. It shows
 * the leading capital letters of the language's short name as the badge and routes taps on the
 * label or badge to the dialog's list callback. inflate builds the holder from
 * options_language_item without attaching it to the parent.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options.LanguageDialogCallback
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options.OnlineLanguageDialogFragment
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils

class LanguageItemViewHolder(val v: View) : LanguageViewHolder(v) {
    private val itemTV: TextView = v.findViewById(R.id.itemSourceTV)
    private val shortNameTV: TextView = v.findViewById(R.id.shortNameTV)

    private val selectRB: RadioButton = v.findViewById(R.id.selectRB)
    override fun bind(item: Any, callback: LanguageDialogCallback, selectedLang: Any) {
        if (item is LanguageUtils.LanguageLabeledItem) {
            // This compares by reference, so an equal but distinct language object is not marked
            // selected; selectedLang must be a TextGrabberLanguage or the cast throws.
            val isSelected: Boolean = item.language === selectedLang as TextGrabberLanguage
            itemTV.isSelected = isSelected
            selectRB.isChecked = isSelected
            val rawISO = item.language.getShortName(v.context)
            // An empty short name hides the badge with INVISIBLE, which keeps its space in the
            // layout. A short name such as "FRa" shows "FR", and a non-empty name that does not
            // start with a capital letter makes getIsoName throw.
            if (rawISO.isNotEmpty()) {
                shortNameTV.visibility = View.VISIBLE
                shortNameTV.text = getIsoName(rawISO)
                shortNameTV.isSelected = isSelected
            } else {
                shortNameTV.visibility = View.INVISIBLE
            }
            itemTV.text = item.getLabel(v.context)
            // The callback must be an OnlineLanguageDialogFragment.ListCallback, and the label and
            // the badge report the same item through clickAction.
            itemTV.setOnClickListener { _ -> clickAction(item, callback as OnlineLanguageDialogFragment.ListCallback) }
            shortNameTV.setOnClickListener { _ -> clickAction(item, callback as OnlineLanguageDialogFragment.ListCallback) }
        }
    }

    // The ISO code is the leading run of capital letters in the short name
    private fun getIsoName(rawISO: String): String = "^[A-Z]+".toRegex().find(rawISO)?.value
            ?: error("can't find ISO for online ISO-regex")

    private fun clickAction(item: LanguageUtils.LanguageLabeledItem, callback: OnlineLanguageDialogFragment.ListCallback) {
        callback.onItemClick(item)
    }


    companion object {
        private val TAG: String = LanguageItemViewHolder::class.java.simpleName
        fun inflate(parent: ViewGroup): LanguageItemViewHolder {
            return LanguageItemViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.options_language_item, parent, false))
        }
    }
}
