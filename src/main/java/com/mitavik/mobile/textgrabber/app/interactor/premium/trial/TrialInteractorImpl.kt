/*
 * Tracks trial unlocks with one counter stored in TrialPreference. Each unlock increases it, and
 * unlocking is allowed while it is below LIMIT. The same counter decides whether a dialog shows
 * and which type.
 */
package com.mitavik.mobile.textgrabber.app.interactor.premium.trial

import com.mitavik.mobile.textgrabber.app.data.preference.trial.TrialPreference
import unnamed.TrialInteractor

import javax.inject.Inject

class TrialInteractorImpl @Inject constructor(
        private val preference: TrialPreference
) : TrialInteractor {

    /**
     * With LIMIT 4, counts 0 to 3 allow unlock, so four unlocks in total.
     */
    override fun isUnlockAvailable() = preference.attempt < LIMIT

    override fun unlock() = preference.increaseAttempt()

    override fun getAvailableCount() = preference.attempt

    /**
     * With an offset of 0, true once at least one unlock has happened.
     */
    override fun shouldShowTrialDialog() = preference.attempt > SHOW_OFFSET_ATTEMPT_DIALOG

    /**
     * Counts 1 to 3 map to themselves; 0 and anything above 3 give 4.
     */
    override fun getTrialDialogType(): Int = when (preference.attempt) {
        1 -> 1
        2 -> 2
        3 -> 3
        else -> 4
    }

    companion object {
        private const val TAG = "TrialInteractorImpl"

        private const val LIMIT = 4
        private const val SHOW_OFFSET_ATTEMPT_DIALOG = 0
    }
}
