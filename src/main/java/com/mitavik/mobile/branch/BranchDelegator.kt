/*
 * Turns Branch session-init callbacks into calls on a simpler listener. Branch is given
 * referralInitListener, and the result goes to whatever listener is set when the callback runs.
 * Error -118 still counts as success, using the latest session params read synchronously. A null
 * listener drops every result.
 */
package com.mitavik.mobile.branch

import android.util.Log
import io.branch.referral.Branch
import io.branch.referral.BranchError
import javax.inject.Inject
import org.json.JSONObject

class BranchDelegator @Inject constructor(private val branch: Branch) {

    interface BranchDelegatorListener {
        fun onInitComplete(referringParams: JSONObject)

        fun onInitError(message: String)
    }

    /**
     * Must be set before Branch finishes init, or the result is lost.
     */
    var listener: BranchDelegatorListener? = null

    val referralInitListener = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            when {
                error == null && referringParams != null -> {
                    Log.i(TAG, "Referring params = $referringParams")
                    listener?.onInitComplete(referringParams)
                }
                error != null -> {
                    // Error -118: read the params of the current session instead
                    if (error.errorCode == -118) {
                        val latestReferringParams = branch.latestReferringParamsSync

                        Log.i(TAG, "Latest referring params = $latestReferringParams")

                        listener?.onInitComplete(latestReferringParams)
                    } else {
                        Log.e(TAG, error.message)
                        listener?.onInitError(error.message)
                    }
                }
                else -> {
                    // Reached when both the error and the params are null; the listener is not
                    // called.
                    Log.e(TAG, "Error is null in branchReferralInitListener!")
                }
            }
        }
    }

    companion object {
        private const val TAG = "BranchDelegator"
    }
}
