package com.mitavik.mobile.textgrabber.app.ui.adapter.note

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment

class NotePagerAdapter(fragmentManager: FragmentManager, private val fragments: List<BaseFragment>): FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): android.support.v4.app.Fragment = fragments[position]

    override fun getCount(): Int = fragments.size


}
