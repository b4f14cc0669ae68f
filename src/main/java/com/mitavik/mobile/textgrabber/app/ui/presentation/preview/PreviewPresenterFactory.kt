/*
 * Creates PreviewPresenter for the Toothpick injector by taking each constructor dependency from
 * the given scope. The scope is used as given, and both annotation flags are false, so no scope or
 * singleton annotation applies to the presenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.preview

import com.mitavik.mobile.textgrabber.app.data.preference.PreviewPreferences
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.interactor.OcrResultQualityInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognizeInteractor
import com.mitavik.mobile.textgrabber.app.router.Router
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

class `PreviewPresenter$$Factory` : Factory<PreviewPresenter> {

    override fun createInstance(scope: Scope): PreviewPresenter {
        val targetScope = getTargetScope(scope)

        // The arguments are positional and follow the presenter's constructor order: router,
        // schedulers, recognize interactor, recognize preferences, quality interactor, preview
        // preferences. Reordering the constructor requires the same change here.
        return PreviewPresenter(
                targetScope.getInstance(Router::class.java),

                targetScope.getInstance(SchedulerProvider::class.java),
                targetScope.getInstance(OcrRecognizeInteractor::class.java),
                targetScope.getInstance(RecognizePreferences::class.java),
                targetScope.getInstance(OcrResultQualityInteractor::class.java),
                targetScope.getInstance(PreviewPreferences::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
