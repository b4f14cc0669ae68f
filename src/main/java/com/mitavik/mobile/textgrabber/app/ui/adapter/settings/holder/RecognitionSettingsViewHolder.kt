/*
 * Binds a plain settings row: shows the item's title and subtitle and forwards taps on the whole
 * row to the item's listener.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.entity.SettingsItem

class RecognitionSettingsViewHolder (v: View) : SettingsViewHolder(v) {
    private var layoutLL: LinearLayout = v.findViewById(R.id.mainLL)
    private var titleTV: TextView = v.findViewById(R.id.titleTV)
    private var subtitleTV: TextView = v.findViewById(R.id.subtitleTV)

    override fun bind(item: SettingsItem) {
        titleTV.text = item.title
        // Set even when empty, unlike the switch holders, so the subtitle view keeps its space.
        subtitleTV.text =item.subtitle
        // Replaced on every bind so a recycled row calls the listener of the item it now shows.
        layoutLL.setOnClickListener { item.listener.onClick(it) }
    }

    companion object {
        private const val TAG = "RecognitionSettingsViewHolder"
        fun inflate(parent: ViewGroup): RecognitionSettingsViewHolder {
            val layout = R.layout.settings_recognition_list_item
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return RecognitionSettingsViewHolder(view)
        }
    }
}
