/*
 * Sends events and screen views to Firebase Analytics and toggles its data collection. The
 * FirebaseAnalytics instance is not fetched in the constructor. It is fetched on the first
 * getAnalytics call, through a Kotlin Lazy whose initializer calls FirebaseAnalytics.getInstance
 * with the stored Context. logEvent turns the event's parameter map into a Bundle before logging,
 * logScreen passes an Activity, a name and a class name, and each writes a line through Logger.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirebaseAnalyticsTracker {
    private final Context context;
    private final Lazy analytics$delegate;
    /**
     * Holds a reflective reference to the analytics property; getAnalytics reads it alongside the
     * delegate.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FirebaseAnalyticsTracker.class), "analytics", "getAnalytics()Lcom/google/firebase/analytics/FirebaseAnalytics;"))};
    public static final Companion INSTANCE = new Companion(null);
    
    public FirebaseAnalyticsTracker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        // creates the FirebaseAnalytics instance on first use
        final class AnalyticsInitializer extends Lambda implements Function0 {
            AnalyticsInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return this.createAnalytics();
            }

            public final FirebaseAnalytics createAnalytics() {
                return FirebaseAnalytics.getInstance(context);
            }
        }
        // LazyKt.lazy without a mode argument synchronizes the first initialization, so concurrent
        // first calls still get one instance.
        this.analytics$delegate = LazyKt.lazy((Function0)(new AnalyticsInitializer()));
    }
    
    private final Bundle buildBundle(FirebaseAnalyticsEvent data) {
        Bundle bundle = new Bundle();
        // A null parameter map yields an empty Bundle; otherwise every entry is copied as a
        // string, so {"item": "42"} becomes putString("item", "42").
        if (data.getParameters() != null) {
            for (Map.Entry<String, String> entry : data.getParameters().entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }
    
    private final FirebaseAnalytics getAnalytics() {
        Lazy lazyProperty = this.analytics$delegate;
        KProperty property = $$delegatedProperties[0];
        // The first call runs AnalyticsInitializer; later calls return the same cached instance.
        return (FirebaseAnalytics)lazyProperty.getValue();
    }
    
    public final void logEvent(FirebaseAnalyticsEvent data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Bundle bundle = this.buildBundle(data);
        this.getAnalytics().logEvent(data.getEventName(), bundle);
        Logger.info("FirebaseAnalytics", "Event " + data.getEventName());
    }
    
    public final void logScreen(FirebaseScreenParameter data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        // Passes the activity, screen name and class name straight to setCurrentScreen.
        this.getAnalytics().setCurrentScreen(data.getActivity(), data.getScreenName(), data.getScreenClassName());
        Logger.info("FirebaseAnalytics", "Screen " + data.getScreenName() + " was tracked");
    }
    
    public final void setAnalyticsEnabled(boolean isEnabled) {
        this.getAnalytics().setAnalyticsCollectionEnabled(isEnabled);
    }
    
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
