/*
 * Lazily supplies the gallery activity's analytics interactor: the shared INSTANCE is handed to
 * LazyKt.lazy, and invoke opens ROOT_SCOPE and asks it for an AnalyticsInteractor.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.gallery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.AnalyticsInteractor;
import toothpick.Toothpick;

final class AnalyticsInteractorProvider extends Lambda implements Function0 {
    public static final AnalyticsInteractorProvider INSTANCE = new AnalyticsInteractorProvider();

    AnalyticsInteractorProvider() {
        super(0);
    }

    @Override
    public final AnalyticsInteractor invoke() {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor.class);
    }
}
