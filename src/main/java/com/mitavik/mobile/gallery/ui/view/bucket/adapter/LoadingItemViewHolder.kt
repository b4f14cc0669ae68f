/*
 * Wraps a given view as a row holder with no fields or binding.
 */
package com.mitavik.mobile.gallery.ui.view.bucket.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class LoadingItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
