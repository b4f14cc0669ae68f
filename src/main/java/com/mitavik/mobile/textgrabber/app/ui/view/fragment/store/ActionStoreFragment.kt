/*
 * Runs the premium store screen: a RecyclerView of purchase options that is drawn from
 * ActionStorePresenter states through renderActionStore, plus a second layout that replaces the
 * list in CongratulationState. In onViewCreated the fragment builds an ActivityCheckout for its
 * activity and registers listeners whose callbacks push Unit into the presenter's purchaseSubject
 * and retrySubject. A first tap on an option selects it through adapter.selectedPosition; a second
 * tap, or the join button, asks the presenter to buy it. A BuyState then starts the billing
 * purchase, and its result comes back through onActivityResult into checkout. Billing and network
 * errors show a single indefinite Snackbar with a retry action.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.store

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager

import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsScreenParameter
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.Billing
import com.mitavik.mobile.textgrabber.app.legacy.deeplinking.DeepLinkSource
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.adapter.store.action.ActionStoreAdapter
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStorePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreState
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStoreView
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.utils.Logger
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.fragment_store_action.*

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter

import org.solovyev.android.checkout.ActivityCheckout
import org.solovyev.android.checkout.BillingRequests
import org.solovyev.android.checkout.Checkout
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.RequestListener

class ActionStoreFragment : MvpAppCompatFragment(), ActionStoreView {

    /**
     * Moxy sets this through the generated PresentersBinder, so it can only be used after the
     * MvpAppCompatFragment delegate has attached it, never in field initializers.
     */
    @InjectPresenter
    lateinit var presenter: ActionStorePresenter

    @LayoutRes
    private val layoutRes = R.layout.fragment_store_action

    /**
     * Assigned in onViewCreated. The BuyState branch of renderActionStore and onActivityResult
     * both read it, so either one throws if it runs before the view is created.
     */
    lateinit var checkout: ActivityCheckout

    /**
     * Lives as long as the fragment instance, so selectedPosition and prices survive view
     * recreation; onViewCreated only reattaches it to the new RecyclerView.
     */
    private val adapter = ActionStoreAdapter()

    /**
     * Non-null only while an error snackbar is on screen. showSnackbar uses it to avoid stacking a
     * second snackbar, and hideSnackbar resets it.
     */
    private var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onResume() {
        super.onResume()
        val params = FirebaseAnalyticsScreenParameter(
            requireActivity(),
            "Premium Subscription",
            "ActionStoreFragment"
        )
        // Both analytics calls run on every resume, including the return from the billing screen.
        presenter.analytics.trackPhotoTaken()
        presenter.analytics.trackScreenParameter(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new checkout is built each time the view is created, and it is bound to the current
        // activity and the shared Billing.INSTANCE.
        checkout = Checkout.forActivity(requireActivity(), Billing.INSTANCE)

        checkout.c(object : RequestListener<Purchase> {
            override fun onSuccess(purchase: Purchase) {
                // presenter.skus must hold at least two entries, or these indexes throw inside the
                // success callback.
                presenter.analytics.trackDeviceInfo(
                    purchase.sku,
                    presenter.skus[0],
                    presenter.skus[1],
                    purchase.orderId
                )

                // Marketing and push deep-link sources each report one extra event keyed by the
                // purchased sku; other sources add nothing.
                when (presenter.deepLinkSource) {
                    DeepLinkSource.MARKETING -> presenter.analytics.trackSearchQuery(purchase.sku)
                    DeepLinkSource.PUSH -> presenter.analytics.trackNamedEvent(purchase.sku)
                    else -> Unit
                }
                presenter.purchaseSubject.onNext(Unit)
            }

            // Failures are only logged. The screen keeps its current state and shows no snackbar.
            override fun onError(response: Int, e: Exception) {
                Logger.e("ActionStoreFragment", "onError response = $response", e)
            }
        })

        checkout.a(object : Checkout.Listener {
            override fun onReady(requests: BillingRequests) {
            }

            // Every call emits into retrySubject, whatever the value of billingSupported.
            override fun onReady(requests: BillingRequests, product: String, billingSupported: Boolean) {
                presenter.retrySubject.onNext(Unit)
            }
        })

        fragmentStoreActionRV.layoutManager = LinearLayoutManager(requireContext())
        fragmentStoreActionRV.isNestedScrollingEnabled = false
        // Positions 0, 1 and 2 stand for EasyStart, BestChoice and LifetimePremium. For example,
        // with selectedPosition at 1, a tap on EasyStart calls selectSubscription(EasyStart) and
        // sets the position to 0, and a second tap on EasyStart calls
        // purchaseSubscription(EasyStart).
        adapter.onButtonClickListener = {
            when (it) {

                is ActionStoreState.Item.EasyStartViewHolderItem -> {
                    if (adapter.selectedPosition == 0) {
                        presenter.purchaseSubscription(
                            ActionStoreState.Subscriptions.EasyStart
                        )
                    } else {
                        presenter.selectSubscription(ActionStoreState.Subscriptions.EasyStart)
                    }
                    adapter.selectedPosition = 0
                    // Rebinds all three option rows, so both the old and the new selection redraw.
                    adapter.notifyItemRangeChanged(0, 3)
                }

                is ActionStoreState.Item.BestChoiceViewHolderItem -> {
                    if (adapter.selectedPosition == 1) {
                        presenter.purchaseSubscription(
                            ActionStoreState.Subscriptions.BestChoice
                        )
                    } else {
                        presenter.selectSubscription(ActionStoreState.Subscriptions.BestChoice)
                    }
                    adapter.selectedPosition = 1
                    adapter.notifyItemRangeChanged(0, 3)
                }

                is ActionStoreState.Item.LifetimePremiumViewHolderItem -> {
                    if (adapter.selectedPosition == 2) {
                        presenter.purchaseSubscription(
                            ActionStoreState.Subscriptions.LifetimePremium
                        )
                    } else {
                        presenter.selectSubscription(
                            ActionStoreState.Subscriptions.LifetimePremium
                        )
                    }
                    adapter.selectedPosition = 2
                    adapter.notifyItemRangeChanged(0, 3)
                }

                is ActionStoreState.Item.PremiumViewHolderItem.JoinPremiumItem -> {
                    // Buys whichever option is selected; a selectedPosition outside 0 to 2 does
                    // nothing.
                    when (adapter.selectedPosition) {
                        0 -> {
                            presenter.purchaseSubscription(ActionStoreState.Subscriptions.EasyStart)
                        }
                        1 -> {
                            presenter.purchaseSubscription(ActionStoreState.Subscriptions.BestChoice)
                        }
                        2 -> {
                            presenter.purchaseSubscription(ActionStoreState.Subscriptions.LifetimePremium)
                        }
                    }
                }

                is ActionStoreState.Item.PremiumViewHolderItem.RestorePurchasesItem -> {
                    // Only tracking and navigation happen here; no billing request is made.
                    presenter.analytics.trackWelcomeShown()
                    presenter.router.navigate(Router.RestoreUs())
                }
            }
        }
        // Attached last, so the click listener is already in place when the first rows bind.
        fragmentStoreActionRV.adapter = adapter
    }

    /**
     * Each state chooses whether the list or the second layout is visible and dismisses any
     * snackbar first, so a snackbar only remains on screen in ErrorState.
     */
    override fun renderActionStore(viewState: ActionStoreState) {
        when (viewState) {
            is ActionStoreState.DefaultState -> {
                fragmentStoreActionRV.visibility = View.VISIBLE
                // INVISIBLE keeps the layout's space, unlike GONE.
                fragmentStoreActionLL.visibility = View.INVISIBLE
                hideSnackbar()
                adapter.isLoading = false
                adapter.prices = viewState.data
                // A full refresh, because new prices and the loading flag can change every row.
                adapter.notifyDataSetChanged()
            }
            is ActionStoreState.ErrorState -> {
                fragmentStoreActionRV.visibility = View.VISIBLE
                fragmentStoreActionLL.visibility = View.INVISIBLE
                // Hiding first lets showSnackbar build a fresh snackbar with this error's text,
                // since it does nothing while one already exists.
                hideSnackbar()
                when (viewState.error) {
                    is ActionStoreState.Error.BillingError -> {
                        showSnackbar(R.string.no_google_account)
                    }

                    is ActionStoreState.Error.NetworkError -> {
                        showSnackbar(R.string.no_internet_message)
                    }
                }
            }
            is ActionStoreState.CongratulationState -> {
                fragmentStoreActionRV.visibility = View.INVISIBLE
                fragmentStoreActionLL.visibility = View.VISIBLE
                hideSnackbar()
            }
            is ActionStoreState.BuyState -> {
                val sku = viewState.sku
                fragmentStoreActionRV.visibility = View.VISIBLE
                fragmentStoreActionLL.visibility = View.INVISIBLE
                hideSnackbar()
                // The purchase is sent from inside the ready callback, where the BillingRequests
                // object is available.
                checkout.b(object : Checkout.EmptyListener() {
                    override fun onReady(
                        requests: BillingRequests
                    ) {
                        // Example: a sku whose product is IN_APP is bought as a one-time product,
                        // and any other product type is bought as a subscription.
                        val reguestType = if (sku.id.product == ProductTypes.IN_APP)
                            ProductTypes.IN_APP else ProductTypes.SUBSCRIPTION
                        val listener = checkout.purchaseFlow
                        requests.purchase(reguestType, sku.id.code, null, listener)
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result goes to checkout so that a pending purchase flow can complete.
        checkout.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The snackbar is dismissed before the presenter is told about the destroy.
        hideSnackbar()
        presenter.onDestroy()
        super.onDestroy()
    }

    private fun hideSnackbar() {
        snackbar?.dismiss()
        snackbar = null
    }

    private fun showSnackbar(@StringRes resId: Int) {
        // While a snackbar exists, a new error keeps the old message; renderActionStore hides the
        // old one first to avoid this.
        if (snackbar == null) {
            snackbar = Snackbar.make(
                fragmentStoreActionRV,
                resId,
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                setActionTextColor(requireContext().resources.getColor(R.color.colorPrimary))
                // Retry emits into the same retrySubject that the billing ready callback uses.
                setAction(R.string.retry_translate) { presenter.retrySubject.onNext(Unit) }
                show()
            }
        }
    }
}
