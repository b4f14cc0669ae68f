/*
 * Holds a push dialog's title, message, OK and Cancel buttons, and a flag telling whether the
 * dialog should be skipped. Only title, message and the flag have setters. The button fields are
 * package-private so that ActionPushData can replace their action params in place.
 */
package com.mitavik.mobile.push.dialog.model;

/**
 * This object describes a dialog, that sent from pushwoosh
 */
public class DialogPushData {
    String message;
    String title;
    ButtonPushData buttonOk;
    ButtonPushData buttonCancel;

    boolean isNotShowDialog;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public ButtonPushData getButtonOk() {
        return buttonOk;
    }

    public ButtonPushData getButtonCancel() {
        return buttonCancel;
    }

    public boolean isNotShowDialog() {
        return isNotShowDialog;
    }


    public void setNotShowDialog(boolean isNotShowDialog) {
        this.isNotShowDialog = isNotShowDialog;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
