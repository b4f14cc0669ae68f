/*
 * Shows one switch row of the settings list. create inflates the row layout without attaching it,
 * which leaves attaching to the RecyclerView. bind fills the title, subtitle and switch from a
 * SwitchItem and wires a click on the whole row that toggles the switch and reports to listener.
 * The listener is set from outside and may be null, in which case a click only toggles.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.settings.holder

import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.entity.BaseSettingsItem
import com.mitavik.mobile.textgrabber.app.data.entity.SwitchItem
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible

class SwitchSettingsViewHolder(v: View) : SettingsViewHolder(v) {

    private val layoutRL: RelativeLayout = v.findViewById(R.id.mainRL)
    private val titleTV: TextView = v.findViewById(R.id.titleTV)
    private val subtitleTV: TextView = v.findViewById(R.id.subtitleTV)
    private val switched: SwitchCompat = v.findViewById(R.id.switchedS)

    var listener: Listener? = null

    companion object {
        private const val TAG = "SwitchSettingsViewHolder"

        fun create(parent: ViewGroup) = SwitchSettingsViewHolder(inflate(parent))

        private fun inflate(parent: ViewGroup): View =
                LayoutInflater.from(parent.context).inflate(R.layout.settings_switch_list_item, parent, false)
    }

    override fun bind(item: BaseSettingsItem) {

        // Fails fast on any other item type, because SettingsAdapter always creates this holder.
        if (item !is SwitchItem) {
            throw IllegalStateException("Wrong SettingsItem type")
        }

        if (item.title.isEmpty()) {
            titleTV.visibility = View.GONE
        }else{
            titleTV.visibility = View.VISIBLE
        }
        if (item.subtitle.isEmpty()) {
            subtitleTV.visibility = View.GONE
        }else{
            subtitleTV.visibility = View.VISIBLE
        }

        titleTV.text = item.title
        subtitleTV.setVisible(item.subtitle.isNotEmpty())
        subtitleTV.text = item.subtitle
        switched.isChecked = item.isChecked
        switched.isEnabled = item.isEnabled

        // Each bind replaces the previous click handler, so a recycled row reports for its current
        // item. When the item is disabled the switch stays as it is, yet the listener still gets
        // the unchanged state.
        layoutRL.setOnClickListener {
            if (item.isEnabled) {
                switched.isChecked = !switched.isChecked
            }
            listener?.onSwitchChanged(item.type, switched.isChecked)
        }
    }


    interface Listener {
        fun onSwitchChanged(type: Long, isChecked: Boolean)
    }


}
