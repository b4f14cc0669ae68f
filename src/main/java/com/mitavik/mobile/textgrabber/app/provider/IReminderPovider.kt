/*
 * Declares the rate-dialog checks, one with a by-time flag, and a promo check.
 */
package com.mitavik.mobile.textgrabber.app.provider

interface IReminderPovider {

    fun checkRateLaunch(analyticsScreen: String)

    fun checkRateLaunch(analyticsScreen: String, byTime: Boolean)

    fun checkPromoLaunch()
}
