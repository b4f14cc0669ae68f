/*
 * Holds one dialog button: a title that can be read and set, and an action that can only be read.
 */
package com.mitavik.mobile.push.dialog.model;

/**
 * Button in dialog
 */
public class ButtonPushData {
    String title;
    ActionPushData action;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ActionPushData getAction() {
        return action;
    }
}
