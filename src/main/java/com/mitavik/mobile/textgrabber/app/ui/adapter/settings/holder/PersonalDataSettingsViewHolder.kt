/*
 * Binds a switch row whose state comes from item.checked and whose effect is left to
 * item.listener; the holder stores nothing itself. Each tap flips the visible switch, then calls
 * the listener.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.settings.holder

import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.entity.SettingsItem
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible

/** View holder for a settings item with a switch that is toggled by tapping the row */
class PersonalDataSettingsViewHolder (v: View) : SettingsViewHolder(v) {
    private val layoutRL: RelativeLayout = v.findViewById(R.id.mainRL)
    private val titleTV: TextView = v.findViewById(R.id.titleTV)
    private val subtitleTV: TextView = v.findViewById(R.id.subtitleTV)
    private val switched: SwitchCompat = v.findViewById(R.id.switchedS)

    override fun bind(item: SettingsItem) {
        titleTV.text = item.title
        subtitleTV.setVisible(item.subtitle.isNotEmpty())
        subtitleTV.text = item.subtitle
        // Comes from the item snapshot, so a rebind without rebuilding the list shows the value
        // from when the list was built.
        switched.isChecked = item.checked

        layoutRL.setOnClickListener {
            switched.isChecked = !switched.isChecked
            // The listener gets the row layout, not the switch, so it must keep its own state
            // rather than read the checked value from the view.
            item.listener.onClick(layoutRL)
        }
    }

    companion object {
        private const val TAG = "CropCopySettingsViewHolder"
        fun inflate(parent: ViewGroup): PersonalDataSettingsViewHolder {
            // Shares the auto-copy row layout, so that layout must keep the mainRL, titleTV,
            // subtitleTV and switchedS ids this holder looks up.
            val layout = R.layout.settings_copy_crop_list_item
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return PersonalDataSettingsViewHolder(view)
        }
    }
}
