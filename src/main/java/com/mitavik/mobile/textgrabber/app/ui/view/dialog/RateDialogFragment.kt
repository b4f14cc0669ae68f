/*
 * Dialog that asks the user to rate the app, with a rate button and a contact button. newInstance
 * stores an analytics screen name in the arguments. provideMorePresenter reads it back and hands
 * it to the RatePresenter taken from ROOT_SCOPE, which Moxy binds to ratePresenter through the
 * generated binder. Both buttons forward to the presenter, which can close the dialog through
 * dismissState. Each onStart logs a rate dialog screen event.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us.RatePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.rate_us.RateView
import com.mitavik.mobile.textgrabber.app.util.getDrawableIcon
import com.mitavik.mobile.textgrabber.app.util.setCompoundDrawableTop
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

import toothpick.Toothpick

class RateDialogFragment : AbstractAlertDialogFragment(), RateView {

    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var ratePresenter: RatePresenter

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun provideMorePresenter(): RatePresenter {
        // The fragment must be created through newInstance: without arguments, or without this
        // key, this line throws.
        val analyticsScreen: String = arguments.getString(ANALYTICS_SCREEN_KEY)
        return Toothpick.openScope("ROOT_SCOPE").getInstance(RatePresenter::class.java).apply {
            setAnalyticsScreen(analyticsScreen)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the dialog logs the screen again.
        AnalyticsTracker.screenRateDialog()
    }

    override fun onCreateDialog(builder: AlertDialog.Builder, savedInstanceState: Bundle?) {
        builder.apply {
            // These lambdas take the place of the base class's onClick, so no result is sent to a
            // target or parent.
            setPositiveButton(R.string.action_rate_us, { _, _ -> ratePresenter.onToGooglePlayClick() })
            setNegativeButton(R.string.action_contact_us, { _, _ -> ratePresenter.onWriteToUsClick() })
        }
    }

    override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_rate_application, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = context
        val drawable = context.getDrawableIcon(R.drawable.ic_logo)
        view.findViewById<TextView>(R.id.titleTV).setCompoundDrawableTop(drawable)
    }

    override fun dismissState() {
        // Allowing state loss keeps the dismiss from throwing if it happens after the state has
        // been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        private const val TAG = "RateDialogFragment"
        private const val ANALYTICS_SCREEN_KEY = "ANALYTICS_SCREEN_KEY"

        fun newInstance(analyticsScreen: String): RateDialogFragment {
            val fragment = RateDialogFragment()
            val bundle = Bundle().apply {
                putString(ANALYTICS_SCREEN_KEY, analyticsScreen)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
