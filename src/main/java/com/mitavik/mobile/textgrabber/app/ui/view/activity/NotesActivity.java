/*
 * Hosts the notes screen. It wires a toolbar provider, the left navigation drawer and the fragment
 * containers, and relays toolbar, selection, dialog and activity-result events between the hosted
 * fragments and two injected presenters. The NotesPresenter must be assigned before onCreate,
 * which hands it a NotesToolbarProvider and installs the toolbar and drawer listeners; most view
 * callbacks then forward to that presenter. On small screens one container holds the current
 * fragment, while larger screens use a wrapper container plus a separate note container for list
 * and detail panes. The edit flag "menu_is_edit" and the empty-state flag survive recreation
 * through the saved Bundle.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mitavik.mobile.textgrabber.app.App;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import toothpick.Toothpick;

import unnamed.DeviceHelper;
import unnamed.LeftDrawerPresenter;
import unnamed.LeftDrawerView;
import unnamed.Logger;
import unnamed.NotePresenter;
import unnamed.NotesPresenter;
import unnamed.NotesView;
import unnamed.BasePermissionActivity;
import unnamed.AboutFragment;
import unnamed.BasePermissionsFragment;
import unnamed.MoreFragment;
import unnamed.OnboardingStoreFragment;
import unnamed.SettingsScreenFragment;
import unnamed.ToolbarChangeListener;
import unnamed.NoteFragment;
import unnamed.ViewUtilsKt;
import unnamed.FirebaseScreenParameter;
import unnamed.AppListUtils;
import unnamed.ColorDrawableCompat;
import unnamed.ConfirmDialogFragment;
import unnamed.NotesListFragment;
import unnamed.R;
import unnamed.ScreenFactory;
import com.mitavik.mobile.textgrabber.app.ui.manager.OnBackPressedListener;
import com.mitavik.mobile.textgrabber.app.ui.manager.ToolbarProvider;
import com.mitavik.mobile.textgrabber.app.ui.manager.notes.NotesToolbarProvider;
import com.mitavik.mobile.textgrabber.app.util.RequestCodes;

/**
 * Implements several listener and view interfaces so the presenters, the toolbar provider and the
 * confirm dialog can all call back into this one activity.
 */
public final class NotesActivity extends BasePermissionActivity
    implements ToolbarProvider.NavigationItemListener, LeftDrawerView, NotesView, ConfirmDialogFragment.ConfirmDialogListener, ToolbarChangeListener {

    /**
     * Assigned from outside the shown code; getLeftDrawerPresenter and trackScreen throw an
     * uninitialized-property exception if it is still null.
     */
    public LeftDrawerPresenter leftDrawerPresenter;

    /**
     * Must be assigned before onCreate runs, because onCreate and nearly every callback below
     * throw an uninitialized-property exception when it is null.
     */
    public NotesPresenter presenter;
    /**
     * Kotlin property reference for the lazily built navigator, read by index 0 in getNavigator.
     */
    static final KProperty[] delegatedProperties = {
            (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(NotesActivity.class), "navigator",
                    "getNavigator()Lcom/mitavik/mobile/textgrabber/app/router/Navigator;"))
    };
    public static final Companion Companion = new Companion(null);
    private final int layout = R.layout.activity_notes;
    /**
     * Decides whether createMenu shows the notesPrimaryAction item; it is saved under
     * "is_empty_state_key" and restored in onRestoreInstanceState.
     */
    private boolean isEmptyState;
    /**
     * Kotlin Lazy holder: the factory runs on the first getValue call and the same ScreenFactory
     * is returned afterwards.
     */
    private final Lazy navigatorDelegate;
    /**
     * Number of selected notes, read by onPrepareOptionsMenu: delete is enabled when it is above 0
     * and merge when it is above 1, so a count of 1 enables delete only.
     */
    private int selectionCount;
    /**
     * Chooses the uncheck-all icon when true and the check-all icon when false in
     * onPrepareOptionsMenu.
     */
    private boolean isSelectionActive;
    /**
     * Outside the notes title, onPrepareOptionsMenu enables the primary action only while this is
     * true; setHomeMode updates it.
     */
    private boolean isHomeMode;
    /**
     * The Bundle passed to onCreate; it is null on a fresh start, so every read or write of
     * "menu_is_edit" through it is skipped in that case.
     */
    private Bundle savedState;

    /**
     * Maps view ids to views; it is created on first use by findCachedViewById.
     */
    private HashMap viewCache;

    /**
     * Only prepares the lazy factory; the ScreenFactory for this activity is not built until
     * getNavigator is first called.
     */
    public NotesActivity() {
        Function0 navigatorFactory = new Function0() {
            public final ScreenFactory getNavigator() {
                return ScreenFactory.Companion.create((FragmentActivity) NotesActivity.this);
            }

            @Override
            public Object invoke() {
                return getNavigator();
            }
        };
        this.navigatorDelegate = LazyKt.lazy(navigatorFactory);
        // Starts true so the primary action stays enabled until setHomeMode says otherwise.
        this.isHomeMode = true;
    }

    /**
     * Returns the single lazily created ScreenFactory, building it on the first call.
     */
    private ScreenFactory getNavigator() {
        Lazy navigatorDelegate = this.navigatorDelegate;
        KProperty property = delegatedProperties[0];
        return (ScreenFactory) navigatorDelegate.getValue();
    }

    /**
     * Hides the keyboard for the focused view, then installs a drawer listener that only reacts to
     * opening, plus a handler for drawer menu items.
     */
    private void setupDrawerListeners() {
        DrawerLayout.DrawerListener drawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
                // Each time the drawer finishes opening, a "Burger Menu" screen parameter is sent
                // to the drawer presenter.
                getLeftDrawerPresenter().onDataSent(new
                        FirebaseScreenParameter((Activity) NotesActivity.this, "Burger Menu", "NotesActivity"));
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Intrinsics.checkParameterIsNotNull(drawerView, "drawerView");
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

        };
        AppListUtils.hideKeyboard(getCurrentFocus());
        ((DrawerLayout) findCachedViewById(R.id.navigationDL)).addDrawerListener(drawerListener);
        ((NavigationView) findCachedViewById(R.id.navigationView)).setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) (new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Clears the saved edit flag before switching screens, so a later
                // trackScreen("notes_screen") on this activity does not restore edit navigation.
                Bundle bundle = savedState;
                if (bundle != null) {
                    bundle.putBoolean("menu_is_edit", false);
                }
                // Returns the toolbar to default mode before the drawer presenter handles the
                // chosen item, so the new screen starts without edit state.
                getNotesPresenter().resetToolbar();
                resetToolbarState();
                getLeftDrawerPresenter().onItemSelected(it.getItemId());
                // Returning true tells NavigationView to show the item as selected.
                return true;
            }
        }));
    }

    /**
     * Registers the fragment in containerFL as a toolbar listener on the presenter, but only when
     * it implements ToolbarCallback. It is called before edit-mode changes, menu actions and
     * restoring the notes screen, so the presenter's toolbar callbacks reach the fragment that is
     * shown at that moment.
     */
    private void attachPresenterFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerFL);
        if (fragment != null && fragment instanceof NotesToolbarProvider.ToolbarCallback) {
            NotesPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }
            presenter.addToolbarListener((NotesToolbarProvider.ToolbarCallback) fragment);
        }

    }

    /**
     * Small screens return containerFL and larger screens the containersWrapperCL wrapper; the
     * toolbar provider receives this as the content container.
     */
    private ViewGroup getMainContainer() {
        return DeviceHelper.isSmallScreen() ?
                ((FrameLayout) findCachedViewById(R.id.containerFL)) : ((ConstraintLayout)
                findCachedViewById(R.id.containersWrapperCL));
    }

    /**
     * On larger screens the list pane is looked up by the wrapper id, on small screens by
     * containerFL; the result is null when no fragment is found or it is not a
     * BasePermissionsFragment.
     */
    public final BasePermissionsFragment getListFragment() {
        Fragment fragment = !DeviceHelper.isSmallScreen() ? this.getSupportFragmentManager().findFragmentById
                (R.id.containersWrapperCL) : this.getSupportFragmentManager().findFragmentById(R.id.containerFL);
        return (BasePermissionsFragment) (fragment instanceof BasePermissionsFragment ? fragment : null);
    }

    @Override
    public BasePermissionsFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerFL);
        return (BasePermissionsFragment) (fragment instanceof BasePermissionsFragment ? fragment : null);
    }

    /**
     * Compares the toolbar title text with the notes_title string. Drawer locking, back handling,
     * menu preparation and the saved edit flag all depend on this text test.
     */
    private boolean isToolbarTitleNotes() {
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        return Intrinsics.areEqual(toolbar.getTitle(), this.getResources().getString(R.string.notes_title));
    }

    /**
     * True when there is no list fragment or it is none of Settings, More or About. For example,
     * with a NotesListFragment in the list pane it returns true, and with an AboutFragment it
     * returns false.
     */
    private boolean isOnRootScreen() {
        BasePermissionsFragment fragment = getListFragment();
        return fragment == null || !(fragment instanceof SettingsScreenFragment) && !(fragment instanceof MoreFragment)
                && !(fragment instanceof AboutFragment);
    }

    /**
     * Forwards only positive clicks; a fragment that is not a ConfirmDialogListener only produces
     * a logged warning.
     */
    private void dispatchConfirmDialogResult(Fragment fragment, int requestCode) {
        if (fragment instanceof ConfirmDialogFragment.ConfirmDialogListener) {
            ((ConfirmDialogFragment.ConfirmDialogListener) fragment).onPositiveClick(requestCode);
        } else {
            Logger.warning("NotesActivity", "didn't find fragment for confirmDialog");
        }
    }

    /**
     * Only called with true, from the checkNotes menu action, to show the presenter's toolbar.
     */
    private void setEditMode(boolean enabled) {
        NotesPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.setToolbarShown(enabled);
    }

    /**
     * Static accessor for the Bundle kept from onCreate; it may return null.
     */
    public static final Bundle getSavedState(NotesActivity activity) {
        return activity.savedState;
    }

    /**
     * Has effect only on larger screens with a detail fragment that is a NoteFragment; otherwise
     * the flag is ignored.
     */
    private void setCurrentDialogFlag(boolean status) {
        if (!DeviceHelper.isSmallScreen() && getCurrentDetailFragment() != null) {
            BasePermissionsFragment fragment = getCurrentDetailFragment();
            if (fragment instanceof NoteFragment) {
                ((NoteFragment) fragment).setEnabled(status);
            }
        }
    }

    @SuppressLint({"RtlHardcoded"})
    @Override
    public void closeNavigationDrawer() {
        ((DrawerLayout) findCachedViewById(R.id.navigationDL)).closeDrawer(Gravity.LEFT);
    }

    /**
     * Reveals two debug entries in the drawer menu; an entry missing from the menu is skipped.
     */
    @Override
    public void showDebugMode() {
        NavigationView navigationView = (NavigationView) findCachedViewById(R.id.navigationView);
        Intrinsics.checkExpressionValueIsNotNull(navigationView, "navigationView");
        MenuItem item = navigationView.getMenu().findItem(R.id.debug_settings);
        if (item != null) {
            item.setVisible(true);
        }

        navigationView = (NavigationView) findCachedViewById(R.id.navigationView);
        Intrinsics.checkExpressionValueIsNotNull(navigationView, "navigationView");
        item = navigationView.getMenu().findItem(R.id.left_drawer_debug_mode);
        if (item != null) {
            item.setVisible(true);
        }

    }

    /**
     * Reports the "Notes" screen only when the list pane holds a NotesListFragment.
     */
    @Override
    public void trackScreenToFirebase() {
        if (getListFragment() instanceof NotesListFragment) {
            NotesPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            presenter.trackEvent(new FirebaseScreenParameter((Activity) this, "Notes", "NotesActivity"));
        }

    }

    /**
     * Unlike lookupLeftDrawerPresenter, this returns the assigned field and throws if it was never
     * set.
     */
    public final LeftDrawerPresenter getLeftDrawerPresenter() {
        LeftDrawerPresenter presenter = this.leftDrawerPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftDrawerPresenter");
        }
        return presenter;
    }

    /**
     * Resolves a presenter from the Toothpick "ROOT_SCOPE" scope on every call without storing it
     * in the field.
     */
    public final LeftDrawerPresenter lookupLeftDrawerPresenter() {
        Object instance = Toothpick.openScope("ROOT_SCOPE").getInstance(LeftDrawerPresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(instance, "Toothpick\n            .o…werPresenter::class.java)");
        return (LeftDrawerPresenter) instance;
    }

    public final NotesPresenter getNotesPresenter() {
        NotesPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return presenter;
    }

    /**
     * Same lookup pattern as lookupLeftDrawerPresenter, for NotesPresenter; the result is not
     * stored either.
     */
    public final NotesPresenter lookupPresenter() {
        Object instance = Toothpick.openScope("ROOT_SCOPE").getInstance(NotesPresenter.class);
        Intrinsics.checkExpressionValueIsNotNull(instance, "Toothpick\n            .o…tesPresenter::class.java)");
        return (NotesPresenter) instance;
    }

    @Override
    public void resetToolbarState() {
        NotesPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.changeToDefaultMode();
    }

    /**
     * The fragment is attached first so the presenter's edit-mode change reaches the current
     * fragment's toolbar callback.
     */
    @Override
    public void changeToEditMode() {
        this.attachPresenterFragment();
        NotesPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.changeToEditMode();
    }

    /**
     * On the notes title it always returns true; elsewhere it mirrors the enabled state of
     * notesPrimaryAction, or returns false when the toolbar has no such item.
     */
    @Override
    public boolean isEditModeAllowed() {
        if (!this.isToolbarTitleNotes()) {
            Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
            MenuItem item = toolbar.getMenu().findItem(R.id.notesPrimaryAction);
            return item != null ? item.isEnabled() : false;
        } else {
            return true;
        }
    }

    /**
     * Resets to default mode only while the notes title is shown; other screens are left
     * untouched.
     */
    public final void refreshIfNotesTitle() {
        if (this.isToolbarTitleNotes()) {
            this.resetToolbarState();
        }

    }

    /**
     * On larger screens it prefers the fragment in noteContainerFL; when that is empty, or on
     * small screens, it falls back to getCurrentFragment.
     */
    public final BasePermissionsFragment getCurrentDetailFragment() {
        Fragment fragment;
        return !DeviceHelper.isSmallScreen() && (fragment = this.getSupportFragmentManager().findFragmentById(R.id.noteContainerFL)) != null ?
                (BasePermissionsFragment) fragment : this.getCurrentFragment();
    }

    /**
     * Inflates the given menu resource, then shows notesPrimaryAction only while isEmptyState is
     * true. trackScreen sets that flag to false for every screen except notes, which hides the
     * item there.
     */
    @Override
    public void createMenu(int menu, Menu menuHandle) {
        this.getMenuInflater().inflate(menu, menuHandle);
        if (menuHandle != null) {
            MenuItem item = menuHandle.findItem(R.id.notesPrimaryAction);
            if (item != null) {
                item.setVisible(this.isEmptyState);
            }

        }

    }

    /**
     * Passes the app bar and the size-dependent main container to the provider, which decides how
     * the toolbar is shown.
     */
    @Override
    public void showToolbar(boolean include2depth, NotesToolbarProvider toolbarProvider) {
        Intrinsics.checkParameterIsNotNull(toolbarProvider, "toolbarProvider");
        AppBarLayout appBar = (AppBarLayout) this.findCachedViewById(R.id.appBar);
        Intrinsics.checkExpressionValueIsNotNull(appBar, "appBar");
        ViewGroup container = this.getMainContainer();
        Intrinsics.checkExpressionValueIsNotNull(container, "getMainContainer()");
        toolbarProvider.showToolbar(include2depth, appBar, container);
    }

    /**
     * When forceDrawerClose is true the click acts as a back press; otherwise it toggles the left
     * drawer.
     */
    @SuppressLint({"RtlHardcoded"})
    @Override
    public void onNavigationClick(boolean forceDrawerClose) {
        if (forceDrawerClose) {
            this.onBackPressed();
        } else if (((DrawerLayout) this.findCachedViewById(R.id.navigationDL)).isDrawerOpen(Gravity.LEFT)) {
            ((DrawerLayout) this.findCachedViewById(R.id.navigationDL)).closeDrawer(Gravity.LEFT);
        } else {
            ((DrawerLayout) this.findCachedViewById(R.id.navigationDL)).openDrawer(Gravity.LEFT);
        }

    }

    /**
     * The "stub" tag is ignored. Every other tag attaches the toolbar and updates the drawer
     * selection, and any tag other than "notes_screen" also hides the edit icon.
     */
    @Override
    public void trackScreen(String tag) {
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        if (Intrinsics.areEqual(tag, "stub")) {
            return;
        }
        if (!Intrinsics.areEqual(tag, "notes_screen")) {
            this.setEditIconVisible(false);
        }

        NotesPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        presenter.attachToolbar(tag, toolbar);
        LeftDrawerPresenter drawerPresenter = this.leftDrawerPresenter;
        if (drawerPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("leftDrawerPresenter");
        }

        drawerPresenter.onScreenSelected(tag);
        // Runs only after recreation, on the notes screen. For example, state saved while the
        // notes title was shown holds menu_is_edit true, so the presenter restores edit navigation
        // with setToolbarNavigation(true).
        if (this.savedState != null && Intrinsics.areEqual(tag, "notes_screen")) {
            this.attachPresenterFragment();
            boolean isEdit = false;
            Bundle state = this.savedState;
            if (state != null) {
                isEdit = state.getBoolean("menu_is_edit");
            }

            NotesPresenter notesPresenter = this.presenter;
            if (notesPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            notesPresenter.setToolbarNavigation(isEdit);
        }

    }

    /**
     * Clears the toolbar menu first, so a provider without a menu leaves the toolbar empty rather
     * than keeping the previous screen's items.
     */
    @Override
    public void showMenu(NotesToolbarProvider toolbarProvider) {
        Intrinsics.checkParameterIsNotNull(toolbarProvider, "toolbarProvider");
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        toolbar.getMenu().clear();
        if (toolbarProvider.getHasMenu()) {
            ((Toolbar) findCachedViewById(R.id.toolbar)).inflateMenu(toolbarProvider.getCurrentToolbarMenu());
        }
    }

    /**
     * Stores the count and flag that onPrepareOptionsMenu reads, then lets the presenter pick the
     * selection menu for that count.
     */
    @Override
    public void setCheckedState(boolean enable, int selectedCount) {
        this.selectionCount = selectedCount;
        this.isSelectionActive = enable;
        NotesPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        presenter.selectMenu(selectedCount);
    }

    /**
     * The argument is stored as isEmptyState; invalidateOptionsMenu makes createMenu and
     * onPrepareOptionsMenu run again with the new value.
     */
    @Override
    public void setEditIconVisible(boolean emptyState) {
        this.isEmptyState = emptyState;
        this.invalidateOptionsMenu();
    }

    /**
     * Inverted: locking the detail note disables the NoteFragment, and unlocking enables it.
     */
    @Override
    public void setDetailNoteLocked(boolean enable) {
        this.setCurrentDialogFlag(!enable);
    }

    /**
     * Switches the navigation icon, the click handler and the drawer lock together. When disabled,
     * the icon uses the disabled drawable, clicks do nothing and the drawer stays locked closed.
     */
    @SuppressLint({"RtlHardcoded"})
    public final void setHomeMode(boolean enabled) {
        this.isHomeMode = enabled;
        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        toolbar.setNavigationIcon(ColorDrawableCompat.getVectorDrawableCompat((Context) this, enabled ? R.drawable.ic_menu_drawer :
                R.drawable.ic_menu_drawer_disabled));
        ((Toolbar) this.findCachedViewById(R.id.toolbar)).setNavigationOnClickListener((View.OnClickListener) (new View.OnClickListener
                () {
            @Override
            public final void onClick(View it) {
                // The listener captures the value given to this call; each setHomeMode call
                // replaces it.
                if (enabled) {
                    ((DrawerLayout) findCachedViewById(R.id.navigationDL)).openDrawer(Gravity.LEFT);
                }

            }
        }));
        DrawerLayout drawer = (DrawerLayout) this.findCachedViewById(R.id.navigationDL);
        // The DrawerLayout lock constants fit in a byte, and the value is widened back to int for
        // setDrawerLockMode.
        byte lockMode;
        if (enabled) {
            lockMode = DrawerLayout.LOCK_MODE_UNLOCKED;
        } else {
            lockMode = DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
        }
        drawer.setDrawerLockMode(lockMode);
    }

    /**
     * Stores the flag for the check-all icon and asks the presenter to update the toolbar
     * accordingly.
     */
    @Override
    public void setAllChecked(boolean enabled) {
        this.isSelectionActive = enabled;
        NotesPresenter presenter = this.presenter;

        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.updateToolbar(enabled);
    }

    @Override
    public void showToolbar(boolean enabled) {
        NotesPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.showToolbar(enabled);
    }

    /**
     * Only updates the icon flag; invalidateOptionsMenu makes onPrepareOptionsMenu switch the
     * check-all icon.
     */
    @Override
    public void changeAllChecked(boolean isChecked) {
        this.isSelectionActive = isChecked;
        this.invalidateOptionsMenu();
    }

    /**
     * The provider is set up on the toolbar before the toolbar becomes the support action bar.
     */
    public void setupToolbarProvider(NotesToolbarProvider toolbarProvider) {
        Intrinsics.checkParameterIsNotNull(toolbarProvider, "toolbarProvider");
        Toolbar toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        AppBarLayout appBar = (AppBarLayout) this.findCachedViewById(R.id.appBar);
        Intrinsics.checkExpressionValueIsNotNull(appBar, "appBar");
        ViewGroup container = this.getMainContainer();
        Intrinsics.checkExpressionValueIsNotNull(container, "getMainContainer()");
        toolbarProvider.setup(toolbar, appBar, container);
        this.setSupportActionBar((Toolbar) this.findCachedViewById(R.id.toolbar));
    }

    /**
     * The first lookup of an id calls findViewById and stores the result. A null result is stored
     * too, so later calls repeat the lookup until the view exists.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void selectLeftDrawerItem(int resId) {
        ((NavigationView) findCachedViewById(R.id.navigationView)).setCheckedItem(resId);
    }

    /**
     * Same as selectLeftDrawerItem, plus a redraw of the navigation view.
     */
    @Override
    public void selectNavigationMenu(int resId) {
        ((NavigationView) findCachedViewById(R.id.navigationView)).setCheckedItem(resId);
        ((NavigationView) findCachedViewById(R.id.navigationView)).invalidate();
    }

    /**
     * Stores the new count for onPrepareOptionsMenu; for example, a count of 2 enables both delete
     * and merge.
     */
    @Override
    public void changeCheckedIcon(int count) {
        this.selectionCount = count;
        this.invalidateOptionsMenu();
    }

    /**
     * Only the fragment in containerFL receives negative clicks; the detail pane never receives
     * them.
     */
    @Override
    public void onNegativeClick(int requestCode) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerFL);
        if (fragment instanceof ConfirmDialogFragment.ConfirmDialogListener) {
            ((ConfirmDialogFragment.ConfirmDialogListener) fragment).onNegativeClick(requestCode);
        } else {
            Logger.warning("NotesActivity", "didn't find fragment for confirmDialog");
        }
    }

    /**
     * A fragment must be present in containerFL, since the null check fails otherwise. On larger
     * screens the detail fragment also receives the click when it differs from that fragment, so
     * each pane gets it exactly once.
     */
    @Override
    public void onPositiveClick(int requestCode) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.containerFL);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "fragment");
        this.dispatchConfirmDialogResult(fragment, requestCode);
        if (!DeviceHelper.isSmallScreen()) {
            BasePermissionsFragment detailFragment = this.getCurrentDetailFragment();
            if (detailFragment != null && (Fragment) detailFragment != fragment) {
                this.dispatchConfirmDialogResult((Fragment) detailFragment, requestCode);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are first forwarded to the list-pane fragment when it is one of three known
        // types, before the activity handles its own request codes.
        BasePermissionsFragment activeFragment = getListFragment();
        if (activeFragment instanceof OnboardingStoreFragment || activeFragment instanceof NotesListFragment
                || activeFragment instanceof NoteFragment) {
            activeFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCodes.LANGUAGE_OPTIONS_DIALOG_REQUEST:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // The target is the list fragment when that is a SettingsScreenFragment, otherwise
                // the current detail fragment. Only a NoteFragment target with non-null data
                // receives the language.
                BasePermissionsFragment fragmentCategory = getListFragment();
                BasePermissionsFragment noteListfrag = null;
                if (getListFragment() != null && fragmentCategory instanceof SettingsScreenFragment) {
                    noteListfrag = getListFragment();
                } else {
                    noteListfrag = getCurrentDetailFragment();
                }
                if (noteListfrag instanceof NoteFragment && data != null) {
                    // The direction defaults to -1 when the extra is missing, and the language
                    // name must be present or the null check fails.
                    int direction = data.getIntExtra("dialog_direction_key", -1);
                    String languageName = data.getStringExtra("dialog_language_name");
                    NotePresenter presenter = ((NoteFragment) noteListfrag).getPresenter();
                    Intrinsics.checkExpressionValueIsNotNull(languageName, "languageName");
                    presenter.setLanguage(direction, languageName);
                }
                break;
            // A result for request code 2001 is passed to a ConfirmDialogListener list fragment as
            // a positive or negative click with request code 3, depending on whether the result is
            // RESULT_OK.
            case 2001:
                activeFragment = getListFragment();
                if (resultCode == Activity.RESULT_OK) {
                    if (activeFragment instanceof ConfirmDialogFragment.ConfirmDialogListener) {
                        ((ConfirmDialogFragment.ConfirmDialogListener) activeFragment).onPositiveClick(3);
                    }
                } else if (activeFragment instanceof ConfirmDialogFragment.ConfirmDialogListener) {
                    ((ConfirmDialogFragment.ConfirmDialogListener) activeFragment).onNegativeClick(3);
                }
                break;
        }
    }

    /**
     * The branches are checked in order. On the notes root the press only leaves edit mode;
     * otherwise an open drawer closes; otherwise, on a larger-screen root, the detail pane may
     * consume the press before the router exits. All other cases use the default behavior.
     */
    @Override
    public void onBackPressed() {
        if (this.isOnRootScreen() && this.isToolbarTitleNotes()) {
            this.resetToolbarState();
            Bundle state = this.savedState;
            if (state != null) {
                state.putBoolean("menu_is_edit", false);
            }
        } else if (((DrawerLayout) this.findCachedViewById(R.id.navigationDL)).isDrawerOpen
                (Gravity.START)) {
            ((DrawerLayout) this.findCachedViewById(R.id.navigationDL)).closeDrawer(Gravity.START);
        } else if (!DeviceHelper.isSmallScreen() && this.isOnRootScreen()) {
            boolean shouldFinish = true;
            BasePermissionsFragment detailFragment = this.getCurrentDetailFragment();
            // A listener returning true has handled the press itself, so the router does not exit.
            if (detailFragment != null && detailFragment instanceof OnBackPressedListener) {
                shouldFinish = !((OnBackPressedListener) detailFragment).onBackPressed();
            }

            if (shouldFinish) {
                App.Companion.getRouter().exit();
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * setContentView must come before any cached view lookup, and the presenter must already be
     * injected. The provider is given to the presenter before it is set up on the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.layout);
        this.savedState = savedInstanceState;
        NotesToolbarProvider toolbarProvider = new NotesToolbarProvider((Context) this, "notes_screen");
        NotesPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.setToolbarProvider(toolbarProvider);
        this.setupToolbarProvider(toolbarProvider);
        this.setupDrawerListeners();
    }

    /**
     * The presenter fills the menu, typically calling back into createMenu; returning true makes
     * the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        NotesPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.createMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The fragment is registered before any action so presenter callbacks reach it; unknown
        // item ids fall through to the default handling.
        this.attachPresenterFragment();
        switch (item.getItemId()) {
            case R.id.delete:
                NotesPresenter presenter = this.presenter;
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                presenter.collapseToolbar();
                break;
            case R.id.merge:
                NotesPresenter presenter1 = this.presenter;
                if (presenter1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                presenter1.onResume();
                break;
            case R.id.checkNotes:
                setEditMode(true);
                break;
            case R.id.notesPrimaryAction:
                NotesPresenter presenter2 = this.presenter;
                if (presenter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }
                presenter2.changeToEditMode();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * The drawer is locked closed while the notes title is shown and unlocked on every other
     * screen.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        ((DrawerLayout) this.findCachedViewById(R.id.navigationDL)).setDrawerLockMode(this.isToolbarTitleNotes() ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        Toolbar toolbar;
        // In this branch the items are read from the toolbar's own menu, not from the menu
        // argument, and all three items must exist or the null checks fail.
        if (this.isToolbarTitleNotes()) {
            toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
            MenuItem checkItem = toolbar.getMenu().findItem(R.id.checkNotes);
            toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
            MenuItem removeItem = toolbar.getMenu().findItem(R.id.delete);
            toolbar = (Toolbar) this.findCachedViewById(R.id.toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
            MenuItem mergeItem = toolbar.getMenu().findItem(R.id.merge);
            int imageRes = this.isSelectionActive ? R.drawable.ic_uncheck_all : R.drawable.ic_check_all;
            Intrinsics.checkExpressionValueIsNotNull(checkItem, "item");
            Context context = this.getBaseContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "this.baseContext");
            checkItem.setIcon(ViewUtilsKt.getDrawableIcon(context, imageRes));
            Intrinsics.checkExpressionValueIsNotNull(removeItem, "removeItem");
            removeItem.setEnabled(this.selectionCount > 0);
            Intrinsics.checkExpressionValueIsNotNull(mergeItem, "mergeItem");
            mergeItem.setEnabled(this.selectionCount > 1);
        } else if (menu != null) {
            MenuItem acceptItem = menu.findItem(R.id.notesPrimaryAction);
            if (acceptItem != null) {
                acceptItem.setEnabled(this.isHomeMode);
            }

        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores only the empty-state flag; the edit flag is read from savedState in trackScreen
        // instead.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            this.isEmptyState = savedInstanceState.getBoolean("is_empty_state_key");
        }

    }

    /**
     * Registers this activity's navigator with the app's navigator holder whenever fragments
     * resume; the first call also creates the ScreenFactory.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        App.Companion.getNavigatorHolder().setNavigator((ru.terrakok.cicerone.Navigator) this.getNavigator());
    }

    /**
     * "menu_is_edit" is saved as whether the notes title is shown, which trackScreen later reads
     * back as the edit state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putBoolean("is_empty_state_key", this.isEmptyState);
        outState.putBoolean("menu_is_edit", this.isToolbarTitleNotes());
    }

    /**
     * Companion holder with no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
