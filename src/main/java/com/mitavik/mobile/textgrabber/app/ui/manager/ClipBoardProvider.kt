/*
 * Copies text to the system clipboard when the user allows it. Its dependencies come lazily from
 * the Toothpick root scope the first time paste runs. The copy itself happens on the UI scheduler
 * after the premium check emits.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Toothpick

/**
 * Provides copy to clipboard functionality
 */
class ClipBoardProvider(context: Context = App.appContext) {

    private val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    /**
     * This is the label attached to each ClipData. It is read once, when the provider is built.
     */
    private val label = context.resources.getString(R.string.clipboard_translated_card_label)

    private val schedulerProvider: SchedulerProvider
            by lazy {
                Toothpick.openScope("ROOT_SCOPE").getInstance(SchedulerProvider::class.java)
            }
    private val preference: Preference by lazy {
        Toothpick.openScope("ROOT_SCOPE").getInstance(Preference::class.java)

    }

    private val premiumInteractor: PremiumInteractor by lazy {
        Toothpick.openScope("ROOT_SCOPE").getInstance(PremiumInteractor::class.java)
    }

    private val trialInteractor: TrialInteractor by lazy {
        Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor::class.java)
    }

    /**
     * Copies only if automatic copying is on and the user is either premium or has a trial unlock
     * available. For example, premium false with unlock true copies, while premium false with
     * unlock false does nothing. The preference and trial flags are read each time the single
     * emits, not when paste is called.
     */
    fun paste(text: String) {
        premiumInteractor
                .isPremiumSingle()
                .observeOn(schedulerProvider.ui())
                .subscribe { isPremium ->
                    val automaticallyCopyToClipboard = preference.isAutomaticallyCopyToClipboard()
                    val unlockAvailable = trialInteractor.isUnlockAvailable()
                    if (automaticallyCopyToClipboard) {
                        if (isPremium || unlockAvailable) {
                            clipboardManager.primaryClip = ClipData.newPlainText(label, text)
                        }
                    }
                }
    }
}
