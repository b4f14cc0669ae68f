/*
 * Shows the MoreItem list given at construction. When the fragment view is created, it prepares
 * the list view first and then passes the items.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.more

import com.mitavik.mobile.textgrabber.app.data.entity.MoreItem
import com.mitavik.mobile.textgrabber.app.ui.presentation.FragmentPresenter
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

@InjectViewState
class MorePresenter(private val items: List<MoreItem>) : MvpPresenter<MoreView>(), FragmentPresenter {
    override fun onFragmentViewCreated() {
        viewState.initRecyclerView()
        viewState.showList(items)
    }
}
