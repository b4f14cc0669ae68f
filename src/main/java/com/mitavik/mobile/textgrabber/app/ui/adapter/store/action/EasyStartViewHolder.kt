/*
 * Plain RecyclerView holder that wraps the given row view and adds no fields.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.store.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EasyStartViewHolder(view: View) : RecyclerView.ViewHolder(view)
