/*
 * Builds the fixed, ordered list of rows shown on the More screen. Each MoreItem pairs a drawable
 * id and a title read from resources with a click listener that hands the action to Router, some
 * after reporting an analytics event first. The list is meant for MoreAdapter, which treats
 * whatever sits last as the apps strip, so entry order decides layout.
 */
package com.mitavik.mobile.textgrabber.app.ui.adapter.more.content

import android.content.Context
import android.view.View
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.entity.MoreItem
import com.mitavik.mobile.textgrabber.app.router.Router

private const val TAG = "MoreContent"

/**
 * Titles are read from context once, when the list is built, so a new list has to be built to pick
 * up different resources.
 */
fun getMoreItemList(context: Context, router: Router): List<MoreItem> {
    return arrayListOf(
            // Contact us
            MoreItem(R.drawable.ic_contact_us,
                    context.resources.getString(R.string.more_contact_us_text),
                    View.OnClickListener {
                        router.sendContactUs()
                    }),
            // Learn more features
            MoreItem(R.drawable.ic_intro,
                    context.resources.getString(R.string.learn_features_text),
                    View.OnClickListener {
                        router.navigateToActivity("intro_screen")
                    }),
            // Recommend to a friend
            MoreItem(R.drawable.ic_recommend,
                    context.resources.getString(R.string.more_recommend_text),
                    View.OnClickListener {
                        // Reporting comes before the router call, so the event is logged before
                        // the action starts.
                        AnalyticsTracker.reportTappedRecommendToFriend("More")
                        router.recommendFriends()
                    }),
            // Follow us on Twitter
            MoreItem(R.drawable.ic_twitter,
                    context.resources.getString(R.string.follow_us_on_twitter),
                    View.OnClickListener {
                        AnalyticsTracker.reportSocialNetworks(action = "Twitter")
                        router.openWebBrowser("follow_us_twitter_screen")
                    }),
            //  Follow us on Facebook
            MoreItem(R.drawable.ic_facebook,
                    context.resources.getString(R.string.follow_us_on_facebook),
                    View.OnClickListener {
                        AnalyticsTracker.reportSocialNetworks(action = "FB")
                        router.openWebBrowser("find_us_in_facebook_screen")
                    }),
            // About
            MoreItem(R.drawable.ic_about_application,
                    context.resources.getString(R.string.about_app_text),
                    View.OnClickListener {
                        router.navigateTo("about_screen")
                    }),
            // MITAVIK mitavikApps
            MoreItem(-1, "",
                    View.OnClickListener { _ ->

                    })
    )
}
