/*
 * Attaches a single "url" parameter to the action of a dialog's OK or Cancel button. It fills a
 * one-entry JSON template and parses it with Gson into ParamPushData[]. The getters expose the
 * action's activity and params.
 */
package com.mitavik.mobile.push.dialog.model;

import com.google.gson.Gson;

/**
 * Action in dialog
 */
public class ActionPushData {
    String activity;
    ParamPushData[] params;

    public String getActivity() {
        return activity;
    }

    public ParamPushData[] getParams() {
        return params;
    }

    /**
     * Changes the given dialog in place and returns that same instance. The chosen button and its
     * action must already be non-null.
     */
    private static DialogPushData addParams(DialogPushData dialog, String url, boolean isOk) {
        // For url "abc" the JSON becomes one object with key "url" and value "abc". Any params
        // array the action already had is replaced, not extended.
        String jsonParams = "[{\"key\":\"url\", \"value\":\"replace_url\"}]".replace("replace_url", url);
        Gson gson = new Gson();
        if (isOk) {
            dialog.buttonOk.action.params = gson.fromJson(jsonParams, ParamPushData[].class);
        } else {
            dialog.buttonCancel.action.params = gson.fromJson(jsonParams, ParamPushData[].class);
        }
        return dialog;
    }

    public static DialogPushData addParamsOk(DialogPushData dialog, String url) {
        return addParams(dialog, url, true);
    }

    public static DialogPushData addParamsCancel(DialogPushData dialog, String url) {
        return addParams(dialog, url, false);
    }
}
