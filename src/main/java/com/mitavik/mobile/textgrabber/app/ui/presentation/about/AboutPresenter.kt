/*
 * Moxy presenter for the about screen. Each handler passes its navigation to the injected Router
 * using a fixed screen key.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.about

import android.view.View
import com.mitavik.mobile.textgrabber.app.router.Router
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import javax.inject.Inject

@InjectViewState
class AboutPresenter @Inject constructor(
        private val router: Router
) : MvpPresenter<AboutView>() {

    /**
     * This returns a listener rather than acting at once, so the view can attach it to a widget.
     * The dialog opens with null extra data only when the listener fires.
     */
    fun onClickLegalInfo(): View.OnClickListener {
        return View.OnClickListener {
            router.showDialog("legal_information_screen", null)
        }
    }

    fun onClickPrivacyPolicy(): View.OnClickListener {
        return View.OnClickListener {
            router.openWebBrowser("gdpr_information_screen")
        }
    }

    /**
     * Unlike the two handlers above, this opens the browser as soon as it is called instead of
     * returning a listener.
     */
    fun onClickLicenseAgreement() = router.openWebBrowser("license_agreement_screen")
}
