/*
 * Creates a PreviewPresenter for Toothpick by resolving seven dependencies from the requesting
 * scope, covering routing, scheduling, OCR recognition, result quality, two preference stores and
 * analytics. It keeps no state, and getTargetScope returns the incoming scope unchanged, so the
 * presenter is built against whichever scope asks for it.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview;

import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.preview.PreviewPreferences;
import com.mitavik.mobile.textgrabber.app.interactor.OcrResultQualityInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognizeInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class PreviewPresenter__Factory implements Factory {
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean e() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public Object createInstance(Scope scope) {
        // Each argument is fetched from the same scope in constructor-parameter order. A new
        // constructor parameter needs a matching lookup here.
        return new PreviewPresenter(scope.getInstance(Router.class), scope.getInstance(SchedulerProvider.class), scope.getInstance(OcrRecognizeInteractor.class), scope.getInstance(RecognizePreferences.class), scope.getInstance(OcrResultQualityInteractor.class), scope.getInstance(PreviewPreferences.class), scope.getInstance(AnalyticsInteractor.class));
    }
}
