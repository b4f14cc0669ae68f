/*
 * Hosts one onboarding store fragment under a toolbar whose close icon acts as back. onCreate sets
 * the layout, styles the toolbar and adds the fragment only when the container is empty. Activity
 * results go to that fragment only when it is an OnboardingStoreFragment. The screen factory is
 * built lazily from this activity. It is registered with the app-wide navigator holder in
 * onResumeFragments and removed in onPause, so navigation reaches this activity only while it is
 * resumed.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mitavik.mobile.textgrabber.app.App;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.BasePermissionActivity;
import unnamed.BasePermissionsFragment;
import unnamed.OnboardingStoreFragment;
import unnamed.R;
import unnamed.ScreenFactory;

import ru.terrakok.cicerone.Navigator;

public final class OnboardingStoreActivity extends BasePermissionActivity {
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OnboardingStoreActivity.class), "navigator",
            "getNavigator()Lcom/mitavik/mobile/textgrabber/app/router/Navigator;"))};
    /**
     * Holds the screen factory, created on first read by the initializer below and then reused for
     * the life of the activity.
     */
    private final Lazy
            navigator;
    private final int layoutId = R.layout.activity_onboarding_store;
    private HashMap viewCache;

    public OnboardingStoreActivity() {
        final class ActivityScopeInitializer extends Lambda implements Function0 {
            ActivityScopeInitializer() {
                super(0);
            }

            public final ScreenFactory createNavigator() {
                return ScreenFactory.Companion.create((FragmentActivity) OnboardingStoreActivity.this);
            }

            @Override
            public Object invoke() {
                return createNavigator();
            }
        }
        navigator = LazyKt.lazy((Function0) new ActivityScopeInitializer());
    }

    /**
     * The first call runs ScreenFactory.Companion.create with this activity; later calls return
     * the same object.
     */
    private final ScreenFactory getNavigator() {
        KProperty property = delegatedProperties[0];
        return (ScreenFactory) navigator.getValue();
    }

    private final void setupToolbar() {
        // Looked up through the view cache; the non-null check throws if the layout has no view
        // with this id.
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolbar");
        toolbar.setTitle((CharSequence) getResources().getString(R.string.store_title));
        ((Toolbar) findCachedView(R.id.toolbar)).setTitleTextColor(getResources().getColor(R.color.toolbar_text_color));
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationIcon(R.drawable.ic_close_black);
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The close icon goes through normal back handling rather than finishing the
                // activity directly.
                OnboardingStoreActivity.this.onBackPressed();
            }
        });
    }

    private final void showContentFragment() {
        // After recreation the fragment manager restores the fragment into the container itself,
        // so adding again here would stack a second copy.
        if(getCurrentFragment() != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.containerFL, (Fragment)OnboardingStoreFragment.companion.createFragment());
        transaction.commit();
    }

    @Override
    public BasePermissionsFragment getCurrentFragment() {
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.containerFL);
        // An empty container or a fragment of any other type gives null.
        return (BasePermissionsFragment)(!(fragment instanceof BasePermissionsFragment)?null:fragment);
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on first lookup. Each id is resolved with findViewById and kept; a
        // null result is stored too, so a missing view is searched for again on the next call.
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BasePermissionsFragment fr = getCurrentFragment();
        // Results are dropped when no store fragment is showing; the instanceof check also filters
        // out null.
        if(fr instanceof OnboardingStoreFragment)
            fr.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setupToolbar, which finds the toolbar by id.
        setContentView(this.layoutId);
        setupToolbar();
        showContentFragment();
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause so no navigation is routed to this activity while it
        // is paused.
        App.Companion.getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Registered after fragments have resumed; this pairs with the removal in onPause.
        App.Companion.getNavigatorHolder().setNavigator((Navigator)this.getNavigator());
    }
}
