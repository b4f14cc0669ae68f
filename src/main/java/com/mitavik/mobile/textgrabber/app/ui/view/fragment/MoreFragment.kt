/*
 * Shows the More screen as a vertical list of MoreItem rows. The presenter is built from
 * getMoreItemList with the context and App.router. onViewCreated hands control to the presenter
 * through onFragmentViewCreated, and the MoreView methods initRecyclerView and showList set up and
 * fill the RecyclerView. initRecyclerView must run before showList, because the adapter is a
 * lateinit that is set only there.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.entity.MoreItem
import com.mitavik.mobile.textgrabber.app.ui.adapter.more.MoreAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.more.MoreItemDecoration
import com.mitavik.mobile.textgrabber.app.ui.adapter.more.content.getMoreItemList
import com.mitavik.mobile.textgrabber.app.ui.adapter.more.holder.MoreViewHolder
import com.mitavik.mobile.textgrabber.app.ui.presentation.more.MorePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.more.MoreView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlinx.android.synthetic.main.fragment_more.*

class MoreFragment : BaseFragment(), MoreView {

    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var morePresenter: MorePresenter
    lateinit var adapter: MoreAdapter<MoreItem, MoreViewHolder>

    private val layoutRes = R.layout.fragment_more

    override fun getLayoutRes() = layoutRes

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun provideMorePresenter(): MorePresenter {
        // This also assigns the field directly, and the binder then stores the same instance
        // again, so both paths agree.
        morePresenter = MorePresenter(getMoreItemList(context, App.router))
        return morePresenter
    }

    override fun getScreen() = "more_screen"

    override fun onResume() {
        super.onResume()
        // Logged on each resume, so returning to this screen counts again.
        AnalyticsTracker.screenMore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        morePresenter.onFragmentViewCreated()
    }

    override fun initRecyclerView() {
        // The position argument is ignored, and each holder binds only from its item.
        adapter = MoreAdapter { viewHolder: MoreViewHolder, _: Int, item: MoreItem -> viewHolder.bind(item) }
        recyclerRV.layoutManager = LinearLayoutManager(context)
        recyclerRV.addItemDecoration(MoreItemDecoration())
        recyclerRV.adapter = adapter
    }

    override fun showList(items: List<MoreItem>) {
        // Clearing first makes each call replace the whole list, so an empty list leaves the
        // screen empty.
        adapter.clear()
        adapter.addAll(items)
    }

    companion object {
        private const val TAG = "MoreFragment"
    }
}
