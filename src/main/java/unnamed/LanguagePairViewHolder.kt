/*
 * Renders one offline language pair row: two short code labels, a line with both full names, and a
 * selected state. bind rejects items that are not LanguageSelection.LanguagePair. It marks every child view
 * selected when the item equals the current selection, and it sends clicks on the whole row to the
 * dialog's list callback. create inflates the row layout without attaching it to the parent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

class LanguagePairViewHolder(private val v: View) : ItemViewHolder(v) {

  private val mainLayout: ViewGroup = v.findViewById(R.id.mainCL)!!
  private val pairLayout: ViewGroup = v.findViewById(R.id.pairLayoutLL)!!
  private val sourceText: TextView = v.findViewById(R.id.itemSourceTV)!!
  private val targetText: TextView = v.findViewById(R.id.itemTargetTV)!!
  private val pairText: TextView = v.findViewById(R.id.pairTV)!!
  private val selectedRadio: RadioButton = v.findViewById(R.id.selectedIV)!!
  private val arrowIcon: ImageView = v.findViewById(R.id.arrowIV)!!

  companion object {
    fun create(parent: ViewGroup): LanguagePairViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(
          R.layout.offline_language_languages_pair_layout, parent, false)
      return LanguagePairViewHolder(view)
    }
  }

  private fun extractIsoCode(shortName: String): String {
    // Takes the leading run of uppercase Latin letters, so "EN-US" gives "EN". A name that does
    // not start with one throws IllegalStateException.
    return "^[A-Z]+".toRegex().find(shortName)?.value
        ?: throw IllegalStateException("can't find ISO for offline ISO-regex")
  }

  override fun bind(item: Any, listener: ItemCallback, selectedItem: Any) {
    if (item !is LanguageSelection.LanguagePair) {
      throw IllegalStateException("item isn't LanguageSelection.LanguagePair!")
    }


    // A selection of any other type counts as nothing selected; a match needs equals on the pair.
    val isSelected = if (selectedItem is LanguageSelection.LanguagePair) item == selectedItem else false

    pairLayout.isSelected = isSelected
    selectedRadio.isChecked = isSelected
    sourceText.isSelected = isSelected
    targetText.isSelected = isSelected
    pairText.isSelected = isSelected
    arrowIcon.isSelected = isSelected

    val pair = item

    val sourceLabel = extractIsoCode(pair.source.getShortName(v.context))
    val targetLabel = extractIsoCode(pair.target.getShortName(v.context))

    sourceText.text = sourceLabel
    targetText.text = targetLabel

    val pairFormat = v.context.getString(R.string.language_pair_format)
    val pairLabel = String.format(pairFormat, pair.source.getName(v.context),
        pair.target.getName(v.context))
    pairText.text = pairLabel

    // The listener is cast only when the row is clicked, so a callback of another type fails at
    // click time, not during bind.
    mainLayout.setOnClickListener { (listener as OfflineLanguageDialogFragment.LanguageSelectListener).onItemSelected(pair) }
  }

}
