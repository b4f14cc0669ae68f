/*
 * Builds the five settings switches, pushes them to the view, and saves each switch change to its
 * preference store. On first attach the list is shown at once with isPremium still true. The
 * presenter then asks the premium interactor and rebuilds the list on the UI thread when the
 * answer arrives. The auto-copy switch is enabled only for premium users or when a trial unlock is
 * available. Otherwise, tapping it opens a dialog through the router and nothing is saved.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.settings

import android.support.annotation.StringRes
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.entity.BaseSettingsItem
import com.mitavik.mobile.textgrabber.app.data.entity.SwitchItem
import com.mitavik.mobile.textgrabber.app.data.preference.CameraPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.data.preference.gdpr.GdprPreferences
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.functions.Consumer
import javax.inject.Inject

@InjectViewState
class SettingsPresenter @Inject constructor(
    private val router: Router,
    private val resourceProvider: ResourceProvider,
    private val preferences: Preference,
    private val cameraPreferences: CameraPreferences,
    private val premiumInteractor: PremiumInteractor,
    private val trialInteractor: TrialInteractor,
    private val gdprPreferences: GdprPreferences,
    private val schedulerProvider: SchedulerProvider,
    private val analyticsTracker: AnalyticsTracker
) : MvpPresenter<SettingsView>() {

    /**
     * Starts as true, so the first list, built before the premium check answers, shows auto-copy
     * as enabled; handleIsPremium later replaces it.
     */
    private var isPremium = true

    companion object Rate {
        private const val TAG = "SettingsPresenter"
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The list is shown before the premium check so the view has content at once; the check
        // may then rebuild it.
        showList()
        updateIsPremium()
    }

    private fun updateIsPremium() {
        // Results are observed on the UI scheduler because handleIsPremium calls viewState; the
        // thread the Single runs on is left to isPremiumSingle.
        premiumInteractor.isPremiumSingle()
            .observeOn(schedulerProvider.ui())
            .subscribe(Consumer(::handleIsPremium), Consumer(::handleError))
    }

    /**
     * Each answer rebuilds the whole list, so the enabled state of the auto-copy item follows the
     * new flag.
     */
    private fun handleIsPremium(isPremium: Boolean) {
        this.isPremium = isPremium
        showList()
    }

    /**
     * Failures are only logged: isPremium keeps its last value (true if no answer has arrived) and
     * the list is not rebuilt.
     */
    private fun handleError(error: Throwable) {
        // A null message is logged as the text "null" through toString.
        Logger.e(TAG, error.message.toString())
    }

    private fun isTrialAvailable(): Boolean {
        return trialInteractor.isUnlockAvailable()
    }

    /**
     * For example, a user who is not premium and has no trial unlock available gets false here,
     * which blocks saving auto-copy.
     */
    private fun isAutoCopyEnabled(): Boolean {
        return isPremium || isTrialAvailable()
    }

    fun onAutoCopySwitch(isChecked: Boolean) {
        // When auto-copy is blocked, isChecked is ignored and no preference is written.
        if (isAutoCopyEnabled()) {
            preferences.setAutomaticallyCopyToClipboard(isChecked)
        } else {
            router.showDialog("trial_dialog_screen", 4)
        }
    }

    fun onUseOfflineSwitch(isChecked: Boolean) {
        cameraPreferences.setForceOfflineEnabled(isChecked)
        // Analytics is reported only when offline use is turned on, not when it is turned off.
        if (isChecked) {
            analyticsTracker.reportTappedUseOffline("Settings")
        }
    }

    fun onAddSignatureSwitch(isChecked: Boolean) {
        preferences.setUseSignature(isChecked)
    }

    fun onPersonalDataSwitch(isChecked: Boolean) {
        gdprPreferences.setAnalyticsChecked(isChecked)
    }

    fun onAdsDataSwitch(isChecked: Boolean) {
        gdprPreferences.setAdsChecked(isChecked)
    }

    private fun showList() {
        viewState.showList(getSettingsList())
    }

    /**
     * Each call reads the current preference values, so every rebuild reflects changes already
     * saved. The ids 0L to 4L are fixed per row, and only the auto-copy item passes an explicit
     * enabled flag.
     */
    private fun getSettingsList(): List<BaseSettingsItem> {
        return listOf(
            SwitchItem(
                getStringById(R.string.settings_auto_copy_title),
                getStringById(R.string.settings_auto_copy_subtitle),
                0L,
                preferences.isAutomaticallyCopyToClipboard(),
                isAutoCopyEnabled()
            ),
            SwitchItem(
                getStringById(R.string.settings_use_offline_translate_subtitle),
                "",
                1L,
                cameraPreferences.isForceOfflineEnabled()
            ),
            SwitchItem(
                getStringById(R.string.settings_use_signature_title),
                "",
                2L,
                preferences.hasUseSignature()
            ),
            SwitchItem(
                getStringById(R.string.settings_analytics_enabled_title),
                getStringById(R.string.gdpr_in_settings_description),
                3L,
                gdprPreferences.isAnalyticsChecked()
            ),
            SwitchItem(
                getStringById(R.string.settings_ads_enabled_title),
                getStringById(R.string.activity_gdpr_new_user_checkbox_ads),
                4L,
                gdprPreferences.isAdsChecked()
            )
        )
    }

    /**
     * Resolves a string resource id to its text through ResourceProvider.
     */
    private fun getStringById(@StringRes string: Int): String {
        return resourceProvider.getString(string)
    }
}
