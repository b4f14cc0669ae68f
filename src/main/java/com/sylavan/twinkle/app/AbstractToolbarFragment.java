/*
 * Fragment base that, once its view exists, finds a toolbar in its layout and wires it up: removes
 * the elevation on Lollipop and later, sets a back icon whose click acts like the home menu item,
 * and, if an options menu is enabled, fills the toolbar's own menu from onCreateOptionsMenu. Title
 * changes and menu invalidation go to that toolbar when one was found, and to the activity
 * otherwise.
 */
package com.sylavan.twinkle.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.menu.ActionMenuItem;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.mitavik.mobile.crop.R;
import com.sylavan.twinkle.utils.ApplicationUtils;
import com.sylavan.twinkle.widget.BackMaterialDrawable;

public class AbstractToolbarFragment<C> extends AbstractFragment<C> {
    /**
     * Toolbar widget reference
     */
    private Toolbar mToolbar;
    /**
     * On by default; setHasBackNavigation must be called before onViewCreated, because the flag is
     * read only in setupToolbar.
     */
    private boolean mHasBackNavigation = true;

    public void setHasBackNavigation(boolean hasBackNavigation) {
        mHasBackNavigation = hasBackNavigation;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass call so the view exists when findView looks up the toolbar.
        setupToolbar();
    }

    @Nullable
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Инициализация панели управления
     */
    @TargetApi(21)
    private void setupToolbar() {
        mToolbar = findView(R.id.toolbar);
        // Toolbar setup runs only when a toolbar was found in the fragment's layout.
        if (mToolbar != null) {
            /** Remove toolbar elevation on Lollipop+ */
            if (ApplicationUtils.hasLollipop()) {
                mToolbar.setElevation(0);
            }
            /** Can set toolbar with back navigation */
            if (mHasBackNavigation) {
                Drawable drawable = BackMaterialDrawable.create(getContext());
                mToolbar.setNavigationIcon(drawable);
                mToolbar.setNavigationOnClickListener(mNavigationClickListener);
            }
            /** Can handle options menu */
            if (hasOptionsMenu()) {
                // The click listener is set before the menu is filled, so the items route through
                // onOptionsItemSelected.
                mToolbar.setOnMenuItemClickListener(mToolbarMenuClickListener);
                createToolbarOptionsMenu(mToolbar);
            }
        }
    }

    /**
     * Событие нажатия на иконку навигации Toolbar (Simulate back press)
     */
    public void onNavigationClick() {
        // A synthetic item with the android.R.id.home id lets existing home handling serve as back
        // navigation; the activity gets it only if the fragment returns false.
        ActionMenuItem menuItem = new ActionMenuItem(getContext(), 0, android.R.id.home, 0, 0, null);
        Activity activity = getActivity();
        if (!onOptionsItemSelected(menuItem) && activity != null) {
            activity.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Создать или обновить инфлейтер
     *
     * @param toolbar {@link #getToolbar()}
     */
    private void createToolbarOptionsMenu(@NonNull Toolbar toolbar) {
        Menu menu = toolbar.getMenu();
        // Clearing first keeps repeated invalidations from adding the same items again.
        menu.clear();
        onCreateOptionsMenu(menu, getMenuInflater());
        // Through AbstractFragment this also stores the menu, so getOptionsMenu works for toolbar
        // menus.
        onPrepareOptionsMenu(menu);
    }

    /**
     * @see {@link #onCreateOptionsMenu(Menu, MenuInflater)}
     * @return menu inflater
     */
    @NonNull
    public MenuInflater getMenuInflater() {
        //noinspection ConstantConditions
        return getActivity().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        if (mToolbar != null) {
            // With a toolbar the menu is rebuilt locally instead of invalidating the activity's
            // menu.
            createToolbarOptionsMenu(mToolbar);
        } else {
            super.invalidateOptionsMenu();
        }
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * Field initializers run at construction, so both listeners exist before setupToolbar uses
     * them.
     */
    private final View.OnClickListener mNavigationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onNavigationClick();
        }
    };

    /**
     * Слушатель выбора iteme
     */
    private final Toolbar.OnMenuItemClickListener mToolbarMenuClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The click counts as handled only if the fragment's onOptionsItemSelected returns
            // true.
            return onOptionsItemSelected(item);
        }
    };
}
