/*
 * One key/value pair of a button action; ActionPushData fills it with the key "url".
 */
package com.mitavik.mobile.push.dialog.model;

/**
 * Params in action
 */
public class ParamPushData {
    String key;
    String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
