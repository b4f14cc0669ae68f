/*
 * An injectable class that only keeps the Android Context it is given.
 */
package com.mitavik.mobile.textgrabber.app.router

import android.content.Context

import javax.inject.Inject

class GdprNavigation @Inject constructor(val context: Context)
