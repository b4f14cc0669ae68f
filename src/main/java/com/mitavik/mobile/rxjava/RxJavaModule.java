/*
 * A Toothpick module whose constructor registers one binding, from the SchedulerProvider interface
 * to the AppSchedulers class, so injection of the interface yields that class.
 */
package com.mitavik.mobile.rxjava;

import toothpick.config.Binding;
import toothpick.config.Module;

public final class RxJavaModule extends Module {
    public RxJavaModule() {
        // Bind the interface to the implementation
        Binding binding = new Binding<>(SchedulerProvider.class);
        a.add(binding);
        binding.d = AppSchedulers.class;
        binding.a = Binding.Mode.CLASS;
        binding.g = true;
    }
}
