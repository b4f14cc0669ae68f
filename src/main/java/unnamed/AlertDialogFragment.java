/*
 * Base for dialogs whose content view is supplied by a subclass through createContentView and
 * whose buttons are supplied through configureDialog. onCreateDialog inflates that view, runs
 * onViewCreated on it, lets the subclass configure an AlertDialog builder, and listens for the
 * dialog being shown. Positive and negative clicks that reach onClick are turned into results by
 * sendResult. sendResult delivers them to the target fragment, the parent fragment or an
 * ActivityResultListener host activity, whichever it finds first. requestCode is kept across
 * recreation in a nested bundle written in onSaveInstanceState and read back in onCreate.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.support.v7.app.AlertDialog;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AlertDialogFragment extends MvpAppCompatDialogFragment
    implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {
    private static final String ALERT_STATE_KEY = "alert_dialog_state";
    private static final String REQUEST_CODE_KEY = "request_code";
    public static final Companion Companion = new Companion(null);
    /**
     * Zero means no request code was set. This value is reported to a parent fragment or host
     * activity, while a target fragment receives getTargetRequestCode() instead.
     */
    private int requestCode;
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public abstract View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    public abstract void configureDialog(AlertDialog.Builder builder, Bundle savedInstanceState);

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    protected final void dispatchNegative() {
        // A result is sent only if some request code is set: with requestCode 0 and no target
        // request code, the click is dropped. Result code 0 is Activity.RESULT_CANCELED.
        if (this.requestCode != 0 || getTargetRequestCode() != 0) {
            sendResult(0, new Intent());
        }
    }

    protected final void dispatchPositive() {
        // Same guard as dispatchNegative; -1 is Activity.RESULT_OK.
        if (this.requestCode != 0 || getTargetRequestCode() != 0) {
            sendResult(-1, new Intent());
        }
    }

    public final void onDialogShown() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. The neutral button
        // and list item indexes fall to default and produce no result.
        switch (which) {
            case -2:
                dispatchNegative();
                return;
            case -1:
                dispatchPositive();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state;
        // The request code is nested under ALERT_STATE_KEY. On a first creation there is nothing
        // to restore, so any value given to setRequestCode before showing stays in place.
        if (savedInstanceState != null) {
            state = savedInstanceState.getBundle(ALERT_STATE_KEY);
        } else {
            state = null;
        }
        if (state != null) {
            setRequestCode(state.getInt(REQUEST_CODE_KEY, 0));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        // Both the builder and the inflater below need a context, so the method fails at once
        // instead of building a half-made dialog.
        if (context == null) {
            throw new IllegalStateException("context can't be null!");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The container is null because the dialog window does not exist yet. onViewCreated is
        // called here by hand because in dialog mode onCreateView returns null, and the fragment
        // framework only calls onViewCreated for a view returned from onCreateView.
        View view = createContentView(inflater, null, savedInstanceState);
        if (view != null) {
            onViewCreated(view, savedInstanceState);
            builder.setView(view);
        }
        // The subclass configures the builder after the content view is set, so buttons and title
        // are added to a builder that already holds the view.
        configureDialog(builder, savedInstanceState);
        AlertDialog dialog = builder.create();
        // The show listener routes to onShow, which forwards to onDialogShown.
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // When shown as a dialog, the content lives inside the dialog built by onCreateDialog.
        // When embedded as a plain fragment, the same content view becomes the fragment's view.
        return getShowsDialog() ? null : createContentView(inflater, viewGroup, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle state = new Bundle();
        // The code is always written, even when it is 0, so onCreate restores exactly what was
        // set.
        state.putInt(REQUEST_CODE_KEY, this.requestCode);
        outState.putBundle(ALERT_STATE_KEY, state);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        onDialogShown();
    }

    protected final void sendResult(int resultCode, Intent intent) {
        Fragment targetFragment = getTargetFragment();
        Fragment parentFragment = getParentFragment();
        FragmentActivity hostActivity = getActivity();
        // Priority is target fragment, then parent fragment, then host activity. If none applies,
        // for example the activity does not implement ActivityResultListener, the result is
        // silently discarded.
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, intent);
        } else if (parentFragment != null) {
            parentFragment.onActivityResult(this.requestCode, resultCode, intent);
        } else if (hostActivity instanceof ActivityResultListener) {
            ((ActivityResultListener) hostActivity).onActivityResult(this.requestCode, resultCode, intent);
        }
    }

    /**
     * Set this before the dialog is shown so that dispatchPositive and dispatchNegative pass their
     * guard and report the code. The value is then preserved across recreation.
     */
    public final void setRequestCode(int value) {
        this.requestCode = value;
    }
}
