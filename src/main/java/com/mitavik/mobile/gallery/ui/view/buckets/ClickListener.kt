/*
 * One click listener class handles two fragment actions chosen by a code: 0 presses back and 1
 * requests storage permissions. Any other code throws.
 */
package com.mitavik.mobile.gallery.ui.view.buckets

import android.view.View

class ClickListener(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) = when (action) {
        0 -> (target as BucketsFragment).requireActivity().onBackPressed()
        1 -> (target as BucketsFragment).requestStoragePermissions()
        else -> throw NullPointerException()
    }

}
