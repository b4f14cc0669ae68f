/*
 * Handles Branch links whose params carry a "promocode" key. A premium user gets the
 * already-premium dialog, and anyone else is sent to PromocodeActivity with the code and the link
 * source.
 */
package com.mitavik.mobile.textgrabber.app.legacy.deeplinking;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.PromocodeActivity;

import io.reactivex.internal.functions.Functions;

import org.json.JSONObject;

/**
 * Deep link processor for promocode links.
 */
public class BranchPromocodeDeepLinkProcessor extends AbstractPremiumDeepLinkProcessor {

    @SuppressLint("CheckResult")
    @Override
    public boolean process(AppCompatActivity activity, DeepLinkSource source,
                           Intent intent, JSONObject params) {
        // Null params decline the link; dispatch passes null params for non-Branch links, so this
        // processor never acts on those.
        if (params == null || !params.has("promocode")) {
            return false;
        }
        // The premium check completes asynchronously, and the returned subscription is not kept,
        // which is why CheckResult is suppressed.
        checkPremiumStatus()
                .m(isPremium -> {
                        if (isPremium) {
                            showAlreadyPremiumDialog(activity);
                        } else {
                            // optString is safe here because the has check above guarantees that
                            // the key exists.
                            PromocodeActivity.startForResult(activity, params.optString("promocode"), source);
                        }
                },
                Functions.e);
        // True is returned as soon as the key is present, before the premium check has answered.
        return true;
    }
}
