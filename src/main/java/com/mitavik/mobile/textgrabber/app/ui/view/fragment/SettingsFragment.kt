/*
 * Shows the settings list in a RecyclerView and sends each switch toggle to the SettingsPresenter.
 * The presenter is a Moxy local presenter taken from the Toothpick root scope. It pushes items
 * through showList, which swaps them into the adapter. The adapter calls back into
 * onBindViewHolder, which registers this fragment on switch rows, so a toggle comes back through
 * onSwitchChanged to the presenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.entity.BaseSettingsItem
import com.mitavik.mobile.textgrabber.app.ui.adapter.notes.NotesItemDecoration
import com.mitavik.mobile.textgrabber.app.ui.adapter.settings.SettingsAdapter
import com.mitavik.mobile.textgrabber.app.ui.adapter.settings.holder.SettingsViewHolder
import com.mitavik.mobile.textgrabber.app.ui.adapter.settings.holder.SwitchSettingsViewHolder
import com.mitavik.mobile.textgrabber.app.ui.presentation.settings.SettingsPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.settings.SettingsView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.fragment_settings.*

import toothpick.Toothpick

class SettingsFragment : BaseFragment(), SwitchSettingsViewHolder.Listener, SettingsView {

    companion object {
        const val TAG = "SettingsFragment"
    }

    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var presenter: SettingsPresenter

    lateinit var adapter: SettingsAdapter

    override val layoutRes: Int = R.layout.fragment_settings

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun provideMorePresenter() : SettingsPresenter {
        // Stores the instance in the field as well as returning it, so the field is set as soon as
        // the presenter is created.
        presenter = Toothpick.openScope("ROOT_SCOPE").getInstance(SettingsPresenter::class.java)
        return presenter
    }

    override fun onResume() {
        super.onResume()
        // Reports the settings screen on every resume, not just on the first display.
        AnalyticsTracker.screenSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The adapter gets a reference to onBindViewHolder, so binding each row is handed back to
        // this fragment. The adapter field is lateinit and is set only here, so showList must not
        // run before onViewCreated.
        adapter = SettingsAdapter(::onBindViewHolder)

        recyclerRV.addItemDecoration(NotesItemDecoration(context, 1, 0))
        recyclerRV.layoutManager = LinearLayoutManager(context)
        recyclerRV.adapter = adapter
    }

    /**
     * Binds every row, but only switch holders get this fragment as their listener; other holder
     * types are bound and nothing more.
     */
    private fun onBindViewHolder(viewHolder: SettingsViewHolder, position: Int, item:BaseSettingsItem) {
        viewHolder.bind(item)
        if (viewHolder is SwitchSettingsViewHolder)
            viewHolder.setListener(this)
    }

    override fun onSwitchChanged(type: Long, isChecked: Boolean) {
        // Maps the row type to a presenter call. For example, type 2L with isChecked true calls
        // onAddSignatureSwitch(true). Any type outside 0L to 4L throws IllegalStateException.
        when(type) {
            0L -> presenter.onAutoCopySwitch(isChecked)
            1L -> presenter.onUseOfflineSwitch(isChecked)
            2L -> presenter.onAddSignatureSwitch(isChecked)
            3L -> presenter.onPersonalDataSwitch(isChecked)
            4L -> presenter.onAdsDataSwitch(isChecked)
            else -> throw IllegalStateException("Unknown type")
        }
    }

    override fun showList(items: List<BaseSettingsItem>) {
        adapter.swapItems(items)
    }

    override fun getScreen() = "settings_screen"
}
