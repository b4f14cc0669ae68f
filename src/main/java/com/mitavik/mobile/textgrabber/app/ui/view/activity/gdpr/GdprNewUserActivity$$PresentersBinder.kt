/*
 * Tells Moxy how to fill GdprNewUserActivity's presenter property. Its single entry describes a
 * LOCAL GdprNewUserPresenter under the field name "presenter" with no tag. Moxy creates the
 * instance through the activity's providePresenter, and bind stores it in the lateinit property
 * before any view callbacks use it.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.gdpr

import com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprNewUserPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

// Moxy finds this binder by its class name.
class `GdprNewUserActivity$$PresentersBinder` : PresenterBinder<GdprNewUserActivity>() {
    override fun getPresenterFields(): List<PresenterField<GdprNewUserActivity>> =
            mutableListOf<PresenterField<GdprNewUserActivity>>().apply {
                // A single entry, because the activity declares exactly one injected presenter.
                add(presenterBinder())
            }

    inner class presenterBinder : PresenterField<GdprNewUserActivity>(
            "presenter",
            PresenterType.LOCAL,
            null,
            GdprNewUserPresenter::class.java) {
        override fun bind(target: GdprNewUserActivity?, presenter: MvpPresenter<*>?) {
            // The cast relies on Moxy passing back the presenter this field provided.
            target!!.presenter = presenter as GdprNewUserPresenter
        }

        override fun providePresenter(delegateTarget: GdprNewUserActivity?): MvpPresenter<*>
                = delegateTarget!!.providePresenter()
    }
}
