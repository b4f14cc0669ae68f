package com.mitavik.mobile.analytics.onesignal.data;

import io.reactivex.Single;

import org.json.JSONObject;

/**
 * Collects OneSignal tags asynchronously.
 */
public interface OneSignalTagsCollector {

    /**
     * Collect tags.
     */
    Single<JSONObject> collectTags();
}
