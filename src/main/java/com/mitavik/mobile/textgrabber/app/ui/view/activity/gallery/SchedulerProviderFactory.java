/*
 * Lazily supplies the gallery activity's schedulers: the shared INSTANCE goes to LazyKt.lazy,
 * and invoke opens ROOT_SCOPE and returns its SchedulerProvider instance.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.gallery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import toothpick.Toothpick;
import unnamed.SchedulerProvider;

final class SchedulerProviderFactory extends Lambda implements Function0 {
    public static final SchedulerProviderFactory INSTANCE = new SchedulerProviderFactory();

    SchedulerProviderFactory() {
        super(0);
    }

    @Override
    public final SchedulerProvider invoke() {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(SchedulerProvider.class);
    }
}
