/*
 * Holds one settings row's text, toggle state and click handler; subtitle and checked can change
 * in place.
 */
package com.mitavik.mobile.textgrabber.app.data.entity

import android.view.View

data class SettingsItem(val title: String,
                        var subtitle: String,
                        var checked: Boolean,
                        val listener: View.OnClickListener,
                        val type: Int)
