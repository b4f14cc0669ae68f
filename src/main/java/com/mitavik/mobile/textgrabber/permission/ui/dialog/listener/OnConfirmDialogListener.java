/*
 * Callback that a confirmation dialog calls, passing itself, when the user confirms or cancels.
 */
package com.mitavik.mobile.textgrabber.permission.ui.dialog.listener;

import android.support.v4.app.DialogFragment;

public interface OnConfirmDialogListener {
    void onOkDialog(DialogFragment dialogFragment);

    void onCancelDialog(DialogFragment dialogFragment);
}
