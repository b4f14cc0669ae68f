/*
 * Supplies the SchedulerProvider for TgaGalleryActivity's lazy value: invoke opens the injector's
 * ROOT_SCOPE and returns its SchedulerProvider instance, and the shared INSTANCE is what the
 * activity passes to Lazies.of.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity;

import unnamed.BaseLambda;
import unnamed.Injector;
import unnamed.SchedulerProvider;
import unnamed.ValueProvider;

final class SchedulersLookup extends BaseLambda implements ValueProvider {
    public static final SchedulersLookup INSTANCE = new SchedulersLookup();

    SchedulersLookup() {
        super(0);
    }

    @Override
    public Object invoke() {
        return lookupSchedulers();
    }

    public final SchedulerProvider lookupSchedulers() {
        return Injector.openScope("ROOT_SCOPE").getInstance(SchedulerProvider.class);
    }
}
