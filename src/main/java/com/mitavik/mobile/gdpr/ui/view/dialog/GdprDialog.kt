/*
 * Shows a GDPR consent dialog whose variant depends on the integer "type_key" argument: 1 shows
 * the analytics variant and 2 the ads variant. onViewCreated stores the type in the presenter,
 * triggers a configurator action, and routes the show call through viewState back into
 * bindContent. Accepting records that type's flag, reports both stored flags to setConsent, and
 * closes the dialog.
 */
package com.mitavik.mobile.gdpr.ui.view.dialog

import android.app.Dialog
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import com.mitavik.mobile.gdpr.Gdpr
import com.mitavik.mobile.gdpr.ui.presentation.dialogs.GdprDialogPresenter
import com.mitavik.mobile.gdpr.ui.presentation.dialogs.GdprDialogView
import com.mitavik.mobile.textgrabber.full.R

import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter

class GdprDialog :  MvpAppCompatDialogFragment(), GdprDialogView {

    @InjectPresenter
    lateinit var presenter: GdprDialogPresenter

    private val layoutRes = R.layout.fragment_gdpr_dialog

    /**
     * In the ads variant, dialogIcon goes to the header image, buttonText to the title and
     * termsUrl to the content text.
     */
    override fun showAdsView() {
        val drawable = Gdpr.configurator.dialogIcon
        val btnColor  = Gdpr.configurator.buttonText
        val title  =  Gdpr.configurator.termsUrl
        bindContent(drawable,btnColor,title)
    }
    /**
     * In the analytics variant, agreementIcon goes to the header, policyUrl to the title and
     * agreementTitle to the content.
     */
    override fun showAnalyticsView() {
        val drawable = Gdpr.configurator.agreementIcon
        val btnColor = Gdpr.configurator.policyUrl
        val title  =  Gdpr.configurator.agreementTitle

        bindContent(drawable,btnColor,title)
    }

    /**
     * btnColor becomes the title text and title becomes the spannable content, and
     * LinkMovementMethod makes link spans in that content clickable; requireView() throws if no
     * view has been created yet.
     */
    fun bindContent(drawable: Drawable?, btnColor: String?, title: CharSequence?){

        requireView().findViewById<TextView>(R.id.gdprDialogContentTV)
                .apply {
                movementMethod = LinkMovementMethod.getInstance()
            }
        requireView().findViewById<ImageView>(R.id.gdprDialogHeaderIV)
                .apply {
                    setImageDrawable(drawable)
                }
        requireView().findViewById<AppCompatButton>(R.id.acceptButton)
                .apply {
                    backgroundTintList = Gdpr.configurator.buttonTextColor
                }


        requireView().findViewById<TextView>(R.id.gdprDialogTitleTV)
                .apply {
                    text = btnColor
                }

        requireView().findViewById<TextView>(R.id.gdprDialogContentTV)
                .apply{
                    setText(title, TextView.BufferType.SPANNABLE)
                }
        requireView().findViewById<TextView>(R.id.gdprDialogContentTV)
                .apply {
                    movementMethod = LinkMovementMethod.getInstance()
                }
    }

    /**
     * attachToRoot is false because the dialog fragment adds the inflated view to its dialog
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onResume runs after DialogFragment.onStart has shown the dialog, so the size set here
     * applies to the visible window; requireNotNull throws IllegalArgumentException if the window
     * is null.
     */
    override fun onResume() {
        super.onResume()


        //Get the dialog
        val dialog: Dialog = requireDialog()
        val window = dialog.window
        val context = requireContext()
        val isTablet = context.resources.getBoolean(R.bool.is_handset)
        val isPortrait = context.resources.getBoolean(R.bool.is_portrait)
        //Set the width and height
        val size = context.resources.getDimensionPixelOffset(R.dimen.content_material_32)

        // When both resource flags are true, the width is the full screen width minus the
        // content_material_32 offset, for example 1080 px minus 64 px gives 1016 px; otherwise the
        // fixed tablet_dialog_width is used.
        val width = if (isTablet && isPortrait) {
            Resources.getSystem().displayMetrics.widthPixels - size
        } else
            context.resources.getDimensionPixelSize(R.dimen.tablet_dialog_width)


        val height = context.resources
                .getDimensionPixelSize(R.dimen.tablet_dialog_height)
        requireNotNull(window).setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.apply {
            // Null arguments throw IllegalStateException; a Bundle without type_key yields 0,
            // which matches neither branch, so no content is bound.
            type = arguments?.getInt("type_key") ?: throw IllegalStateException("arguments can't be null!")
            when (type){
                1 -> {
                Gdpr.configurator.openPrivacyPolicy()
                    viewState.showAnalyticsView()
                }
                2 -> {
                    Gdpr.configurator.showAnalyticsDialog()
                    viewState.showAdsView()
                }
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.cancelIconIV)
                .apply {

                    setOnClickListener {
                        // Closing goes through viewState, which calls dismissDialog() on this
                        // attached view.
                        presenter.viewState.dismissDialog()
                    }
                }
        requireView().findViewById<AppCompatButton>(R.id.acceptButton)
                .apply {
                    setOnClickListener {
                        presenter.apply {

                            // Type 1 writes ANALYTICS_ENABLED and type 2 writes ADS_ENABLED_key;
                            // any other type writes nothing but still reports consent and closes
                            // the dialog.
                            when (type){
                                1 -> {
                                    gdprPreferences.setAccepted(true)
                                }
                                2 -> {
                                    gdprPreferences.setShown(true)
                                }
                            }

                            // Both flags are read back after the write; with nothing stored
                            // before, accepting type 1 reports setConsent(true, true), because ads
                            // default to allowed.
                            Gdpr.configurator.setConsent(gdprPreferences.isAccepted(),gdprPreferences.isAdsAllowed())

                            viewState.dismissDialog()
                        }
                    }
                }
    }

    /**
     * Called through the presenter's viewState from both the cancel icon and the accept button.
     */
    override fun dismissDialog() {
        dismiss()
    }
}
