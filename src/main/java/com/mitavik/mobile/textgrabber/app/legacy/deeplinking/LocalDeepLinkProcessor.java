/*
 * Handles links carried in the intent's data URI, choosing the target by the URI authority.
 * "subscription" leads to StoreActivity and "promocode" to PromocodeActivity, in both cases behind
 * the shared premium check. It ignores params entirely, so it can act on both Branch and
 * non-Branch dispatches.
 */
package com.mitavik.mobile.textgrabber.app.legacy.deeplinking;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.mitavik.mobile.textgrabber.app.ui.view.activity.PromocodeActivity;
import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity;

import io.reactivex.internal.functions.Functions;

import org.json.JSONObject;

public class LocalDeepLinkProcessor extends AbstractPremiumDeepLinkProcessor {
    @SuppressLint("CheckResult")
    @Override
    public boolean process(AppCompatActivity activity, DeepLinkSource source,
                           Intent intent, JSONObject params) {
        // A null intent or an intent without a data URI declines the link; this covers the Branch
        // path, where the pending intent may be null.
        Uri data = intent != null ? intent.getData() : null;
        if (data == null) {
            return false;
        }

        // The authority serves as the action name: a URI whose authority is "subscription" takes
        // the first branch, and any other authority falls through to false.
        String action = data.getAuthority();
        if ("subscription".equals(action)) {
            checkPremiumStatus().m(isPremium -> {
                        if (isPremium) {
                            showAlreadyPremiumDialog(activity);
                        } else {
                            Intent storeIntent = StoreActivity.createIntent(activity, source);
                            activity.startActivity(storeIntent);
                        }
                    },
                    Functions.e);
            return true;
        } else if ("promocode".equals(action)) {
            checkPremiumStatus().m(isPremium -> {
                        if (isPremium) {
                            showAlreadyPremiumDialog(activity);
                        } else {
                            // The whole Uri is passed here, whereas the Branch promocode processor
                            // passes the extracted code string.
                            PromocodeActivity.startForResult(activity, data, source);
                        }
                    },
                    Functions.e);
            return true;
        }
        // Any other authority, including a null one, is declined so that only known actions report
        // as handled.
        return false;
    }
}
