/*
 * Injectable class with no body; its Context parameter is not stored.
 */
package com.mitavik.mobile.textgrabber.app.data.repository

import android.content.Context

import javax.inject.Inject

class PremiumRepository @Inject constructor(context: Context)
