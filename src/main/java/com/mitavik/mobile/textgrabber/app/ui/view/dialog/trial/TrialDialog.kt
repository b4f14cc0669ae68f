/*
 * Shows one of four trial dialogs, chosen by an integer type stored in the fragment arguments.
 * newInstance puts the type in a Bundle. onViewCreated binds the views, wires both buttons to the
 * presenter and passes the type to presenter.onInit. showDialog fills the views and dismissDialog
 * closes the fragment. Each screen start is reported to AnalyticsTracker by type, and onResume
 * sizes the window for the device and orientation.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog.trial

import android.content.res.Resources
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs.TrialDialogPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.trial_dialogs.TrialDialogView
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.trial.content.TrialDialogContentImpl
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.isPortraitOrientation
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import toothpick.Toothpick

class TrialDialog : MvpAppCompatDialogFragment(), TrialDialogView {

    /**
     * Set through the binder's bind method, which casts the provided presenter to
     * TrialDialogPresenter.
     */
    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var presenter: TrialDialogPresenter

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun providePresenter(): TrialDialogPresenter {
        // Router is taken from the Toothpick scope named ROOT_SCOPE. The content helper resolves
        // strings through the context, which !! requires to be non-null, so the fragment must be
        // attached here.
        val router = Toothpick.openScope("ROOT_SCOPE").getInstance(Router::class.java)
        val content = TrialDialogContentImpl(context!!)

        return TrialDialogPresenter(router, content)
    }

    /**
     * Read from the arguments on every access. A fragment not built through newInstance has null
     * arguments and fails on !!. A missing key yields 0, which the type checks reject by throwing
     * IllegalStateException.
     */
    private val dialogType: Int
        get() = arguments!!.getInt(TYPE_KEY)

    private val layoutRes = R.layout.fragment_trial_dialog

    private lateinit var headerView: ImageView
    private lateinit var titleView: TextView
    private lateinit var contentView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // showDialog writes to these lateinit views, so they are bound before the presenter is
        // initialised below.
        headerView = view.findViewById(R.id.trialDialogHeaderIV)
        titleView = view.findViewById(R.id.trialDialogTitleTV)
        contentView = view.findViewById(R.id.trialDialogContentTV)

        view.findViewById<View>(R.id.goStoreTV).setOnClickListener { presenter.onClickStore() }
        view.findViewById<View>(R.id.continueTV).setOnClickListener { presenter.onClickContinue() }

        presenter.onInit(dialogType)

        sendScreenStartAnalytics()
    }

    private fun sendScreenStartAnalytics() {
        // Maps the four type constants to their analytics screens; any other value, such as 0 from
        // a missing argument, throws.
        when (dialogType) {
            START     -> AnalyticsTracker.screenTrialDialogStart()
            USED_ONE  -> AnalyticsTracker.screenTrialDialogUsedOne()
            USED_TWO  -> AnalyticsTracker.screenTrialDialogUsedTwo()
            TRIAL_OFF -> AnalyticsTracker.screenTrialDialogOff()
            else      -> throw IllegalStateException("Unknown dialog type")
        }
    }

    override fun dismissDialog() = dismiss()

    override fun showDialog(headerID: Int, title: String, content: String) {
        headerView.scaleType = ImageView.ScaleType.CENTER_CROP
        headerView.setImageResource(headerID)
        titleView.text = title
        contentView.text = content
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.screenOCRDialog()

        // Runs again on each resume, so the width follows the current orientation and device
        // class.
        changeSizeWindow()
    }

    private fun changeSizeWindow() {
        val window = dialog!!.window!!
        val insetOffset = context!!.resources.getDimensionPixelOffset(R.dimen.content_inset_material_56)
        // A handset in portrait gets the full screen width minus the inset, e.g. 1080 px with a
        // 112 px inset gives 968 px; otherwise the window uses a fixed tablet width. Height always
        // wraps the content.
        window.setLayout(
            if (isHandset && isPortraitOrientation)
                Resources.getSystem().displayMetrics.widthPixels - insetOffset
            else context!!.resources.getDimensionPixelSize(R.dimen.tablet_dialog_width),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {

        private const val TAG = "TrialDialog"

        const val TYPE_KEY = "type_key"
        const val START = 1
        const val USED_ONE = 2
        const val USED_TWO = 3
        const val TRIAL_OFF = 4

        /**
         * Pass one of START, USED_ONE, USED_TWO or TRIAL_OFF, since other values throw once the
         * view is created.
         */
        fun newInstance(dialogType: Int): DialogFragment {
            val dialog = TrialDialog()

            val args = Bundle()
            args.putInt(TYPE_KEY, dialogType)
            dialog.arguments = args

            return dialog
        }
    }
}
