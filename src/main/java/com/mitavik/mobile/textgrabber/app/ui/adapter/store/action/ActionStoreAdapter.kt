/*
 * Shows the store screen's four purchase options in a RecyclerView: three price rows (easy start,
 * best choice, lifetime) and a final block with a join button, a restore link and a progress bar.
 * getItemViewType maps each item's class to a code from 0 to 3, onCreateViewHolder turns that code
 * into a holder with its layout, and onBindViewHolder fills the holder from the shared fields
 * items, prices, isLoading and selectedPosition. Every click goes to onButtonClickListener, which
 * must be assigned before the first bind. Setting a field does not rebind anything, so the owner
 * must call a notify method afterwards.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.store.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.textgrabber.app.data.entity.Price
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState
import com.mitavik.mobile.textgrabber.full.R
import kotlinx.android.synthetic.main.list_item_button_store_action.view.*
import kotlinx.android.synthetic.main.list_item_viewgroup_store_action.view.*

class ActionStoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The default order fixes the positions: 0 easy start, 1 best choice, 2 lifetime, 3 the join
    // and restore block; prices and selectedPosition are read by these same positions.
    var items: List<ActionStoreState.Item> = listOf(
        ActionStoreState.Item.EasyStartViewHolderItem,
        ActionStoreState.Item.BestChoiceViewHolderItem,
        ActionStoreState.Item.LifetimePremiumViewHolderItem,
        ActionStoreState.Item.PremiumViewHolderItem()
    )

    // Indexed by adapter position, so entry 0 feeds easy start, 1 best choice and 2 lifetime,
    // while the fourth item reads no price. With fewer than three entries, binding a price row
    // throws IndexOutOfBoundsException. These placeholders hold empty text and zero until real
    // prices are set.
    var prices: List<Price> = listOf(Price("", 0), Price("", 0), Price("", 0))

    // Every bind branch reads this, so binding before it is assigned throws
    // UninitializedPropertyAccessException.
    lateinit var onButtonClickListener: (ActionStoreState.Item) -> Unit

    // While true, prices are hidden, the price rows are disabled and the last block shows only its
    // progress bar.
    var isLoading = true

    // Starts on 1, the best-choice row; a row counts as selected when this equals its bound
    // position.
    var selectedPosition = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // These codes must match getItemViewType. The first three share one button layout and
        // differ only in holder class, and any other code throws.
        return when (viewType) {
            0 -> {
                layoutInflater.inflate(R.layout.list_item_button_store_action, parent, false).run {
                    EasyStartViewHolder(this)
                }
            }
            1 -> {
                layoutInflater.inflate(R.layout.list_item_button_store_action, parent, false).run {
                    BestChoiceViewHolder(this)
                }
            }
            2 -> {
                layoutInflater.inflate(R.layout.list_item_button_store_action, parent, false).run {
                    LifetimePremiumViewHolder(this)
                }
            }
            3 -> {
                layoutInflater.inflate(R.layout.list_item_viewgroup_store_action, parent, false)
                    .run {
                        PremiumViewHolder(this)
                    }
            }
            else -> {
                throw IllegalArgumentException("Unknown view type=$viewType")
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding an item class without a code here stops the build
        // instead of failing at runtime.
        return when (items[position]) {
            is ActionStoreState.Item.EasyStartViewHolderItem -> 0
            is ActionStoreState.Item.BestChoiceViewHolderItem -> 1
            is ActionStoreState.Item.LifetimePremiumViewHolderItem -> 2
            is ActionStoreState.Item.PremiumViewHolderItem -> 3
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder) {
            is EasyStartViewHolder -> {
                // The field is copied once, so every view in this bind sees the same loading
                // state.
                val isLoading = isLoading
                val isSelected = selectedPosition == position

                val price = prices[position]

                val context = viewHolder.itemView.context

                viewHolder.itemView.listItemContainerCL.setOnClickListener(
                    EasyStartViewHolderBindClosure(
                        onButtonClickListener
                    )
                )

                viewHolder.itemView.priceListItemTV.text =
                    context.getString(R.string.price_month, price.priceSKUString)

                viewHolder.itemView.titleListItemTV.setText(R.string.easy_start)

                // Selected state changes only once loading has ended; while loading, the views
                // keep whatever selected state they last had.
                if (isLoading) {
                    viewHolder.itemView.priceListItemTV.visibility = View.GONE
                } else {
                    viewHolder.itemView.priceListItemTV.visibility = View.VISIBLE

                    viewHolder.itemView.listItemContainerCL.isSelected = isSelected
                    viewHolder.itemView.titleListItemTV.isSelected = isSelected
                    viewHolder.itemView.priceListItemTV.isSelected = isSelected
                }

                // A disabled view does not fire its click listener, so options cannot be chosen
                // before prices arrive.
                viewHolder.itemView.listItemContainerCL.isEnabled = !isLoading
                viewHolder.itemView.titleListItemTV.isEnabled = !isLoading
            }
            is BestChoiceViewHolder -> {
                val isLoading = isLoading
                val isSelected = selectedPosition == position
                // A local copy, so the lambda calls the listener that was assigned at bind time.
                val onButtonClickListener = onButtonClickListener

                val price = prices[position]

                val context = viewHolder.itemView.context

                viewHolder.itemView.listItemContainerCL.setOnClickListener {
                    onButtonClickListener(ActionStoreState.Item.BestChoiceViewHolderItem)
                }

                viewHolder.itemView.titleListItemTV.setText(R.string.best_choice)

                viewHolder.itemView.priceListItemTV.text =
                    context.getString(R.string.price_year, price.priceSKUString)

                // The discount text is set on every bind, but it becomes visible only through the
                // range check below.
                viewHolder.itemView.discountListItemTv.text =
                    context.getString(R.string.save, price.discount)

                if (isLoading) {
                    viewHolder.itemView.priceListItemTV.visibility = View.GONE
                } else {
                    viewHolder.itemView.priceListItemTV.visibility = View.VISIBLE

                    viewHolder.itemView.listItemContainerCL.isSelected = isSelected
                    viewHolder.itemView.titleListItemTV.isSelected = isSelected
                    viewHolder.itemView.priceListItemTV.isSelected = isSelected

                    // The range is inclusive: a discount of 5 or 90 is shown, while 4 or 91 is
                    // hidden.
                    if (price.discount in 5..90)
                        viewHolder.itemView.discountListItemTv.visibility = View.VISIBLE
                    else
                        viewHolder.itemView.discountListItemTv.visibility = View.GONE
                }

                viewHolder.itemView.listItemContainerCL.isEnabled = !isLoading
                viewHolder.itemView.titleListItemTV.isEnabled = !isLoading
            }
            is LifetimePremiumViewHolder -> {
                val isLoading = isLoading
                val isSelected = selectedPosition == position

                val price = prices[position]

                val context = viewHolder.itemView.context

                viewHolder.itemView.listItemContainerCL.setOnClickListener(
                    LifetimePremiumViewHolderBindClosure(
                        onButtonClickListener
                    )
                )

                viewHolder.itemView.titleListItemTV.setText(R.string.lifetime_premium)

                // Unlike the monthly and yearly rows, this price string carries no period.
                viewHolder.itemView.priceListItemTV.text =
                    context.getString(R.string.price, price.priceSKUString)

                if (isLoading) {
                    viewHolder.itemView.priceListItemTV.visibility = View.GONE
                } else {
                    viewHolder.itemView.priceListItemTV.visibility = View.VISIBLE

                    viewHolder.itemView.listItemContainerCL.isSelected = isSelected
                    viewHolder.itemView.titleListItemTV.isSelected = isSelected
                    viewHolder.itemView.priceListItemTV.isSelected = isSelected
                }

                viewHolder.itemView.listItemContainerCL.isEnabled = !isLoading
                viewHolder.itemView.titleListItemTV.isEnabled = !isLoading
            }
            is PremiumViewHolder -> {
                val isLoading = isLoading
                viewHolder.itemView.joinListItemBtn.setOnClickListener(
                    PremiumViewHolderBindClosure(
                        viewHolder,
                        onButtonClickListener
                    )
                )

                viewHolder.itemView.restoreListItemTV.setOnClickListener(
                    PremiumViewHolderBindClosure2(
                        onButtonClickListener
                    )
                )

                // INVISIBLE instead of GONE keeps each view's space, so the block does not change
                // size when the progress bar and the buttons swap.
                if (isLoading) {
                    viewHolder.itemView.listItemPB.visibility = View.VISIBLE
                    viewHolder.itemView.taxesListItemTV.visibility = View.INVISIBLE
                    viewHolder.itemView.joinListItemBtn.visibility = View.INVISIBLE
                    viewHolder.itemView.restoreListItemTV.visibility = View.INVISIBLE
                } else {
                    viewHolder.itemView.listItemPB.visibility = View.INVISIBLE
                    viewHolder.itemView.taxesListItemTV.visibility = View.VISIBLE
                    viewHolder.itemView.joinListItemBtn.visibility = View.VISIBLE
                    viewHolder.itemView.restoreListItemTV.visibility = View.VISIBLE
                }
            }
        }
    }

}
