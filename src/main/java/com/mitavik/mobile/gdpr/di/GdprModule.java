/*
 * A Toothpick module whose constructor registers one binding keyed on the GdprPreferences
 * interface, so the dependency container can hand out that interface.
 */
package com.mitavik.mobile.gdpr.di;

import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences;
import com.mitavik.mobile.gdpr.data.preferences.GdprPreferencesImpl;

import toothpick.config.Binding;
import toothpick.config.Module;

public final class GdprModule extends Module {

    public GdprModule() {
        // binds GdprPreferences to the GdprPreferencesImpl class
        Binding binding = new Binding<>(GdprPreferences.class);
        a.add(binding);
        binding.d = GdprPreferencesImpl.class;
        // The CLASS mode goes with the implementation class assigned just above.
        binding.a = Binding.Mode.CLASS;
        binding.g = true;
    }
}
