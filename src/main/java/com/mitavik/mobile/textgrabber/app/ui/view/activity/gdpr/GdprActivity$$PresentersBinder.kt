/*
 * Tells Moxy how to fill GdprActivity's presenter property. The one field entry describes a LOCAL
 * GdprPresenter named "presenter" with a null tag. Moxy asks the activity's providePresenter for
 * the instance, then bind writes it into the lateinit property.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.gdpr

import com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprPresenter
import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.arellomobile.mvp.presenter.PresenterType

// Moxy finds this binder by its class name.
class `GdprActivity$$PresentersBinder` : PresenterBinder<GdprActivity>() {
    override fun getPresenterFields(): List<PresenterField<GdprActivity>> =
            mutableListOf<PresenterField<GdprActivity>>().apply {
                add(presenterBinder())
            }

    inner class presenterBinder : PresenterField<GdprActivity>(
            "presenter",
            PresenterType.LOCAL,
            null,
            GdprPresenter::class.java) {
        override fun bind(target: GdprActivity?, presenter: MvpPresenter<*>?) {
            // A null target throws here, and the cast assumes Moxy passes back the presenter this
            // field created.
            target!!.presenter = presenter as GdprPresenter
        }

        override fun providePresenter(delegateTarget: GdprActivity?): MvpPresenter<*>
                = delegateTarget!!.providePresenter()
    }
}
