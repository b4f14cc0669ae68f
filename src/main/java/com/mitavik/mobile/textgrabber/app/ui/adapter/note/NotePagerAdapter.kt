/*
 * Supplies a ViewPager with a fixed list of fragments, returning the fragment at each position and
 * the list size as the page count.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.note

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import android.support.v4.app.Fragment

class NotePagerAdapter(fragmentManager: FragmentManager, private val fragments: List<Fragment>): FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size


}
