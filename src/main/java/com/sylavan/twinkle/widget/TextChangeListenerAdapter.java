/*
 * Forwards an EditText's text-change and editor-action callbacks to two simpler listeners that
 * receive the text as a String. When autoInitialize is set, which is the default, each setter
 * registers or removes this object on the EditText depending on whether its listener is null. When
 * it is cleared, the caller must attach this object to the EditText itself. onTextChanged forwards
 * every edit, while onEditorAction forwards the text only for the field's own IME action or
 * IME_NULL.
 */
package com.sylavan.twinkle.widget;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class TextChangeListenerAdapter implements TextWatcher, TextView.OnEditorActionListener {

    private final boolean mAutoInitialize;
    private final EditText mEditText;
    @Nullable
    private OnTextChangeListener mOnTextChangeListener;
    @Nullable
    private OnTextSubmitListener mOnTextSubmitListener;

    public TextChangeListenerAdapter(@NonNull EditText editText) {
        this(editText, true);
    }

    public TextChangeListenerAdapter(@NonNull EditText editText, boolean autoInitialize) {
        mEditText = editText;
        mAutoInitialize = autoInitialize;
    }

    public void setOnTextChangeListener(@Nullable OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
        setTextWatcherIfNeeded();
    }

    private void setTextWatcherIfNeeded() {
        if (mAutoInitialize) {
            // Removing first keeps repeated setter calls from adding this watcher twice, since
            // addTextChangedListener adds to a list.
            mEditText.removeTextChangedListener(this);
            if (mOnTextChangeListener != null) {
                mEditText.addTextChangedListener(this);
            }
        }
    }

    public void setOnTextSubmitListener(@Nullable OnTextSubmitListener listener) {
        mOnTextSubmitListener = listener;
        setEditorActionListenerIfNeeded();
    }

    private void setEditorActionListenerIfNeeded() {
        if (mAutoInitialize) {
            // An EditText holds a single editor action listener, so this replaces whatever was set
            // before, and a null submit listener leaves none.
            mEditText.setOnEditorActionListener(null);
            if (mOnTextSubmitListener != null) {
                mEditText.setOnEditorActionListener(this);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mOnTextChangeListener != null) {
            // A null sequence is passed on as an empty string.
            mOnTextChangeListener.onTextChanged(mEditText, s == null ? "" : String.valueOf(s));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL is the id sent for the Enter key. For example, with imeOptions
        // IME_ACTION_SEARCH plus IME_FLAG_NO_EXTRACT_UI, the mask keeps only IME_ACTION_SEARCH, so
        // a search action counts as a submit.
        boolean submitActionForTextField = actionId == EditorInfo.IME_NULL
                || actionId == (mEditText.getImeOptions() & EditorInfo.IME_MASK_ACTION);

        // The listener is called only when every check passes. A false result lets the TextView go
        // on with its default handling of the action.
        return mOnTextSubmitListener != null && v == mEditText && submitActionForTextField &&
                mOnTextSubmitListener.onTextSubmit(mEditText, v.getEditableText().toString());
    }

    public interface OnTextChangeListener {
        void onTextChanged(EditText editText, String text);
    }

    public interface OnTextSubmitListener {
        boolean onTextSubmit(EditText editText, String text);
    }
}
