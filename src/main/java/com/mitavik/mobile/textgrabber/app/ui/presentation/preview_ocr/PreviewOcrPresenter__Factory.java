/*
 * Creates a PreviewOcrPresenter for Toothpick by resolving ten dependencies from the requesting
 * scope, covering trials, notes, premium status, online translation, several preference stores,
 * routing, scheduling and analytics. The factory has no fields, so each createInstance call builds
 * an independent presenter. getTargetScope hands back the incoming scope rather than choosing
 * another.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview_ocr;

import com.mitavik.mobile.premium.interactor.PremiumInteractor;
import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.data.preference.PreviewOcrPreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences;
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_translate.dialog_prefs.OnlineLanguageDialogPreferencesImpl;
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.translate.online.OnlineTranslateInteractor;
import com.mitavik.mobile.textgrabber.app.router.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class PreviewOcrPresenter__Factory implements Factory {
    /**
     * Like the other one-letter overrides below, this returns false unconditionally.
     */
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
        // OnlineLanguageDialogPreferencesImpl is requested by its concrete class, so this lookup
        // is keyed on that class rather than on an interface.
        return new PreviewOcrPresenter(scope.getInstance(TrialInteractor.class), scope.getInstance(SchedulerProvider.class), scope.getInstance(NoteInteractor.class), scope.getInstance(RecognizePreferences.class), scope.getInstance(OnlineLanguageDialogPreferencesImpl.class), scope.getInstance(Router.class), scope.getInstance(PremiumInteractor.class), scope.getInstance(OnlineTranslateInteractor.class), scope.getInstance(PreviewOcrPreferences.class), scope.getInstance(AnalyticsInteractor.class));
    }
}
