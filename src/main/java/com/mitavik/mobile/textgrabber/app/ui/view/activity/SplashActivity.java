/*
 * Shows a splash layout, waits 1200 ms after each resume and then opens one next screen. The
 * consent screen comes first if the current consent version is not accepted, then the intro when
 * it is still needed, and otherwise the camera screen. The wait runs on a main-looper handler that
 * onPause clears, so leaving early cancels the pending navigation and the next onResume starts a
 * fresh wait. An instance that is not the root of its task closes itself at once without
 * animation. The lazy screen factory is registered as navigator between onResume and onPause.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.gdpr.ui.view.activity.GdprNewUserActivity;
import com.mitavik.mobile.textgrabber.app.App;

import java.util.HashMap;

import unnamed.BasePermissionActivity;
import unnamed.BasePermissionsFragment;
import unnamed.ConsentPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import unnamed.HandlerUtils;
import unnamed.IntroPreferences;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import ru.terrakok.cicerone.Navigator;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.ScreenFactory;
import toothpick.Toothpick;

public final class SplashActivity extends BasePermissionActivity {
    static final KProperty[] delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SplashActivity.class), "navigator",
            "getNavigator()Lcom/mitavik/mobile/textgrabber/app/router/Navigator;"))};
    public static final SplashActivity.Companion Companion = new SplashActivity.Companion((DefaultConstructorMarker) null);

    private final Lazy navigator;
    private HashMap viewCache;
    /**
     * Created in onCreate; onPause calls into it, so it must exist before the first pause.
     */
    private Handler handler;

    public SplashActivity() {
        final class ActivityScopeInitializer extends Lambda implements Function0 {
            ActivityScopeInitializer() {
                super(0);
            }

            public final ScreenFactory createNavigator() {
                return ScreenFactory.Companion.create((FragmentActivity) SplashActivity.this);
            }

            @Override
            public Object invoke() {
                return createNavigator();
            }
        }
        navigator = LazyKt.lazy((Function0) new ActivityScopeInitializer());
    }

    private ScreenFactory getNavigator() {
        KProperty property = delegatedProperties[0];
        return (ScreenFactory)this.navigator.getValue();
    }

    // Chooses the consent, intro or camera screen and closes the splash screen.
    private void navigateNext() {

        // Both preference objects are resolved from the ROOT_SCOPE scope.
        IntroPreferences introPreferences = Toothpick.openScope("ROOT_SCOPE").getInstance(IntroPreferences.class);
         ConsentPreferences consentPreferences  = Toothpick.openScope("ROOT_SCOPE").getInstance(ConsentPreferences.class);

        // Consent is checked first and wins. After that, the intro is shown if it was never shown,
        // or if its analytics page was not shown and analytics are off. For example: consent
        // accepted, intro shown, analytics page unseen and analytics disabled gives the intro;
        // with analytics enabled it gives the camera screen.
        Intent next = !consentPreferences.isCurrentVersionAccepted() ? getGdprIntent():
                !introPreferences.isIntroShown() || !introPreferences.isIntroAnalyticsShown() && !consentPreferences.isAnalyticsEnabled() ?
                        getIntroIntent() :
                        CameraActivity.Companion.createIntent((Context)this);
        // The next screen starts before this one finishes, and the zero transition removes both
        // animations.
        ActivityCompat.startActivity((Context)this, next, (Bundle)null);
        this.supportFinishAfterTransition();
        this.overridePendingTransition(0, 0);

    }

    private Intent getGdprIntent() {
        GdprNewUserActivity.IntentFactory companion = GdprNewUserActivity.companion;
        return companion.createIntent((Context)this);
    }

    private Intent getIntroIntent() {
        return new Intent((Context)this, IntroActivity.class);
    }

    /**
     * Static entry point called by the delayed runnable posted in onResume.
     */
    public static final void proceed(SplashActivity activity) {
        activity.navigateNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());

        // A splash launched on top of an existing task closes without animation and never sets its
        // layout.
        if(!this.isTaskRoot()) {
            this.finish();
            this.overridePendingTransition(0, 0);
        } else {
            this.setContentView(R.layout.activity_splash);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the newest one.
        this.setIntent(intent);
    }

    @Override
    protected void onPause() {
        // A null token removes every pending callback and message, including the delayed
        // navigation.
        handler.removeCallbacksAndMessages((Object) null);
        App.Companion.getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    @Override
    public View findCachedView(int id) {
        // Views are cached by id after the first findViewById; a null result is stored and
        // searched again on the next call.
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
    public BasePermissionsFragment getCurrentFragment() {
        // This screen hosts no fragments, so the base class always gets null.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.Companion.getNavigatorHolder().setNavigator((Navigator)this.getNavigator());

        // Posted on every resume; because onPause clears the handler, only the navigation from the
        // latest resume can fire, 1200 ms after it.
        HandlerUtils.postDelayed(handler, (Runnable) new Runnable() {
            @Override public final void run() {
                SplashActivity.proceed(SplashActivity.this);
            }
        }, 1200L);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
