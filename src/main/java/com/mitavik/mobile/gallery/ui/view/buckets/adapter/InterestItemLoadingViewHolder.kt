/*
 * Holds a loading row; the adapter binds nothing to it.
 */
package com.mitavik.mobile.gallery.ui.view.buckets.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class InterestItemLoadingViewHolder(
        view: View
) : RecyclerView.ViewHolder(view)
