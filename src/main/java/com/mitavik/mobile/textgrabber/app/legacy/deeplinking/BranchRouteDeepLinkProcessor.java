/*
 * Handles Branch links whose params carry a "route" key. Only the "subscription" route is mapped,
 * to a StoreActivity intent, and the premium check decides whether that screen opens or the
 * already-premium dialog appears.
 */
package com.mitavik.mobile.textgrabber.app.legacy.deeplinking;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity;

import io.reactivex.internal.functions.Functions;

import org.json.JSONObject;

/**
 * Deep link processor for routes links.
 */
public class BranchRouteDeepLinkProcessor extends AbstractPremiumDeepLinkProcessor {

    @SuppressLint("CheckResult")
    @Override
    public boolean process(AppCompatActivity activity, DeepLinkSource source,
                           Intent intent, JSONObject params) {
        if (params == null || !params.has("route")) {
            return false;
        }
        Intent routeIntent = null;
        // Any other route value, or a missing string, leaves routeIntent null, and the link is
        // declined below.
        if ("subscription".equals(params.optString("route"))) {
            routeIntent = StoreActivity.createIntent(activity, source);
        }
        if (routeIntent == null) {
            return false;
        }
        // The lambda can capture only an effectively final variable, and routeIntent is reassigned
        // above, so it is copied here.
        final Intent finalRouteIntent = routeIntent;
        checkPremiumStatus()
                .m(isPremium -> {
                            if (isPremium) {
                                showAlreadyPremiumDialog(activity);
                            } else {
                                activity.startActivity(finalRouteIntent);
                            }
                        },
                        Functions.e);
        // True means the route was recognized; whether the store actually opens is decided later
        // by the premium flag.
        return true;
    }
}
