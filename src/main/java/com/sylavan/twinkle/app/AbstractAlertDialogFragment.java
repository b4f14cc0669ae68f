/*
 * Dialog fragment that builds an AlertDialog through a subclass hook on the builder, optionally
 * with a custom view from the same hook used when the fragment is embedded instead of shown as a
 * dialog. A request code survives recreation in a nested saved bundle. Positive and negative
 * button clicks become RESULT_OK or RESULT_CANCELED, passed with an Intent the subclass may fill,
 * to the target fragment, the parent fragment or an activity implementing ActivityResultListener,
 * in that order of preference. Title and options menu calls reach the activity only when the
 * fragment is not shown as a dialog.
 */
package com.sylavan.twinkle.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.StateLossDialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.sylavan.twinkle.utils.ViewUtils;

import unnamed.ActivityResultListener;

/**
 * Реализация диалоговых фреграментов
 */
public abstract class AbstractAlertDialogFragment extends StateLossDialogFragment implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {
    /**
     * Key of the nested bundle that holds this class's own saved values inside the fragment state.
     */
    private static final String KEY_ALERT_DIALOG_STATE = "alert_dialog_state";
    private static final String KEY_REQUEST_CODE = "request_code";

    /**
     * Captured in onPrepareOptionsMenu; null until the menu has been prepared.
     */
    private Menu mOptionsMenu;

    /**
     * Zero means no request code; button clicks send no result unless this or the target request
     * code is nonzero.
     */
    private int mRequestCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = null;
        if (savedInstanceState != null) {
            state = savedInstanceState.getBundle(KEY_ALERT_DIALOG_STATE);
        }
        if (state != null) {
            // A missing key restores 0, the "no request code" value.
            setRequestCode(state.getInt(KEY_REQUEST_CODE, 0));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        /** init content view if provided */
        View view = onCreateDialogView(LayoutInflater.from(context), null, savedInstanceState);
        // A null view means the dialog uses only what the builder hook sets up.
        if (view != null) {
            // Called by hand because in dialog mode onCreateView returns null, so the framework
            // would not create this view.
            onViewCreated(view, savedInstanceState);
            builder.setView(view);
        }

        // Runs after setView so the subclass can add title, buttons or messages to a builder that
        // already holds the custom view.
        onCreateDialog(builder, savedInstanceState);
        AlertDialog alertDialog = builder.create();
        // Registering the show listener lets subclasses react in onShow(AlertDialog) once the
        // dialog is on screen.
        alertDialog.setOnShowListener(this);
        return alertDialog;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning null in dialog mode keeps the view from being inflated twice; embedded, the
        // same hook supplies the fragment's view.
        return getShowsDialog() ? null : onCreateDialogView(inflater, container, savedInstanceState);
    }

    /**
     * Генерим view а также collback для нее
     */
    @Nullable
    public View onCreateDialogView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * Генерим dialog а также collback для него
     */
    public abstract void onCreateDialog(@NonNull AlertDialog.Builder builder, @Nullable Bundle savedInstanceState);

    @Override
    public void onShow(DialogInterface dialog) {
        // The cast holds because this listener is only set on the AlertDialog built in
        // onCreateDialog.
        onShow((AlertDialog) dialog);
    }

    public void onShow(AlertDialog dialog) {
    }

    /**
     * Найти View
     *
     * @throws IllegalStateException если view еще небыло создано
     */
    public <V extends View> V findView(@Nullable View currentView, int id) {
        if (currentView == null) {
            throw new IllegalStateException("Did you try to find view when fragment's view is not created?");
        }
        return ViewUtils.findView(currentView, id);
    }

    /**
     * Установка заголовка
     */
    public void setActionBarTitle(@StringRes int title) {
        setActionBarTitle(getText(title));
    }


    public void setActionBarTitle(@Nullable CharSequence title) {
        // In dialog mode the title is not pushed to the host activity.
        if (!getShowsDialog()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setTitle(title);
            }
        }
    }

    /**
     * Если опции меню включено в {@link #onCreate(Bundle)} ({@link #setHasOptionsMenu(boolean)}}),
     * то этот метод очистит опции меню прочитает {@link #onCreateOptionsMenu(Menu, android.view.MenuInflater)}
     * а также возможно отобразить новые иконки
     */
    public void invalidateOptionsMenu() {
        if (!getShowsDialog()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.supportInvalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mOptionsMenu = menu;
    }

    /**
     * Извлечение опций меню (доступно после 'onPrepareOptionsMenu')
     */
    @SuppressLint("RestrictedApi")
    @NonNull
    public Menu getOptionsMenu() {
        // The two messages separate a menu that is enabled but not yet prepared from one never
        // enabled with setHasOptionsMenu.
        if (mOptionsMenu == null)
            if (hasOptionsMenu()) {
                throw new IllegalStateException("Options menu is not created yet.");
            } else {
                throw new IllegalStateException("Call #setHasOptionsMenu(boolean) to create options menu.");
            }

        return mOptionsMenu;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle state = new Bundle();
        state.putInt(KEY_REQUEST_CODE, getRequestCode());
        // Stored under the nested key that onCreate reads back.
        outState.putBundle(KEY_ALERT_DIALOG_STATE, state);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Other button values, such as the neutral button, are ignored.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                onPositiveButtonClick();
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                onNegativeButtonClick();
                break;
        }
    }

    /**
     * Установка кода запроса, при любой операции с диалоговым фрагментом
     * он передается вызывающему через {@link ActivityResultListener#onActivityResult(int, int, Intent)}
     * или {@link Fragment#onActivityResult(int, int, Intent)}
     */
    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    /**
     * @return код запроса установленный с {@link #setRequestCode(int)}
     */
    public int getRequestCode() {
        return mRequestCode;
    }

    /**
     * Отправка данных для редиректа
     */
    protected void sendResultToTarget(int resultCode, @Nullable Intent data) {
        final Fragment targetFragment = getTargetFragment();
        final Fragment parentFragment = getParentFragment();
        final FragmentActivity activity = getActivity();

        // The target fragment receives its target request code; parent fragment and activity
        // receive the code from setRequestCode. If none applies, the result is dropped.
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, data);
        } else if (parentFragment != null) {
            parentFragment.onActivityResult(getRequestCode(), resultCode, data);
        } else if (activity != null && ActivityResultListener.class.isInstance(activity)) {
            ActivityResultListener listener = (ActivityResultListener) activity;
            listener.onActivityResult(getRequestCode(), resultCode, data);
        }
    }

    /**
     * Событие кнокпи позитивного результата
     */
    protected void onPositiveButtonClick() {
        // Example: after setRequestCode(5) with no target, a positive click lets the subclass fill
        // data and the parent fragment or activity receives (5, RESULT_OK, data); with both codes
        // 0 not even the data hook is called.
        if (getRequestCode() != 0 || getTargetRequestCode() != 0) {
            Intent data = new Intent();
            onPositiveButtonClick(data);
            sendResultToTarget(Activity.RESULT_OK, data);
        }
    }

    /**
     * Событие кнокпи позитивного результата
     *
     * @param outData Данные для вывода результата
     */
    protected void onPositiveButtonClick(@NonNull Intent outData) {
    }

    /**
     * Событие кнокпи негативного результата
     */
    protected void onNegativeButtonClick() {
        // Same gate as the positive path, but the result sent is RESULT_CANCELED.
        if (getRequestCode() != 0 || getTargetRequestCode() != 0) {
            Intent data = new Intent();
            onNegativeButtonClick(data);
            sendResultToTarget(Activity.RESULT_CANCELED, data);
        }
    }

    /**
     * Событие кнокпи негативного результата
     *
     * @param outData Данные для вывода результата
     */
    protected void onNegativeButtonClick(@NonNull Intent outData) {
    }

}
