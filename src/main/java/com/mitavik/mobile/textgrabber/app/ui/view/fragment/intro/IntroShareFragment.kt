/*
 * Shows the share slide in the intro layout. Once the base view setup is done, the image follows
 * the current orientation, and the title and description come from the share strings. getData
 * returns IntroData built from the same title resource as the visible title.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.intro

import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.view.View

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.adapter.intro.content.IntroData
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppTextView
import com.mitavik.mobile.textgrabber.app.util.isPortraitOrientation

class IntroShareFragment : IntroFragment() {

    override val layoutRes = R.layout.fragment_intro

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The orientation is read once, while the view is created; a later change shows the new
        // image only if the view is created again.
        val imageRes = if (isPortraitOrientation()) R.drawable.intro_share else R.drawable.intro_share_land
        getView()!!.findViewById<AppCompatImageView>(R.id.imageAIV).setImageResource(imageRes)
        getView()!!.findViewById<AppTextView>(R.id.toolbarTitleATV).text = resources.getString(R.string.intro_share_title)
        getView()!!.findViewById<AppTextView>(R.id.descriptionATV).text = resources.getString(R.string.intro_share_description)
    }

    /**
     * This is the same title resource that onViewCreated puts in toolbarTitleATV.
     */
    override fun getData() = IntroData(R.string.intro_share_title)

    companion object {
        fun getInstance(): IntroShareFragment = IntroShareFragment()

        private const val TAG: String = "IntroShareFragment"
    }
}
