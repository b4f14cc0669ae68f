/*
 * Forwards the tracking preference to Branch, whose call takes a disable flag, so the value is
 * inverted: enabled true becomes disableTracking(false).
 */
package com.mitavik.mobile.branch.interactor

import io.branch.referral.Branch
import javax.inject.Inject

class BranchInteractorImpl @Inject constructor(
    private val branch: Branch,
) : BranchInteractor {

    override fun setTrackingEnabled(isTrackingEnabled: Boolean) {
        val isTrackingDisabled = !isTrackingEnabled
        branch.disableTracking(isTrackingDisabled)
    }
}
