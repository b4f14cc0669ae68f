/*
 * Base for alert dialogs that turns button clicks into activity-style results. onCreateDialog
 * builds an AlertDialog from an optional content view plus the subclass's configureBuilder, and
 * registers itself as show listener so onDialogShown fires. Positive or negative clicks build an
 * Intent, let subclasses add extras, and hand it to the target fragment, parent fragment or
 * listening activity, in that order. The request code lives in a field and survives recreation
 * through a nested bundle saved in onSaveInstanceState and read back in onCreate.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.StateLossDialogFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAlertDialogFragment extends StateLossDialogFragment
        implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {
    /**
     * Stays 0 until setRequestCode or restored state sets it.
     */
    private int requestCode;
    private Menu menu;

    protected void deliverNegativeResult() {
        // Skipped when both codes are 0, so a dialog with neither a request code nor a target
        // request code reports nothing.
        if (getRequestCode() != 0 || getTargetRequestCode() != 0) {
            Intent intent = new Intent();
            addNegativeExtras(intent);
            // Result code 0 matches Activity.RESULT_CANCELED, and the -1 used for positive results
            // matches RESULT_OK.
            deliverResult(0, intent);
        }
    }

    protected void deliverPositiveResult() {
        if (getRequestCode() != 0 || getTargetRequestCode() != 0) {
            Intent intent = new Intent();
            addPositiveExtras(intent);
            deliverResult(-1, intent);
        }
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Only one receiver gets the result: a target fragment wins and receives the target request
     * code; otherwise the parent fragment, or an activity implementing ActivityResultListener,
     * receives getRequestCode(). With none of these present the result is dropped.
     */
    protected void deliverResult(int resultCode, Intent data) {
        Fragment targetFragment = getTargetFragment();
        Fragment parentFragment = getParentFragment();
        FragmentActivity parentActivity = getActivity();

        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, data);
        } else if (parentFragment != null) {
            parentFragment.onActivityResult(getRequestCode(), resultCode, data);
        } else if (parentActivity != null && ActivityResultListener.class.isInstance(parentActivity)) {
            ((ActivityResultListener) parentActivity).onActivityResult(getRequestCode(), resultCode, data);
        }
    }

    public abstract void configureBuilder(AlertDialog.Builder alertBuilder, Bundle bundle);

    public void onDialogShown(AlertDialog dialog) {
    }

    protected void addPositiveExtras(Intent intent) {
    }

    protected void addNegativeExtras(Intent intent) {
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void onClick(DialogInterface dialog, int which) {
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; the neutral button
        // and list item clicks fall through and deliver nothing.
        switch (which) {
            case -1:
                deliverPositiveResult();
                return;
            case -2:
                deliverNegativeResult();
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle recreationArgument = null;
        if (savedInstanceState != null) {
            recreationArgument = savedInstanceState.getBundle("alert_dialog_state");
        }
        // A missing saved state or missing key leaves the request code at 0.
        if (recreationArgument != null) {
            setRequestCode(recreationArgument.getInt("request_code", 0));
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = createContentView(inflater, null, savedInstanceState);
        if (contentView != null) {
            // Called by hand because in dialog mode onCreateView returns null, so the fragment's
            // normal view callback never sees this view.
            onViewCreated(contentView, savedInstanceState);
            dialogBuilder.setView(contentView);
        }
        configureBuilder(dialogBuilder, savedInstanceState);

        Dialog dialog = dialogBuilder.create();
        dialog.setOnShowListener(this);
        return dialog;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getShowsDialog()) {
            return null;
        }
        return createContentView(inflater, container, savedInstanceState);
    }

    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.menu = menu;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = new Bundle();
        bundle.putInt("request_code", getRequestCode());

        outState.putBundle("alert_dialog_state", bundle);
    }

    public void onShow(DialogInterface dialog) {
        onDialogShown((AlertDialog) dialog);
    }
}
