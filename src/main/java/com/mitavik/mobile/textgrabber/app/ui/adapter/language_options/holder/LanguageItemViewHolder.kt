/*
 * Shows one selectable language row in the list. inflate builds the holder from the item layout;
 * bind checks the row's language against the selected one, shows or hides the check image, sets
 * the label and sends taps on the text to the callback. getChangeColorAnimator gives a separate
 * colour fade toward teal that marks the text selected when it ends.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.language_options.holder

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.LanguageOptionsDialogFragment
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils

class LanguageItemViewHolder(val v: View) : LanguageViewHolder(v) {
    private val itemTV: TextView = v.findViewById(R.id.itemTV)
    private val selectedIV: ImageView = v.findViewById(R.id.selectedIV)

    /**
     * Passes the row's labeled item, not its position, to the callback.
     */
    private fun clickAction(item: LanguageUtils.LanguageLabeledItem, callback: LanguageOptionsDialogFragment.ListCallback) {
        callback.onItemClick(item)
    }

    /**
     * The ArgbEvaluator blends each colour channel, so the fade from the current colour to teal
     * passes through real colours instead of raw integer steps.
     */
    private fun getChangeColorAnimator(callback: LanguageOptionsDialogFragment.ListCallback): ObjectAnimator {
        val animator = ObjectAnimator()
        animator.setIntValues(itemTV.currentTextColor, v.context.resources.getColor(R.color.teal))
        animator.setEvaluator(ArgbEvaluator())
        animator.addUpdateListener { itemTV.setTextColor(it.animatedValue as Int) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) = Unit

            override fun onAnimationEnd(animation: Animator?) {
                itemTV.isSelected = true
            }

            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) = Unit

            override fun onAnimationCancel(animation: Animator?) = Unit

            override fun onAnimationStart(animation: Animator) = Unit

            override fun onAnimationStart(animation: Animator, isReverse: Boolean) = Unit
        })
        animator.duration = CHANGE_COLOR_DURATION
        return animator
    }

    override fun bind(item: Any, callback: LanguageOptionsDialogFragment.ListCallback, selectedLang: TextGrabberLanguage) {
        if (item is LanguageUtils.LanguageLabeledItem) {
            // === compares identity, so an equal but separate language object does not count as
            // selected.
            val isSelected = item.language === selectedLang

            // Both views are set on every bind, so a recycled row loses an earlier selection.
            selectedIV.setVisible(isSelected)
            itemTV.isSelected = isSelected

            itemTV.text = item.getLabel(v.context)
            // Each bind replaces the listener, so a recycled row reports its current item.
            itemTV.setOnClickListener {
                clickAction(item, callback)
            }
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): LanguageItemViewHolder {
            return LanguageItemViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.options_language_item, parent, false))
        }

        private const val TAG = "LanguageItemViewHolder"

        private const val COMMON_DURATION = 150L
        private const val CHANGE_COLOR_DURATION = 100L
    }
}
