/*
 * Shows the about screen: it fills the version and part labels from a VersionInfo and sends taps
 * on the legal, license and privacy labels to an AboutPresenter. Both objects come from the
 * Toothpick scope named ROOT_SCOPE. The binder class sets the presenter field before onViewCreated
 * runs, so initViews can wire the views to it.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.version.VersionInfo
import com.mitavik.mobile.textgrabber.app.data.version.VersionInfoImpl
import com.mitavik.mobile.textgrabber.app.ui.presentation.about.AboutPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.about.AboutView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlinx.android.synthetic.main.fragment_about.*
import toothpick.Toothpick

class AboutFragment : BaseFragment(), AboutView {

    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var aboutPresenter: AboutPresenter

    private val layoutRes = R.layout.fragment_about
    /**
     * Resolved when the fragment is constructed, so the ROOT_SCOPE scope must already be able to
     * supply a VersionInfoImpl by then.
     */
    private val versionInfo: VersionInfo = Toothpick.openScope("ROOT_SCOPE").getInstance(VersionInfoImpl::class.java)

    override fun getLayoutRes() = layoutRes

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun provideAboutPresenter(): AboutPresenter {
        // The binder calls this to create the LOCAL presenter, which is tied to this fragment
        // instance.
        return Toothpick.openScope("ROOT_SCOPE").getInstance(AboutPresenter::class.java)
    }

    override fun getScreen() = "about_screen"

    override fun onStart() {
        super.onStart()
        AnalyticsTracker.screenAbout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Without this movement method, links in the OCR text would be drawn but would not respond
        // to taps.
        ocrTV.movementMethod = LinkMovementMethod.getInstance()
        versionTV.text = context.resources.getString(R.string.label_version, versionInfo.getVersionName())
        // The presenter supplies the click listener itself
        legalInfoTV.setOnClickListener(aboutPresenter.onClickLegalInfo())
        // Unlike the other two labels, this listener calls the presenter on each tap instead of
        // taking a listener from it.
        licenseAgreementTV.setOnClickListener {
            aboutPresenter.onClickLicenseAgreement()
        }
        privacyPolicyTV.setOnClickListener(aboutPresenter.onClickPrivacyPolicy())
        partTV.text = getString(R.string.label_part, versionInfo.getPartNumber())
    }

}
