/*
 * Shows an onboarding paywall that starts a billing checkout once its view exists, then shows
 * prices or a premium-congratulations state as the presenter calls back through
 * OnboardingStoreView. The fragment wraps its activity in a Checkout and hands it to the
 * presenter. Purchase results arriving in onActivityResult are forwarded to the presenter. When
 * checkout fails, a persistent snackbar offers a retry that restarts the checkout. On destroy, the
 * snackbar is dismissed and the checkout is stopped.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View

import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsScreenParameter
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.Billing
import com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore.OnboardingStorePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.onboardingstore.OnboardingStoreView
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.utils.Logger
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.fragment_onboarding_store.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.solovyev.android.checkout.Checkout

import toothpick.Toothpick

class OnboardingStoreFragment : BaseFragment(), OnboardingStoreView {

    override val layoutId = R.layout.fragment_onboarding_store
    /**
     * Kept in a field so onDestroy can dismiss an indefinite snackbar that would otherwise outlive
     * the screen.
     */
    private var snackbar: Snackbar? = null

    @InjectPresenter
    internal lateinit var presenter: OnboardingStorePresenter

    /**
     * The binder calls this to create the presenter, taken from the Toothpick scope named
     * "ROOT_SCOPE".
     */
    @ProvidePresenter
    fun providePresenter(): OnboardingStorePresenter =
        Toothpick
            .openScope("ROOT_SCOPE")
            .getInstance(OnboardingStorePresenter::class.java)

    /**
     * Each call builds a new Checkout for the current activity with the shared Billing instance;
     * it runs from onViewCreated and again from the error retry action.
     */
    private fun startCheckout() {
        presenter.startCheckout(
            Checkout.forActivity(
                requireActivity(),
                Billing.INSTANCE
            )
        )
    }

    /**
     * The card stays visible, but every price, purchase and restore view is hidden and the
     * congratulation views are shown in their place.
     */
    override fun showCongratsOnPremiumViews() {
        storeSaleCardView.visibility = View.VISIBLE
        fragmentOnboardingStoreBackgroundPurchase.visibility = View.GONE
        storeFrameIV.visibility = View.GONE
        bigSaleInFrameTV.visibility = View.GONE
        bigSaleDurationTV.visibility = View.GONE
        saleFrameLowDescriptionTV.visibility = View.GONE
        saleFrameLowPriceTV.visibility = View.GONE
        saleFrameOldPriceTV.visibility = View.GONE
        nextPriceDescriptionTV.visibility = View.GONE
        nextPriceTV.visibility = View.GONE
        purchaseButton.visibility = View.GONE
        restoreTV.visibility = View.GONE

        congratsDescriptionTV.visibility = View.VISIBLE
        donePremiumIconIV.visibility = View.VISIBLE
        storeSimpleFrameIV.visibility = View.VISIBLE
        congratulationsDoneTitleTV.visibility = View.VISIBLE
    }

    override fun showError() {
        // LENGTH_INDEFINITE keeps the message up until the retry is tapped or onDestroy dismisses
        // it.
        snackbar = Snackbar.make(mainCL, R.string.no_internet_message, Snackbar.LENGTH_INDEFINITE).apply {
            setActionTextColor(requireContext().resources.getColor(R.color.colorPrimary))
            setAction(R.string.retry_translate) {
                purchaseButton.isEnabled = true
                startCheckout()
            }
            // Purchase stays disabled while the error is shown; the retry action re-enables it
            // just before restarting checkout.
            purchaseButton.isEnabled = false

        }
        snackbar?.show()
    }

    @SuppressLint("SetTextI18n")
    override fun showActualPrice(salePrice: String, twoMonthsPrice: String, reqularPrice: String) {

        saleFrameLowPriceTV.text = salePrice

        // The strike spans the whole string, so for "4.99" the span covers offsets 0 to 4.
        val spannableDuration = SpannableString(twoMonthsPrice).apply {
            val strikeThroughSpan = StrikethroughSpan()
            setSpan(strikeThroughSpan, 0, twoMonthsPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        saleFrameOldPriceTV.text = spannableDuration
        var nextPriceDescription = requireContext().resources.getString(R.string.after_price)
        nextPriceTV.text = "$nextPriceDescription $reqularPrice"
        // The card was made INVISIBLE in onViewCreated and is revealed only once prices arrive.
        storeSaleCardView.visibility = View.VISIBLE
    }

    override val screenName: String
        get() = "onboarding_store_screen_fragment"

    /**
     * The snackbar is dismissed first so its retry action cannot restart a checkout that is being
     * stopped.
     */
    override fun onDestroy() {
        snackbar?.dismiss()
        presenter.stopCheckout()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackAnalyticsPaywallOpened(
            FirebaseAnalyticsScreenParameter(
                requireActivity(),
                "Premium",
                "OnboardingStoreFragment"
            )
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE keeps the card's layout space while it waits for showActualPrice or
        // showCongratsOnPremiumViews.
        storeSaleCardView.visibility = View.INVISIBLE


        startCheckout()

        restoreTV.setOnClickListener {
            // Tapping restoreTV only pops this fragment off the back stack.
            requireFragmentManager().popBackStackImmediate()
        }


        purchaseButton.setOnClickListener {
            presenter.subscribe(requireActivity(), "purchase_onboarding_store_screen")
        }
    }

    /**
     * A result is forwarded to the presenter only when data is non-null; a null result is just
     * logged, and super is called in both cases.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (data != null) {
            presenter.activityResultCheckout(requestCode, resultCode, data)
        } else {
            Logger.e("OnboardingStoreFragment", "(onActivityResult) data is null")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


}
