/*
 * Click listener that reads the holder's view type when the click happens, not when the listener
 * is built. It maps that type to a store item and passes the item to an optional handler.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.store.action

import android.view.View
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState

class PremiumViewHolderBindClosure(
    val holder: PremiumViewHolder,
    val clickHandler: ((ActionStoreState.Item) -> Unit)?
) : View.OnClickListener {
    override fun onClick(view: View) = clickHandler?.invoke(
        when (holder.itemViewType) {
            0 -> ActionStoreState.Item.EasyStartViewHolderItem
            1 -> ActionStoreState.Item.BestChoiceViewHolderItem
            2 -> ActionStoreState.Item.LifetimePremiumViewHolderItem
            3 -> ActionStoreState.Item.PremiumViewHolderItem.JoinPremiumItem
            else -> throw IllegalArgumentException("Unknown view type")
        }
    ) ?: Unit
}
