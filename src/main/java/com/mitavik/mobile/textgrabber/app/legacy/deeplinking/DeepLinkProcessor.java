/*
 * Contract for one deep-link handler, which returns true when it takes the link; callers may pass
 * a null intent or null params.
 */
package com.mitavik.mobile.textgrabber.app.legacy.deeplinking;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

public interface DeepLinkProcessor {
    boolean process(AppCompatActivity activity, DeepLinkSource source
            , Intent intent, JSONObject params);
}
