/*
 * Supplies a fixed set of three store info pages to a ViewPager. Each page is built from the same
 * item layout with its own icon and description. The pager calls instantiateItem to create a page
 * and uses the returned view itself as that page's key, then later hands the key back to
 * destroyItem to detach it.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.store.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.mitavik.mobile.textgrabber.full.R

class InfoViewPagerAdapter : PagerAdapter() {

    /**
     * The key returned by instantiateItem is the page view itself, so an identity check matches a
     * view to its page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = 3

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflatedView = LayoutInflater
            .from(container.context)
            .inflate(R.layout.list_item_store_info, container, false)
        with(inflatedView) {
            // A position outside 0 to 2 would leave the icon and text untouched. getCount keeps
            // positions inside that range.
            when (position) {
                0 -> {
                    inflatedView.findViewById<ImageView>(R.id.listItemStoreInfoIV)
                        .setImageResource(R.drawable.ic_ocr)
                    inflatedView.findViewById<TextView>(R.id.listItemStoreInfoTV)
                        .setText(R.string.unlimited_recognition_description)
                }
                1 -> {
                    inflatedView.findViewById<ImageView>(R.id.listItemStoreInfoIV)
                        .setImageResource(R.drawable.ic_translate)
                    inflatedView.findViewById<TextView>(R.id.listItemStoreInfoTV)
                        .setText(R.string.online_translation_description)
                }
                2 -> {
                    inflatedView.findViewById<ImageView>(R.id.listItemStoreInfoIV)
                        .setImageResource(R.drawable.ic_plane)
                    inflatedView.findViewById<TextView>(R.id.listItemStoreInfoTV)
                        .setText(R.string.offline_translation_description)
                }
            }
        }
        container.addView(inflatedView)
        return inflatedView
    }

    /**
     * The cast requires the layout's root to be a LinearLayout. Any other root type throws
     * ClassCastException here.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container
        .removeView(obj as LinearLayout)
}
