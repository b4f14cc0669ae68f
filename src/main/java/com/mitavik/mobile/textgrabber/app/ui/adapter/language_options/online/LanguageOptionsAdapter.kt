/*
 * Feeds a mixed list of language rows and group headers to the list view. getItemViewType tags
 * each element by its runtime type, and onCreateViewHolder turns that tag into the matching
 * holder. Binding is left to the callback passed to CommonAdapter.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online

import android.view.ViewGroup

import com.mitavik.mobile.textgrabber.app.ui.adapter.CommonAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.holder.LanguageGroupViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.holder.LanguageItemViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.online.holder.LanguageViewHolder
import com.mitavik.mobile.textgrabber.app.util.LabeledItem

class LanguageOptionsAdapter<T : Any>(
        onBindViewHolder: (holder: LanguageViewHolder, position: Int, item: T) -> Unit
) : CommonAdapter<T, LanguageViewHolder>(onBindViewHolder) {

    /**
     * Any view type other than ITEM, GROUP included, yields a group header holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder = when (viewType.toLong()) {
        ITEM -> LanguageItemViewHolder.inflate(parent)
        else -> LanguageGroupViewHolder.inflate(parent)
    }

    /**
     * A LabeledItem element maps to ITEM (1) and anything else to GROUP (2), and the Long code is
     * narrowed to Int as the override requires.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is LabeledItem -> ITEM
        else -> GROUP
    }.toInt()

    companion object {
        @Retention(AnnotationRetention.SOURCE)
        annotation class LanguageOptions

        const val ITEM = 1L
        const val GROUP = 2L
    }
}
