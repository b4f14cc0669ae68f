package com.sylavan.twinkle.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;

import com.sylavan.twinkle.content.Subscribeable;
import com.sylavan.twinkle.permissions.OnRequestPermissionsResultCallback;
import com.sylavan.twinkle.permissions.PermissionsCompat;
import com.sylavan.twinkle.permissions.PermissionsRequest;
import com.sylavan.twinkle.utils.KeyboardUtils;
import com.sylavan.twinkle.utils.SafeUtils;
import com.sylavan.twinkle.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Определяет методы базового фреймворка, функционал которого должен расширять фрагмент
 */
public abstract class AbstractFragment<C> extends Fragment implements OnBackPressListener, OnRequestPermissionsResultCallback, PermissionsCompat.PermissionsCallback {

    /**
     * ссылка на контекст, используется в случаях когда между фрагментов
     * происходит определнные взаимодействия
     */
    private C mCallbacks;
    private boolean mFragmentAttached = false;

    Menu mOptionsMenu;

    /**
     * Сохраненное состояние, переданное в {@link #onCreate(Bundle)}.
     */
    @Nullable
    private Bundle mSavedInstanceState;

    private PermissionsCompat mPermissionsCompat;

    private final List<Subscribeable> mSubscribers = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mFragmentAttached = true;
        mCallbacks = SafeUtils.cast(context);
        mPermissionsCompat = PermissionsCompat.from(this);
        mPermissionsCompat.setPermissionsCallback(this);
    }

    public C getCallbacks() {
        return mCallbacks;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        mPermissionsCompat.onRestoreInstanceState(savedInstanceState);
    }

    @Nullable
    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    public void addSubscription(@NonNull Subscribeable subscriber) {
        if (getView() != null) {
            throw new IllegalStateException("Please add all subscribers before creating view");
        }
        mSubscribers.add(subscriber);
    }

    public void subscribe() {
        Context context = getContext();
        for (Subscribeable subscribeable : mSubscribers) {
            subscribeable.subscribe(context);
        }
    }

    public void unsubscribe() {
        Context context = getContext();
        for (Subscribeable subscribeable : mSubscribers) {
            subscribeable.unsubscribe(context);
        }
    }

    @Override
    public void onPause() {
        KeyboardUtils.hideSoftwareKeyboard(getView());
        super.onPause();
    }

    /**
     * Вызывается когда фрагмент отсоеденяется от ативити
     */
    @Override
    public void onDetach() {
        mPermissionsCompat.setPermissionsCallback(null);
        mPermissionsCompat = null;
        mFragmentAttached = false;
        mCallbacks = null;
        super.onDetach();
    }

    public boolean isAttached() {
        return mFragmentAttached;
    }

    /**
     * Based on current view {@link #getView()} find view container by id
     *
     * @param id resource id
     * @param <V> return type
     * @return view
     * @throws IllegalStateException if view is null and method is called
     */
    public <V extends View> V findView(int id) {
        View currentView = getView();
        if (currentView == null) {
            throw new IllegalStateException("Did you try to find view when fragment's view is not created?");
        }
        return ViewUtils.findView(currentView, id);
    }

    @Override
    public boolean onBackPressed() {
        boolean handledBackPress = false;
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && OnBackPressListener.class.isInstance(fragment) && fragment.getUserVisibleHint()) {
                    handledBackPress |= ((OnBackPressListener) fragment).onBackPressed();
                }
            }
        }
        return handledBackPress;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /** Permissions helper may consume the result first */
        if (mPermissionsCompat.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        /** Repeat call activity result for inner fragment */
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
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
    @NonNull
    public Menu getOptionsMenu() {
        if (mOptionsMenu == null)
            if (hasOptionsMenu()) {
                throw new IllegalStateException("Options menu is not created yet.");
            } else {
                throw new IllegalStateException("Call #setHasOptionsMenu(boolean) to create options menu.");
            }

        return mOptionsMenu;
    }

    /**
     * Если опции меню включено в {@link #onCreate(Bundle)} ({@link #setHasOptionsMenu(boolean)}}),
     * то этот метод очистит опции меню прочитает {@link #onCreateOptionsMenu(Menu, android.view.MenuInflater)}
     * а также возможно отобразить новые иконки
     */
    public void invalidateOptionsMenu() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
    }

    /**
     * Открывает контекстное меню для указанной view через активити.
     *
     * @param view The view that should show a context menu.
     */
    public void openContextMenu(@NonNull View view) {
        getActivity().openContextMenu(view);
    }

    /**
     * Установка заголовка
     * @param title
     */
    public void setTitle(@StringRes int title) {
        setTitle(getText(title));
    }

    public void setTitle(@Nullable CharSequence title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it
     * can later be reconstructed in a new instance of its process is
     * restarted.  If a new instance of the fragment later needs to be
     * created, the data you place in the Bundle here will be available
     * in the Bundle given to {@link #onCreate(Bundle)},
     *
     * @param outState Bundle in which to place your saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPermissionsCompat.onSaveInstanceState(outState);
    }

    /**
     * Запросить у пользователя пермиты
     *
     * @param permissionsRequest
     */
    public void supportRequestPermissions(@NonNull PermissionsRequest permissionsRequest) {
        mPermissionsCompat.request(permissionsRequest);
    }

    /**
     * Helper method for onRequestPermissionsResult in order to correctly handle our callbacks logic.
     *
     * @param requestCode  the request code for the permissions
     * @param permissions  array of permissions
     * @param grantResults array of grant results corresponding to permissions
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!mPermissionsCompat.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    @MainThread
    public void onPermissionsDenied(@IntRange(from = 0, to = 16) int requestCode) {
    }

    /**
     * Вызывается всякий раз, когда разрешение было получено запрос {@link #supportRequestPermissions(PermissionsRequest)}
     * Метод необходимо переопределять, чтобы выполнить задачу, когда разрешение будет принято пользователем
     *
     * @param requestCode код запроса
     * @param params      возможные параметры для запроса (если требуется)
     */
    @Override
    @MainThread
    public void onPermissionsGranted(@IntRange(from = 0, to = 16) int requestCode, @Nullable Bundle params) {
    }

}
