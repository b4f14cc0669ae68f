/*
 * Full-screen dialog for entering a promo code. The OK button or the keyboard action sends the
 * typed text to the presenter, and the presenter calls back through the view methods to show an
 * error, lock or unlock input, switch to the unlocked state, show a toast or close. The presenter
 * field is written from outside by PromocodeDialogModule's binding, which takes it from
 * providePresenter(). The binding must therefore run before any button or editor callback fires.
 * Views come from a per-instance map from id to view; the map fills on first lookup and is cleared
 * in onDestroyView, so a recreated view never gets old entries.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;

import toothpick.Toothpick;

/**
 * The fragment is itself the text watcher and the editor-action listener, so one instance serves
 * every callback of the promo code field.
 */
public final class PromocodeDialogFragment extends MvpAppCompatDialogFragment implements TextWatcher, TextView.OnEditorActionListener, PromocodeDialogView {
    public static final Companion Companion = new Companion(null);
    /**
     * Maps a boxed view id to the View found under the fragment's root. It is created on the first
     * lookup and emptied when the view is destroyed.
     */
    private HashMap _$_findViewCache;
    /**
     * Public so that PromocodeDialogModule's binding can assign it. Every use first checks it for
     * null and passes the field name to Intrinsics.throwUninitializedPropertyAccessException before going on.
     */
    public PromocodePresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the fragment with no arguments Bundle; nothing else is set up before it is
         * shown.
         */
        public final PromocodeDialogFragment newInstance() {
            return new PromocodeDialogFragment();
        }
    }

    /**
     * Called by PromocodeDialogModule's binding to get the instance it stores in presenter. The
     * object from the Toothpick chain keyed by "ROOT_SCOPE" is cast to PromocodePresenter.
     */
    public final PromocodePresenter providePresenter() {
        Object presenter = Toothpick.openScope("ROOT_SCOPE").getInstance(PromocodePresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(presenter, "Toothpick\n            .o…odePresenter::class.java)");
        return (PromocodePresenter) presenter;
    }

    /**
     * Reads the field text and hides any earlier error before the request, so only a fresh
     * showError from the presenter can show one. The raw text, untrimmed and possibly empty, goes
     * to onPromocodeSubmitted.
     */
    private final void onOkClicked() {
        EditText editText = (EditText) _$_findCachedViewById(R.id.promocodeET);
        Intrinsics.checkExpressionValueIsNotNull(editText, "promocodeET");
        String promocode = editText.getText().toString();
        TextInputLayout textInputLayout = (TextInputLayout) _$_findCachedViewById(R.id.promocodeTIL);
        Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "promocodeTIL");
        textInputLayout.setErrorEnabled(false);
        PromocodePresenter promocodePresenter = this.presenter;
        if (promocodePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        promocodePresenter.onPromocodeSubmitted(promocode);
    }

    /**
     * Static bridge that lets the OK listener built in onViewCreated reach the private
     * onOkClicked.
     */
    public static final void access$onOkClicked(PromocodeDialogFragment fragment) {
        fragment.onOkClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies FullscreenDialogTheme. Retaining the instance keeps this fragment, and with it
        // the bound presenter field, across configuration changes.
        setStyle(1, R.style.FullscreenDialogTheme);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkExpressionValueIsNotNull(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        // The soft-input mode is set on the window before the dialog is returned, so it takes
        // effect from the first show.
        onCreateDialog.getWindow().setSoftInputMode(33);
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.dialog_promocode, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views here means the next view hierarchy is looked up fresh.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The cancel listener only dismisses and does not tell the presenter; the OK listener goes
        // through the static bridge.
        super.onViewCreated(view, savedInstanceState);
        ((EditText) _$_findCachedViewById(R.id.promocodeET)).setOnEditorActionListener(this);
        ((EditText) _$_findCachedViewById(R.id.promocodeET)).addTextChangedListener(this);
        ((AppCompatButton) _$_findCachedViewById(R.id.promocodeButtonCancelACB)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                PromocodeDialogFragment.this.dismiss();
            }
        });
        ((AppCompatButton) _$_findCachedViewById(R.id.promocodeButtonOkACB)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                PromocodeDialogFragment.access$onOkClicked(PromocodeDialogFragment.this);
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        // Sets the message and then turns on error display. onOkClicked, onEditorAction and
        // onTextChanged turn it off again.
        Intrinsics.checkParameterIsNotNull(errorMessage, "errorMessage");
        TextInputLayout textInputLayout = (TextInputLayout) _$_findCachedViewById(R.id.promocodeTIL);
        Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "promocodeTIL");
        textInputLayout.setError(errorMessage);
        textInputLayout = (TextInputLayout) _$_findCachedViewById(R.id.promocodeTIL);
        Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "promocodeTIL");
        textInputLayout.setErrorEnabled(true);
    }

    @Override
    public void dismissDialog() {
        // Lets the presenter close the dialog, for example after a code is accepted.
        dismiss();
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            TextInputLayout textInputLayout = (TextInputLayout) _$_findCachedViewById(R.id.promocodeTIL);
            Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "promocodeTIL");
            textInputLayout.setErrorEnabled(false);
            PromocodePresenter promocodePresenter = this.presenter;
            if (promocodePresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            promocodePresenter.onPromocodeSubmitted(view.getText().toString());
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit hides a shown error. The isErrorEnabled check skips the call when no error is
        // showing.
        Intrinsics.checkParameterIsNotNull(s, "s");
        TextInputLayout textInputLayout = (TextInputLayout) _$_findCachedViewById(R.id.promocodeTIL);
        Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "promocodeTIL");
        if (textInputLayout.isErrorEnabled()) {
            textInputLayout = (TextInputLayout) _$_findCachedViewById(R.id.promocodeTIL);
            Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "promocodeTIL");
            textInputLayout.setErrorEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Required by TextWatcher; only the argument check runs here and in afterTextChanged.
        Intrinsics.checkParameterIsNotNull(s, "s");
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkParameterIsNotNull(editable, "editable");
    }

    @Override
    public void lockControls() {
        // Disables the field and the OK button through setInputEnabled. Cancel stays usable, so
        // the dialog can still be closed while the presenter is busy.
        setInputEnabled(false);
    }

    @Override
    public void unlockControls() {
        setInputEnabled(true);
    }

    @Override
    public void showStatePromocode(boolean isPremium) {
        // With true, the hint becomes the unlock_successful text and the field is disabled. OK is
        // enabled again, since lockControls may have disabled it, and its listener is replaced so
        // it now only dismisses. With false nothing changes.
        if (isPremium) {
            TextInputLayout textInputLayout = (TextInputLayout) _$_findCachedViewById(R.id.promocodeTIL);
            Intrinsics.checkExpressionValueIsNotNull(textInputLayout, "promocodeTIL");
            Context requireContext = requireContext();
            Intrinsics.checkExpressionValueIsNotNull(requireContext, "requireContext()");
            textInputLayout.setHint((CharSequence) requireContext.getResources().getString(R.string.unlock_successful));
            EditText editText = (EditText) _$_findCachedViewById(R.id.promocodeET);
            Intrinsics.checkExpressionValueIsNotNull(editText, "promocodeET");
            editText.setEnabled(false);
            AppCompatButton appCompatButton = (AppCompatButton) _$_findCachedViewById(R.id.promocodeButtonOkACB);
            Intrinsics.checkExpressionValueIsNotNull(appCompatButton, "promocodeButtonOkACB");
            appCompatButton.setEnabled(true);
            ((AppCompatButton) _$_findCachedViewById(R.id.promocodeButtonOkACB)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    PromocodeDialogFragment.this.dismiss();
                }
            });
        }
    }

    @Override
    public void showSuccessToast() {
        // Reads the same unlock_successful string that showStatePromocode uses as the hint.
        Toast.makeText(requireContext(), (CharSequence) getResources().getString(R.string.unlock_successful), Toast.LENGTH_SHORT).show();
    }

    /**
     * Touches only the promo code field and the OK button, keeping them in step.
     */
    private final void setInputEnabled(boolean enabled) {
        EditText editText = (EditText) _$_findCachedViewById(R.id.promocodeET);
        Intrinsics.checkExpressionValueIsNotNull(editText, "promocodeET");
        editText.setEnabled(enabled);
        AppCompatButton appCompatButton = (AppCompatButton) _$_findCachedViewById(R.id.promocodeButtonOkACB);
        Intrinsics.checkExpressionValueIsNotNull(appCompatButton, "promocodeButtonOkACB");
        appCompatButton.setEnabled(enabled);
    }

    /**
     * Returns the cached view for id i; otherwise it searches under getView() and stores what it
     * finds. When the fragment has no view it returns null and caches nothing. Example: the first
     * call for promocodeET searches the hierarchy, and later calls return the map entry until
     * onDestroyView clears it.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = getView();
        if (view == null) {
            return null;
        }
        view = view.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * The map may still be null if no lookup has happened yet.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
