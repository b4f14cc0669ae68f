/*
 * Binds one language row in a selectable list: a row showing a LanguageEntry is marked when its
 * language equals the currently selected TextGrabberLanguage. Tapping either text reports the entry to the
 * listener passed into bind. Rows are built through Factory.create and filled again by bind each
 * time they are reused.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

class NoteLanguageHolder(v: View): ItemViewHolder(v) {

    private val sourceTextView = itemView.findViewById<TextView>(R.id.itemSourceTV)!!
    private val shortNameView = itemView.findViewById<TextView>(R.id.shortNameTV)!!
    private val radioButton = itemView.findViewById<RadioButton>(R.id.selectRB)!!

    /**
     * Items that are not a LanguageEntry leave the row untouched; for entries, selectedLang must
     * be an TextGrabberLanguage and callback a LanguageSelectListener, or the casts throw.
     */
    override fun bind(item: Any, callback: ItemCallback, selectedLang: Any) {
        if (item is LanguageConstants.LanguageEntry) {
            val entry = item
            val selectedLanguage = selectedLang as TextGrabberLanguage
            val isSelected = (entry.language == selectedLanguage).also { isSelected ->
                sourceTextView.isSelected = isSelected
                radioButton.isChecked = isSelected
            }
            // A non-empty short name is cut down to its leading capitals (the ISO code), so one that
            // starts with a lower-case letter or a digit throws; an empty one hides the label but
            // keeps its space.
            entry.language.getShortName(itemView.context).also { shortName ->
                if (shortName.isNotEmpty()) {
                    shortNameView.visibility = View.VISIBLE
                    shortNameView.text = shortName.extractIsoCode()
                    shortNameView.isSelected = isSelected
                }
                else shortNameView.visibility = View.INVISIBLE
            }
            sourceTextView.text = entry.getName(itemView.context)
            sourceTextView.setOnClickListener { notifySelected(entry, callback as SettingsDialogFragment.LanguageSelectListener) }
            shortNameView.setOnClickListener { notifySelected(entry, callback as SettingsDialogFragment.LanguageSelectListener) }
        }
    }

    private fun notifySelected(entry: LanguageConstants.LanguageEntry, listener: SettingsDialogFragment.LanguageSelectListener) {
        listener.onLanguageSelected(entry)
    }

    // Leading upper-case letters of the short name are the ISO code
    private fun String.extractIsoCode(): String {
        return "^[A-Z]+".toRegex().find(this)?.value
                ?: throw IllegalStateException("can't find ISO for online ISO-regex")
    }

    companion object Factory {
        fun create(parent: ViewGroup): NoteLanguageHolder {
            // attachToRoot is false because the list adds the view itself; parent only supplies
            // the layout params.
            return LayoutInflater.from(parent.context).inflate(R.layout.item_source_lang, parent, false).run {
                NoteLanguageHolder(this)
            }
        }
    }
}
