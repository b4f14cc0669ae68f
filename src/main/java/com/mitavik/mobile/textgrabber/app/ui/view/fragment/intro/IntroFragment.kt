/*
 * Base class for the intro slides. Each subclass supplies its IntroData through getData, and
 * INTRO_TYPE holds the integer codes 0 to 2 for digitize, translate and share.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.intro

import com.mitavik.mobile.textgrabber.app.ui.adapter.intro.content.IntroData
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment

abstract class IntroFragment : BaseFragment(){

    override fun getScreen(): String
            = "stub"

    object INTRO_TYPE {
        const val DIGITIZE = 0
        const val TRANSLATE = 1
        const val SHARE = 2
    }

    abstract fun getData(): IntroData
}
