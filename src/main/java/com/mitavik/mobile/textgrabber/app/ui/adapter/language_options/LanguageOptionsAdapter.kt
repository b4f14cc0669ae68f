/*
 * Picks a view holder for each position in a language options list. getItemViewType labels
 * LabeledItem entries as ITEM and every other entry as GROUP, and onCreateViewHolder turns that
 * label back into the item or group holder. The bind lambda is passed unchanged to CommonAdapter.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options

import android.view.ViewGroup

import com.mitavik.mobile.textgrabber.app.ui.adapter.CommonAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.holder.LanguageGroupViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.holder.LanguageItemViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.holder.LanguageViewHolder
import com.mitavik.mobile.textgrabber.app.util.LabeledItem

import kotlin.annotation.AnnotationRetention

class LanguageOptionsAdapter<T>(
        onBindViewHolder: (holder: LanguageViewHolder, position: Int, item: T) -> Unit
) : CommonAdapter<T, LanguageViewHolder>(onBindViewHolder) {

    /**
     * The codes are Long constants, so they are narrowed to Int here; 1 and 2 fit without loss.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position] is LabeledItem) {
            true -> ITEM.toInt()
            false -> GROUP.toInt()
        }
    }

    /**
     * Any view type other than ITEM, including GROUP, produces a group holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
            if (viewType.toLong() == ITEM) {
                LanguageItemViewHolder.inflate(parent)
            } else {
                LanguageGroupViewHolder.inflate(parent)
            }

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class LanguageOptions

        const val ITEM = 1L
        const val GROUP = 2L
    }
}
