/*
 * Toothpick module that declares two bindings: one for FirebaseAnalyticsTracker and one that maps
 * FirebaseAnalyticsInteractor to FirebaseAnalyticsInteractorImpl.
 */
package com.mitavik.mobile.analytics.firebase.di;

import com.mitavik.mobile.analytics.firebase.data.FirebaseAnalyticsTracker;
import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsInteractor;
import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsInteractorImpl;

import toothpick.config.Binding;
import toothpick.config.Module;

public final class FirebaseAnalyticsModule extends Module {

    public FirebaseAnalyticsModule() {
        // Only flag g is set on this binding, with no target class or mode.
        Binding trackerBinding = new Binding<>(FirebaseAnalyticsTracker.class);
        a.add(trackerBinding);
        trackerBinding.g = true;
        // interactor is bound to its implementation class
        Binding interactorBinding = new Binding<>(FirebaseAnalyticsInteractor.class);
        a.add(interactorBinding);
        interactorBinding.d = FirebaseAnalyticsInteractorImpl.class;
        // With CLASS mode and d set, the interactor comes from the implementation class rather
        // than from a prebuilt instance.
        interactorBinding.a = Binding.Mode.CLASS;
        interactorBinding.g = true;
    }
}
