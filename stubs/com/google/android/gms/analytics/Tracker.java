// Stand-in for Google Analytics (com.google.android.gms:play-services-analytics-impl), which no
// registry here serves. Keeps its own fields (such as the screen name) but sends no hits.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    /** The value of a field of this tracker, or null where none is set. */
    public String get(String key) {
        return fields.get(key);
    }

    public void send(Map<String, String> hitParameters) {
    }
}
