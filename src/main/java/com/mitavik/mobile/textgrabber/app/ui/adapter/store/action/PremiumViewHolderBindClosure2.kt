/*
 * Click listener that always passes RestorePurchasesItem to the optional handler and ignores the
 * clicked view. A null handler turns clicks into a no-op.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.store.action

import android.view.View
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState

class PremiumViewHolderBindClosure2(
    val clickHandler: ((ActionStoreState.Item) -> Unit)?
) : View.OnClickListener {
    override fun onClick(view: View) =
        clickHandler?.invoke(ActionStoreState.Item.PremiumViewHolderItem.RestorePurchasesItem) ?: Unit
}
