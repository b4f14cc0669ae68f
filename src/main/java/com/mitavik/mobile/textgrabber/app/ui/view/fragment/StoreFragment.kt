/*
 * Runs the premium purchase screen. It starts the presenter's checkout when the view is created,
 * passes restore and purchase clicks and activity results to the presenter, and stops checkout in
 * onDestroy. The presenter answers through StoreView callbacks: they fill in prices, switch the
 * layout to a congratulations state, or show a retry snackbar when offline.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.Toast

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.StorePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.StoreView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.fragment_store.*

import toothpick.Toothpick

class StoreFragment: BaseFragment(), StoreView {

    override val layoutRes: Int = R.layout.fragment_store

    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var presenter: StorePresenter

    private var snackbar: Snackbar? = null

    @ProvidePresenter(type= PresenterType.LOCAL)
    fun providePresenter(): StorePresenter = Toothpick.openScope("ROOT_SCOPE").getInstance(StorePresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // INVISIBLE keeps the card's layout space while prices load. showActualPrice and
        // showCongratsOnPremiumViews make it visible again.
        storeSaleCardView.visibility = View.INVISIBLE
        // Needs an attached activity, because the !! throws NullPointerException if activity is
        // null.
        presenter.startCheckout(activity!!)
        initViews()
        AnalyticsTracker.screenIntroductoryStore()
    }

    private fun initViews() {
        restoreTV.setOnClickListener { presenter.onRestoreClick() }
        purchaseButton.setOnClickListener { presenter.onPurchase() }
    }

    /**
     * Hides the sale frame, the prices, the purchase button and the restore link, and shows the
     * congratulations views in their place, so a premium user sees no purchase controls.
     */
    override fun showCongratsOnPremiumViews() {
        storeSaleCardView.visibility = View.VISIBLE
        subsLayoutFL.visibility = View.GONE
        storeFrameIV.visibility = View.GONE
        bigSaleInFrameTV.visibility = View.GONE
        bigSaleDurationTV.visibility = View.GONE
        saleFrameLowDescrTV.visibility = View.GONE
        saleFrameLowPriceTV.visibility = View.GONE
        saleFrameOldPriceTV.visibility = View.GONE
        nextPriceDescrTV.visibility = View.GONE
        nextPriceTV.visibility = View.GONE
        purchaseButton.visibility = View.GONE
        restoreTV.visibility = View.GONE
        congratsDescrTV.visibility = View.VISIBLE
        donePremiumIconIV.visibility = View.VISIBLE
        storeSimpleFrameIV.visibility = View.VISIBLE
        congratulationsDoneTitleTV.visibility = View.VISIBLE
    }

    override fun showToastDebug(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun showError() {
        // The snackbar stays until it is dismissed and is kept in the field so onDestroy can
        // dismiss it. Purchase is disabled while it shows. The retry action enables the button
        // again and restarts checkout.
        snackbar = Snackbar.make(mainCL, R.string.no_internet_message, Snackbar.LENGTH_INDEFINITE).apply {
            setActionTextColor(context.resources.getColor(R.color.colorPrimary))
            setAction(R.string.retry_translate) {
                purchaseButton.isEnabled = true
                presenter.startCheckout(activity!!)
            }
            purchaseButton.isEnabled = false
            show()
        }
    }

    override fun showActualPrice(salePrice: String, twoMonthsPrice: String, reqularPrice: String) {
        saleFrameLowPriceTV.text = salePrice
        val sPrice = SpannableString(twoMonthsPrice)
        // The span covers the whole old price. For example, a 4-character price gets a
        // strikethrough from index 0 to 4.
        sPrice.setSpan(StrikethroughSpan(), 0, twoMonthsPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        saleFrameOldPriceTV.text = sPrice
        // The regular price follows the after_price text, with a space between them.
        nextPriceTV.text = "${context.resources.getString(R.string.after_price)} $reqularPrice"
        storeSaleCardView.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the result to the presenter before super. A null data intent throws
        // NullPointerException at the !!.
        presenter.onActivityResult(requestCode, resultCode, data!!)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        snackbar?.dismiss()
        // Pairs with the startCheckout calls in onViewCreated and in the retry action.
        presenter.stopCheckout()
        super.onDestroy()
    }

    companion object {
        const val TAG = "StoreFragment"
        fun newInstance() = StoreFragment()
    }

    override fun getScreen() = "store_screen_fragment"
}
