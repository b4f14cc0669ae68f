/*
 * Drives a list that mixes language rows with group headers. getItemViewType marks
 * TextGrabberLanguage entries as ITEM and everything else as GROUP, and onCreateViewHolder builds
 * the matching holder from that type. onBindViewHolder runs the base binding, then hands each
 * language row to CheckedCallback. The callback owner keeps the checked state and pushes it back
 * through continueBindViewHolder.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language

import android.view.ViewGroup

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.adapter.CommonAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder.RecognizeGroupViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder.RecognizeItemViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.recognize_language.holder.RecognizeViewHolder

import kotlin.annotation.AnnotationRetention

class RecognizeLanguageAdapter<T>(onBindViewHolder: (RecognizeViewHolder, Int, T) -> Unit,
                                  private val checkedCallback: CheckedCallback):
        CommonAdapter<T, RecognizeViewHolder>(onBindViewHolder) {

    override fun onBindViewHolder(viewHolder: RecognizeViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)
        if(viewHolder is RecognizeItemViewHolder){
            checkedCallback.bindCheckedData(viewHolder, position)
        }
    }

    /**
     * A position at or past the end of the list leaves the holder unchanged, so a recycled row
     * keeps its old checked state. For example, with a 3-entry list, position 5 updates nothing.
     */
    fun continueBindViewHolder(viewHolder: RecognizeItemViewHolder, list: List<InnerData>, position: Int){
        if(list.size>position){
            viewHolder.updateData(list.get(position))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecognizeViewHolder {
        // ITEM is a Long, so the Int view type is widened before the comparison. Any type other
        // than 1 gets a header holder.
        return if(viewType.toLong() == ITEM) {
            RecognizeItemViewHolder.inflate(parent, checkedCallback)
        }else{
            RecognizeGroupViewHolder.inflate(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItems()[position] is TextGrabberLanguage) {
            ITEM.toInt()
        }else{
            GROUP.toInt()
        }
    }

    /**
     * Mutable per-row checked flag that continueBindViewHolder applies to a row.
     */
    data class InnerData(var isChecked: Boolean)

    interface CheckedCallback{
        fun onChecked(isChecked: Boolean, positon: Int)
        fun bindCheckedData(viewHolder: RecognizeItemViewHolder, position: Int)
    }

    interface RecognizeLanguagesCallback{
        fun onCheckedLanguage(isChecked: Boolean, language: TextGrabberLanguage):Boolean
    }

    companion object{
        @Retention(AnnotationRetention.SOURCE)
        annotation class LanguageOptions
        const val ITEM = 1L
        const val GROUP = 2L
    }
}
