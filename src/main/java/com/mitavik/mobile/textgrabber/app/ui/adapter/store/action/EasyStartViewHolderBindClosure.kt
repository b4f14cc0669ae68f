/*
 * Click listener that passes ActionStoreState.Item.EasyStartViewHolderItem to an optional handler,
 * whatever view was clicked. With a null handler, a click does nothing.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.store.action

import android.view.View
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState

class EasyStartViewHolderBindClosure(val clickHandler: ((ActionStoreState.Item) -> Unit)?) : View.OnClickListener {
    override fun onClick(view: View) =
        clickHandler?.invoke(ActionStoreState.Item.EasyStartViewHolderItem) ?: Unit
}
