package com.mitavik.mobile.gallery.ui.view.bucket

import android.view.View

/**
 * Click listener of the bucket screen: action 0 goes back,
 * action 1 calls [BucketImagesFragment.requestStoragePermissions].
 */
class BucketNavigationClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> (target as BucketImagesFragment).requireActivity().onBackPressed()
            1 -> (target as BucketImagesFragment).requestStoragePermissions()
            else -> throw NullPointerException()
        }
    }
}
