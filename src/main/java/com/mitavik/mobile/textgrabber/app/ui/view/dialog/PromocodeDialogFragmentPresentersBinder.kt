/*
 * Supplies the presenter for PromocodeDialogFragment's presenter field. The field list holds a
 * single entry. Its providePresenter gets a PromocodePresenter from the Toothpick scope
 * "ROOT_SCOPE" and sets its deep-link source from the fragment's arguments, and then bind assigns
 * that presenter back to the fragment.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.dialog

import com.mitavik.mobile.textgrabber.app.legacy.deeplinking.DeepLinkSource
import com.mitavik.mobile.textgrabber.app.ui.presentation.promocode.PromocodePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import toothpick.Toothpick

// Binds the injected presenter of PromocodeDialogFragment.
class `PromocodeDialogFragment$$PresentersBinder` :
    moxy.PresenterBinder<PromocodeDialogFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in PromocodeDialogFragment>> {
        val list = ArrayList<PresenterField<in PromocodeDialogFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder : PresenterField<PromocodeDialogFragment>(
        "presenter",
        null,
        PromocodePresenter::class.java
    ) {
        override fun bind(target: PromocodeDialogFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is of any other type.
            target.presenter = presenter as PromocodePresenter
        }

        override fun providePresenter(delegateTarget: PromocodeDialogFragment): MvpPresenter<*> {
            val presenter: PromocodePresenter = Toothpick.openScope("ROOT_SCOPE").getInstance(
                PromocodePresenter::class.java
            )
            // If the argument is missing, the cast of null to the non-null DeepLinkSource throws,
            // so the fragment must be built with newInstance.
            presenter.deepLinkSource = (delegateTarget.requireArguments().getSerializable("deeplink_source") as DeepLinkSource)

            return presenter
        }
    }
}
