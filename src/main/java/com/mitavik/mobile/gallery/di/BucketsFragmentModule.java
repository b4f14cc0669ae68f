/*
 * Toothpick module for the buckets screen. It binds the presenter and a named PrimitiveValue
 * holding the multiple-choice flag given to the constructor.
 */
package com.mitavik.mobile.gallery.di;

import com.mitavik.mobile.gallery.ui.presentation.buckets.BucketsPresenter;
import com.mitavik.mobile.utils.di.PrimitiveValue;

import toothpick.config.Binding;
import toothpick.config.Module;

public final class BucketsFragmentModule extends Module {

    public BucketsFragmentModule(boolean allowMultipleChoices) {
        // The presenter binding sets no extra fields.
        Binding presenterBinding = new Binding<>(BucketsPresenter.class);
        a.add(presenterBinding);
        // named instance binding for the multiple choice flag
        Binding choicesBinding = new Binding<>(PrimitiveValue.class);
        a.add(choicesBinding);
        // Consumers must ask for PrimitiveValue under this exact name to receive the flag.
        choicesBinding.c = "allow_multiple_choices";
        choicesBinding.e = new PrimitiveValue<>(allowMultipleChoices);
        // INSTANCE mode hands out the object built above, so the flag stays fixed at the value
        // passed when the module was created.
        choicesBinding.a = Binding.Mode.INSTANCE;
    }
}
