/*
 * Connects ActionStoreFragment to its presenter for Moxy. getPresenterFields supplies one
 * PresenterField for the presenter property; its providePresenter builds the instance and its bind
 * assigns it to the fragment. The instance comes from Toothpick's ROOT_SCOPE, and its
 * deepLinkSource is read from the fragment's arguments before it is returned.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.store

import com.mitavik.mobile.textgrabber.app.legacy.deeplinking.DeepLinkSource
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.ActionStorePresenter

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import toothpick.Toothpick

class `ActionStoreFragment$$PresentersBinder` : moxy.PresenterBinder<ActionStoreFragment>() {

    inner class PresenterBinder : PresenterField<ActionStoreFragment>(
        "presenter",
        null,
        ActionStorePresenter::class.java
    ) {
        override fun bind(target: ActionStoreFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ActionStorePresenter
        }

        override fun providePresenter(delegateTarget: ActionStoreFragment): MvpPresenter<*> {
            val scope = Toothpick.openScope("ROOT_SCOPE")
            val presenter = scope.getInstance(ActionStorePresenter::class.java)
            // The fragment must be created with a DeepLinkSource stored under deeplink_source.
            // Without arguments requireArguments throws, and without the key the non-null cast
            // fails.
            val deepLinkSource = delegateTarget.requireArguments().getSerializable("deeplink_source") as DeepLinkSource
            presenter.deepLinkSource = deepLinkSource
            return presenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in ActionStoreFragment>> {
        // Capacity 1 matches the single presenter field.
        val list = ArrayList<PresenterField<in ActionStoreFragment>>(1)
        list.add(PresenterBinder())
        return list
    }
}
