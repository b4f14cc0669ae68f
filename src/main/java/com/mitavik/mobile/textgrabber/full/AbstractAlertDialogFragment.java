package com.mitavik.mobile.textgrabber.full;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.textgrabber.full.utils.UIUtils;

/**
 *
 * <b>Base fragment class for alert dialog fragments.</b>
 * <p>
 * Subclasses must override
 * {@link #onCreateDialog(android.support.v7.app.AlertDialog.Builder, android.os.Bundle)}
 * and initialize the passed {@link android.support.v7.app.AlertDialog.Builder} there.
 *
 * </p>
 * <p>
 * A request code can be set for the dialog fragment. Based on this request code
 * the result of the dialog can be identified by the receiver.
 *
 * </p>
 */
public abstract class AbstractAlertDialogFragment extends DialogFragment  implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {

    private Menu mOptionsMenu;
    private int mRequestCode;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the request code saved in onSaveInstanceState.
        final Bundle dialogState = savedInstanceState != null
                ? savedInstanceState.getBundle("alert_dialog_state") : null;
        if (dialogState != null) {
            setRequestCode(dialogState.getInt("request_code", 0));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getContext();
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        final LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = onCreateDialogView(inflater, null, savedInstanceState);
        if (dialogView != null) {
            onViewCreated(dialogView, savedInstanceState);
            builder.setView(dialogView);
        }
        onCreateDialog(builder, savedInstanceState);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getShowsDialog() ? null : onCreateDialogView(inflater, container, savedInstanceState);
    }

    /**
     *
     * {@link android.support.v4.app.DialogFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)}
     *
     */
    public View onCreateDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Override this for create dialog builder.
     * @param builder Dialog builder.
     * @param savedInstanceState {@link android.support.v4.app.DialogFragment#onCreate(android.os.Bundle)}
     */
    public abstract void onCreateDialog(AlertDialog.Builder builder, Bundle savedInstanceState);

    @Override
    public void onShow(DialogInterface dialog) {
        final AlertDialog alertDialog = ((AlertDialog)dialog);
        onShow(alertDialog);
    }

    /**
     *
     * {@link android.content.DialogInterface.OnShowListener#onShow(android.content.DialogInterface)}
     *
     */
    public void onShow(AlertDialog alertDialog) {
    }

    /**
     *
     * <p>Finds a view inside the given root view of the dialog.
     * Throws if the root view has not been created.
     *
     * </p>
     *
     * {@link UIUtils#findView(android.view.View, int)}
     *
     */
    public <V extends View> V findView(View rootView, int id) {
        if (rootView != null) {
            return UIUtils.findView(rootView, id);
        }
        throw new IllegalStateException("Did you try to find view when fragment's view is not created?");
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mOptionsMenu = menu;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        final Bundle dialogState = new Bundle();
        dialogState.putInt("request_code", getRequestCode());
        outState.putBundle("alert_dialog_state", dialogState);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                onPositiveButtonClick();
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                onNegativeButtonClick();
                break;
        }
    }

    /**
     * Sets the request code to use with this fragment.
     * It identifies the dialog when its result is delivered.
     * @param requestCode some integer key.
     */
    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    /**
     * Returns the request code for this fragment or 0 if none was previously set.
     * @return integer request code for this fragment.
     */
    public int getRequestCode() {
        return mRequestCode;
    }

    /**
     * Send result to target after button was clicked.
     * @param resultCode result code.
     * @param data intent to pass to the listener.
     */
    protected void sendResultToTarget(int resultCode, Intent data) {
        // Chain fragment result to the target or parent fragment,
        // if it is not set, then activity result.
        final Fragment targetFragment =  getTargetFragment();
        final Fragment parentFragment =  getParentFragment();
        final Activity activity =  getActivity();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, data);
        } else if (parentFragment != null) {
            parentFragment.onActivityResult(getRequestCode(), resultCode, data);
        } else if (activity != null && ActivityResultListener.class.isInstance(activity)) {
            final ActivityResultListener listener = (ActivityResultListener)activity;
            listener.onActivityResult(getRequestCode(), resultCode, data);
        }
    }

    /**
     *
     * {@link android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)}
     *
     */
    protected void onPositiveButtonClick() {
        // Notify result only in case when a request code was set for this fragment.
        if (getRequestCode() != 0 || getTargetRequestCode() != 0) {
            final Intent intent = new Intent();
            onPositiveButtonClick(intent);
            sendResultToTarget(Activity.RESULT_OK, intent);
        }
    }

    /**
     *
     * {@link android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)}
     *
     */
    protected void onPositiveButtonClick(Intent data) {

    }

    /**
     *
     * {@link android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)}
     *
     */
    protected void onNegativeButtonClick() {
        // Notify result only in case when a request code was set for this fragment.
        if (getRequestCode() != 0 || getTargetRequestCode() != 0) {
            final Intent intent = new Intent();
            onNegativeButtonClick(intent);
            sendResultToTarget(Activity.RESULT_CANCELED, intent);
        }
    }

    /**
     *
     * {@link android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)}
     *
     */
    protected void onNegativeButtonClick(Intent data) {

    }
}
