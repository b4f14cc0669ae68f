/*
 * Shows one offline language pair row with the short source and target codes, a formatted
 * description of the pair and a radio button. The adapter creates the holder through inflate. bind
 * then sets the texts and the shared selection state together and hands row clicks to the dialog's
 * list callback. getIsoName cuts each short code out of the language's short name.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.offline.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.holder.LanguageViewHolder
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options.LanguageDialogCallback
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.translate_language_options.OfflineLanguageDialogFragment
import com.mitavik.mobile.textgrabber.full.R

class OfflineLanguageViewHolder(val v: View) : LanguageViewHolder(v) {

    private val mainLayout = v.findViewById<ViewGroup>(R.id.mainCL)
    private val pairLayout = v.findViewById<ViewGroup>(R.id.pairLayoutLL)
    private val sourceShortName = v.findViewById<TextView>(R.id.itemSourceTV)
    private val targetShortName = v.findViewById<TextView>(R.id.itemTargetTV)
    private val languagesPairText = v.findViewById<TextView>(R.id.pairTV)
    private val selectedRadioButton: RadioButton = v.findViewById<RadioButton>(R.id.selectedIV)
    private val arrowView = v.findViewById<ImageView>(R.id.arrowIV)

    companion object {
        private const val TAG = "OfflineLanguageViewHolder"

        fun inflate(parent: ViewGroup): OfflineLanguageViewHolder {
            return OfflineLanguageViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.offline_language_item, parent, false)
            )
        }
    }

    /**
     * A row counts as selected only when the selected pair is itself a LanguagePair equal to this
     * item. The same flag goes to every child view and to the radio button, so they stay in step.
     */
    override fun bind(item: Any, callback: LanguageDialogCallback, selectedPair: Any) {
        // The adapter sends only LanguagePair items to this holder, so any other item type is
        // treated as a broken state.
        if (item !is Note.LanguagePair) throw IllegalStateException("item isn't Note.LanguagePair!")

        val isSelected = selectedPair is Note.LanguagePair && item == selectedPair
        pairLayout.isSelected = isSelected
        selectedRadioButton.isChecked = isSelected
        sourceShortName.isSelected = isSelected
        targetShortName.isSelected = isSelected
        languagesPairText.isSelected = isSelected
        arrowView.isSelected = isSelected

        val item = item as Note.LanguagePair

        // Example: a short name "ENus" is shown as "EN".
        sourceShortName.text = getIsoName(item.sourceLanguage.getShortName(v.context))
        targetShortName.text = getIsoName(item.targetLanguage.getShortName(v.context))
        languagesPairText.text = String.format(
            v.context.getString(R.string.offline_language_dialog_language_pair_text),
            item.sourceLanguage.getName(v.context), item.targetLanguage.getName(v.context)
        )

        // The callback must be an OfflineLanguageDialogFragment.ListCallback. Any other
        // LanguageDialogCallback fails the cast with a ClassCastException when the row is clicked.
        mainLayout.setOnClickListener {
            (callback as OfflineLanguageDialogFragment.ListCallback).onItemClick(item)
        }

    }

    // The ISO code is the leading run of uppercase letters of the short name
    private fun getIsoName(rawISO: String): String {
        // The anchored pattern finds no match when the name does not start with an uppercase
        // letter, as with "en", and then an IllegalStateException is thrown.
        val targetRegex = "^[A-Z]+"
        val result = targetRegex.toRegex().find(rawISO)
        return result?.value ?: throw IllegalStateException("can't find ISO for offline ISO-regex")
    }


}
