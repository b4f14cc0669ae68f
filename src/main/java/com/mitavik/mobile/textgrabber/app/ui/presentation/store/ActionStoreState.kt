/*
 * Models the screen states, list item kinds and subscription kinds for the store screen as closed
 * sealed hierarchies, so a `when` over any of them must handle every case. A state is either the
 * price list, an error of one of two kinds, a purchase of one `Sku`, or a congratulation.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import com.mitavik.mobile.textgrabber.app.data.entity.Price
import org.solovyev.android.checkout.Sku

sealed class ActionStoreState {
    data class DefaultState(val data: List<Price>) : ActionStoreState()
    data class ErrorState(val error: Error) : ActionStoreState()
    sealed class Error {
        object NetworkError : Error()
        object BillingError : Error()
    }

    data class BuyState(val sku: Sku) : ActionStoreState()
    object CongratulationState : ActionStoreState()

    /**
     * `PremiumViewHolderItem` is `open`, so it can be created directly as well as through its two
     * nested subtypes.
     */
    sealed class Item {

        object EasyStartViewHolderItem : Item()
        object BestChoiceViewHolderItem : Item()
        object LifetimePremiumViewHolderItem : Item()
        open class PremiumViewHolderItem : Item() {
            object RestorePurchasesItem : PremiumViewHolderItem()
            object JoinPremiumItem : PremiumViewHolderItem()
        }

    }

    sealed class Subscriptions {
        object EasyStart : Subscriptions()
        object BestChoice : Subscriptions()
        object LifetimePremium : Subscriptions()
    }
}
