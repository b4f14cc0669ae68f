/*
 * Binds one language row, which holds a name, a two-letter code and a checkbox that both a row
 * click and the adapter can change. On a click, the row first asks RecognizeLanguagesCallback
 * whether the change is allowed. If it is, the row toggles the box, mirrors the selected look on
 * both texts and reports to the adapter's CheckedCallback. updateData sets the same three views
 * from stored state without calling either callback.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.RecognizeLanguageAdapter
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppTextView

class RecognizeItemViewHolder(private val v: View, private val adapterCallback: RecognizeLanguageAdapter.CheckedCallback):
        RecognizeViewHolder(v){

    private val mainFL = v.findViewById(R.id.mainFL) as RelativeLayout
    private val languageNameATV = v.findViewById(R.id.languageNameATV) as AppTextView
    private val shortNameTV = v.findViewById(R.id.shortNameTV) as TextView
    private val selectCB = v.findViewById(R.id.selectCB) as CheckBox

    override fun bind(item: Any, callback: RecognizeLanguageAdapter.RecognizeLanguagesCallback) {

            if (item is TextGrabberLanguage) {
                languageNameATV.text = v.context.resources.getString(item.nameResId)
                // only the first two letters of the short name are shown
                shortNameTV.text = item.getShortName(v.context).substring(0, 2)

                // Every bind replaces the previous listener, so a recycled row always reports the
                // item it currently shows.
                mainFL.setOnClickListener({
                    // The callback receives the state the box would switch to, and returning false
                    // leaves the whole row unchanged. For example, an unchecked box asks with
                    // true, and a true answer makes it checked.
                    if(callback.onCheckedLanguage(selectCB.isChecked.not(), item)) {
                        selectCB.performClick()
                        shortNameTV.isSelected = selectCB.isChecked
                        languageNameATV.isSelected = selectCB.isChecked
                        // The state is read after performClick, so the adapter gets the new value
                        // at the holder's current position.
                        adapterCallback.onChecked(selectCB.isChecked, adapterPosition)
                    }

                })
            }
    }

    fun updateData(value: RecognizeLanguageAdapter.InnerData){
        selectCB.isChecked = value.isChecked
        shortNameTV.isSelected = value.isChecked
        languageNameATV.isSelected = value.isChecked
    }

    companion object{
        private val TAG = "RecognizeItemViewHolder"
        private val layoutRes = R.layout.recognize_language_item
        fun inflate(parent: ViewGroup, callback: RecognizeLanguageAdapter.CheckedCallback):RecognizeItemViewHolder{
            return RecognizeItemViewHolder(LayoutInflater.from(parent.context)
                    .inflate(layoutRes, parent, false), callback)
        }
    }

}
