/*
 * Binds the target-language row, showing the item's subtitle or, when it is empty, the name of the
 * target language from the root-scope LanguageOptionsPreferencesImpl. Taps on the row go to the
 * item's listener.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.entity.SettingsItem
import com.mitavik.mobile.textgrabber.app.data.preference.LanguageOptionsPreferencesImpl
import toothpick.Toothpick

class TargetSettingsViewHolder (v: View) : SettingsViewHolder(v) {
    private val layoutLL: LinearLayout = v.findViewById(R.id.mainLL)
    private val titleTV: TextView = v.findViewById(R.id.titleTV)
    private val subtitleTV: TextView = v.findViewById(R.id.subtitleTV)

    /**
     * An empty subtitle, e.g. "" when no language has been used yet, gives the stored target
     * language's name; any other subtitle is shown as it is.
     */
    private fun getLanguage(item: SettingsItem): String {
        return if (item.subtitle.isEmpty())
            Toothpick.openScope("ROOT_SCOPE").getInstance(LanguageOptionsPreferencesImpl::class.java).targetLanguage.getName(view.context)
        else
            item.subtitle
    }

    override fun bind(item: SettingsItem) {
        titleTV.text = item.title
        subtitleTV.text = getLanguage(item)
        // Set on each bind so a recycled row forwards taps to its current item.
        layoutLL.setOnClickListener { item.listener.onClick(it) }
    }

    companion object {
        private const val TAG = "TargetSettingsViewHolder"
        fun inflate(parent: ViewGroup): TargetSettingsViewHolder {
            val layout = R.layout.settings_target_list_item
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            return TargetSettingsViewHolder(view)
        }
    }
}
