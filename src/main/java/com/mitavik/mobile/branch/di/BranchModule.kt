/*
 * Sets up the Toothpick bindings for Branch. In test mode, logging and test mode are switched on
 * before the instance is obtained. That one Branch instance is bound, and the interactor and
 * delegator are singletons sharing it.
 */
package com.mitavik.mobile.branch.di

import android.app.Application
import com.mitavik.mobile.branch.BranchDelegator
import com.mitavik.mobile.branch.interactor.BranchInteractor
import com.mitavik.mobile.branch.interactor.BranchInteractorImpl
import io.branch.referral.Branch
import toothpick.config.Module

class BranchModule(application: Application, testModeEnabled: Boolean) : Module() {

    init {
        if (testModeEnabled) {
            Branch.enableLogging()
            Branch.enableTestMode()
        }
        val branch = Branch.getAutoInstance(application)
        bind(Branch::class.java).toInstance(branch)
        bind(BranchInteractor::class.java).to(BranchInteractorImpl::class.java).singleton()
        bind(BranchDelegator::class.java).singleton()
    }
}
