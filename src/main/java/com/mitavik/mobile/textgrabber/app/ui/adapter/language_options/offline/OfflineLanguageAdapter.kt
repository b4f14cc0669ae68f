/*
 * Adapter for the offline language list, which mixes two kinds of row. getItemViewType sorts rows
 * by the runtime type of each item: a Note.LanguagePair gets the ITEM code and anything else gets
 * the GROUP code. onCreateViewHolder then inflates the matching holder for that code. Binding is
 * left to the callback passed to CommonAdapter.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.offline

import android.view.ViewGroup

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.ui.adapter.CommonAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.offline.holder.OfflineLanguageViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.holder.LanguageGroupViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.holder.LanguageViewHolder

import kotlin.annotation.AnnotationRetention

class OfflineLanguageAdapter<T>(onBindViewHolder: (viewHolder: LanguageViewHolder, position: Int, item: T) -> Unit)
    : CommonAdapter<T, LanguageViewHolder>(onBindViewHolder) {

    companion object {
        /**
         * The view-type codes are Long constants, so each comparison and return converts them with
         * toInt().
         */
        const val ITEM = 1L
        const val GROUP = 2L

        @Retention(AnnotationRetention.SOURCE)
        annotation class LanguageOptions
    }

    /**
     * Any view type other than ITEM, not only GROUP, gets a group holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        if (viewType == OfflineLanguageAdapter.Companion.ITEM.toInt()) {
            OfflineLanguageViewHolder.inflate(parent)
        } else {
            LanguageGroupViewHolder.inflate(parent)
        }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is Note.LanguagePair) {
            OfflineLanguageAdapter.Companion.ITEM.toInt()
        } else {
            OfflineLanguageAdapter.Companion.GROUP.toInt()
        }
    }
}
