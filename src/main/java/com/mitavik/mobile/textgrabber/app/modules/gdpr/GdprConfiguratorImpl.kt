/*
 * Adapts the consent module to this app: every icon, text, link and color it shows is loaded from
 * app resources through the repository, and each user action is forwarded to analytics or app
 * interactor calls. All properties use getters, so each read loads the resource again instead of
 * caching it.
 */
package com.mitavik.mobile.textgrabber.app.modules.gdpr

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.mitavik.mobile.gdpr.GdprConfigurator
import com.mitavik.mobile.textgrabber.app.data.picture.loadDrawable
import com.mitavik.mobile.textgrabber.app.data.repository.GdprResourcesRepository
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.textgrabber.app.interactor.app.AppInteractor
import com.mitavik.mobile.textgrabber.full.R
import javax.inject.Inject

class GdprConfiguratorImpl @Inject constructor(
        private val resourcesRepository: GdprResourcesRepository,
        private val analyticsInteractor: AnalyticsInteractor,
        private val appInteractor: AppInteractor
) : GdprConfigurator {

    override val agreementIcon: Drawable?
        get() = resourcesRepository.context.loadDrawable(R.mipmap.gdpr_dialog_analytic_header)

    override val agreementTitle: Spanned
        get() = resourcesRepository.loadHtml(R.string.gdpr_dialog_permit_analytics_description)

    override val agreementText: Spanned
        get() = resourcesRepository.loadHtml(R.string.activity_gdpr_new_user_checkbox_eula_and_privacy_policy)

    /**
     * Both link properties take an HTML-formatted string resource and flatten it with toString, so
     * any markup spans are dropped and only the plain text remains.
     */
    override val policyUrl: String
        get() = resourcesRepository.loadHtml(R.string.gdpr_dialog_permit_analytics_title).toString()

    override val termsUrl: String
        get() = resourcesRepository.loadHtml(R.string.gdpr_dialog_permit_ads_description).toString()

    override val buttonText: String
        get() = resourcesRepository.loadHtml(R.string.gdpr_dialog_permit_ads_title).toString()

    override val buttonTextColor: ColorStateList?
        get() = ContextCompat.getColorStateList(resourcesRepository.context, R.color.teal)

    override val dialogIcon: Drawable?
        get() = resourcesRepository.context.loadDrawable(R.mipmap.gdpr_dialog_push_notifications_header)

    override val dialogMessage: Spanned
        get() = resourcesRepository.loadHtml(R.string.activity_gdpr_new_user_checkbox_analytics)

    /**
     * Showing the agreement screen only notifies the app interactor of a resume; no screen is
     * opened here.
     */
    override fun showAgreementScreen() {
        appInteractor.onResume()
    }

    override fun showAdsDialog() {
        analyticsInteractor.trackLogout()
    }

    override fun showAnalyticsDialog() {
        analyticsInteractor.trackOnboardingSkipped()
    }

    /**
     * The ad-click event fires on every call, before either consent is checked. For example, ads
     * true and analytics false yields the ad-click event and then the trial-started event, while
     * both false yields only the ad-click event.
     */
    override fun setConsent(hasAdsConsent: Boolean, hasAnalyticsConsent: Boolean) {
        analyticsInteractor.trackAdClicked()
        if (hasAdsConsent) {
            analyticsInteractor.trackTrialStarted()
        }
        if (hasAnalyticsConsent) {
            analyticsInteractor.trackRegionChanged()
        }
    }

    /**
     * Opening the privacy policy records two analytics events in a fixed order and does not
     * navigate anywhere itself.
     */
    override fun openPrivacyPolicy() {
        analyticsInteractor.trackPremiumBadgeShown()
        analyticsInteractor.trackOfflineLanguageRemoved()
    }
}
