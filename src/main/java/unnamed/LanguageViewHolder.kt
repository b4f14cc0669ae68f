/*
 * Displays one selectable language row. create inflates the row layout, bind fills in the full and
 * two-letter names for an TextGrabberLanguage and wires a row click, and updateSelection lets the adapter
 * set the checked state from outside. The checkbox state is always copied into the selected state
 * of both labels so their styling follows it.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import android.view.LayoutInflater
import android.view.View
import unnamed.ListAdapter.CheckedCallback
import unnamed.ListAdapter.CheckedItem
import unnamed.ListAdapter.ItemCheckListener
import unnamed.ListAdapter.RowViewHolder
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppTextView

/**
 * Holder of a language item in the list.
 */
class LanguageViewHolder(private val view: View, private val adapterCallback: CheckedCallback) : RowViewHolder(view){

    private val mainLayout: RelativeLayout = itemView.findViewById(R.id.mainFL)!!
    private val languageNameView: AppTextView = itemView.findViewById(R.id.languageNameATV)!!
    private val shortNameView: TextView = itemView.findViewById(R.id.shortNameTV)!!
    private val selectCheckBox: CheckBox = itemView.findViewById(R.id.selectCB)!!

    companion object {
        const val layoutResId = R.layout.list_item_language

        fun create(parent: ViewGroup, callback: CheckedCallback) : LanguageViewHolder{
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the list attaches the row itself.
            return LanguageViewHolder(inflater.inflate(layoutResId, parent, false), callback)
        }
    }

    fun updateSelection(value: CheckedItem){
        selectCheckBox.isChecked = value.isChecked
        shortNameView.isSelected = value.isChecked
        languageNameView.isSelected = value.isChecked
    }

    override fun bind(item: Any, callback: ItemCheckListener) {
        if(item is TextGrabberLanguage) {
            languageNameView.text = view.context.resources.getString(item.nameResId)
            // Shows the first two characters of the language's code.
            shortNameView.text = item.getShortName(view.context).substring(0, 2)
            mainLayout.setOnClickListener {
                // The listener gets the state the row would switch to; if it returns false, the
                // click changes nothing.
                if (callback.onLanguageChecked(!selectCheckBox.isChecked, item)) {
                    selectCheckBox.performClick()
                    shortNameView.isSelected = selectCheckBox.isChecked
                    languageNameView.isSelected = selectCheckBox.isChecked

                    adapterCallback.onCheckedChanged(selectCheckBox.isChecked, adapterPosition)
                }
            }
        }
    }
}
