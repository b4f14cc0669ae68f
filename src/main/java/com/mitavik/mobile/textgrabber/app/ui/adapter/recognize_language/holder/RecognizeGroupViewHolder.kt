/*
 * Shows a group header row in the language list. bind takes the title as a string resource id and
 * puts the text into the one text view.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.RecognizeLanguageAdapter

class RecognizeGroupViewHolder(private val v: View): RecognizeViewHolder(v){

    private var groupTV = v.findViewById(R.id.groupTV) as TextView

    /**
     * Any item that is not an Int is ignored, so a recycled holder keeps the title it showed
     * before.
     */
    override fun bind(item: Any, callback: RecognizeLanguageAdapter.RecognizeLanguagesCallback) {

        // group items carry the string resource id of the header title
        if(item is Int){
            groupTV.text = v.resources.getString(item)
        }
    }

    companion object{
        private val TAG = "RecognizeGroupViewHolder"
        private val layoutRes = R.layout.options_language_group
        /**
         * The view is inflated without attaching it to the parent, because the list attaches it
         * itself.
         */
        fun inflate(parent: ViewGroup): RecognizeGroupViewHolder{
            return RecognizeGroupViewHolder(LayoutInflater.from(parent.context)
                    .inflate(layoutRes, parent, false))
        }
    }

}
