/*
 * Hosts the store screen inside a single fragment container. On creation it sets the content
 * layout, styles the toolbar and wires its navigation button to back handling, then adds a
 * StoreScreenFragment unless the container already holds a BasePermissionsFragment. getCurrentFragment
 * reads that container, so the fragment-add guard and permission handling depend on the same
 * lookup. Each time fragments resume, the app navigator holder gets the lazily built navigator,
 * and onPause removes it before the superclass pause.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mitavik.mobile.textgrabber.app.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.BasePermissionActivity;
import unnamed.BasePermissionsFragment;
import unnamed.R;
import unnamed.ScreenFactory;
import unnamed.StoreScreenFragment;

import ru.terrakok.cicerone.Navigator;

public final class StoreActivity extends BasePermissionActivity {
    // Metadata of the lazily delegated properties.
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(
            Reflection.getOrCreateKotlinClass(StoreActivity.class), "navigator",
            "getNavigator()Lcom/mitavik/mobile/textgrabber/app/router/Navigator;"))};
    /**
     * Built on the first getNavigator call, which comes from onResumeFragments, so the
     * ScreenFactory never exists before fragments first resume.
     */
    private final Lazy navigator;
    public static final Companion Companion = new Companion(null);
    /**
     * Layout resource passed to setContentView in onCreate; it must contain the toolbar and
     * fragment container ids used below.
     */
    private final int layoutId = R.layout.activity_store;
    /**
     * Views keyed by boxed resource id; the map is created on the first findCachedView call.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public StoreActivity() {
        final class NavigatorInitializer extends Lambda implements Function0 {
            NavigatorInitializer() {
                super(0);
            }

            @Override
            public ScreenFactory invoke() {
                return ScreenFactory.Companion.create(StoreActivity.this);
            }
        }
        // Deferred so ScreenFactory.Companion.create receives this activity only when the
        // navigator is first read, not during construction.
        navigator = LazyKt.lazy(new NavigatorInitializer());
    }

    @Override
    public BasePermissionsFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activityStoreFragmentContainer);
        // Returns null both for an empty container and for a fragment of another type, which
        // showStoreFragment treats the same way.
        if (!(fragment instanceof BasePermissionsFragment)) {
            fragment = null;
        }
        return (BasePermissionsFragment) fragment;
    }

    private final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findCachedView(R.id.activityStoreToolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "activityStoreToolbar");
        toolbar.setTitle(getResources().getString(R.string.premium_title));
        ((Toolbar) findCachedView(R.id.activityStoreToolbar)).setTitleTextColor(getResources().getColor(R.color.toolbar_text_color));
        ((Toolbar) findCachedView(R.id.activityStoreToolbar)).setNavigationIcon(R.drawable.ic_close_black);
        ((Toolbar) findCachedView(R.id.activityStoreToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but get then returns null again, so a missing
        // view is looked up anew on every call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.layoutId);
        setupToolbar();
        // Runs after setContentView so the fragment container id exists when the transaction adds
        // the fragment.
        showStoreFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Premium Subscription", "StoreActivity");
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Set on every fragment resume, pairing with the pause call in onPause.
        App.Companion.getNavigatorHolder().setNavigator((Navigator) getNavigator());
    }

    @Override
    protected void onPause() {
        App.Companion.getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    private final void showStoreFragment() {
        // After recreation the fragment manager restores the existing fragment, so this check
        // keeps a second StoreScreenFragment from being stacked in the container.
        if (getCurrentFragment() == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.activityStoreFragmentContainer, (Fragment) StoreScreenFragment.FACTORY.create());
            transaction.commit();
        }
    }

    private final ScreenFactory getNavigator() {
        return (ScreenFactory) this.navigator.getValue();
    }
}
