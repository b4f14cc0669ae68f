/*
 * Toothpick factory for RecognizeInteractor. createInstance pulls each of the six constructor
 * dependencies from the scope it is given and passes them in constructor order. It reports neither
 * a scope annotation nor a singleton-in-scope annotation. getTargetScope returns the incoming
 * scope unchanged, so every lookup happens in the caller's scope.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

import com.mitavik.mobile.textgrabber.app.data.preference.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository
import com.mitavik.mobile.textgrabber.app.interactor.crop.ApplyCropInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert.RawToSafeOcrResultConverter
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.SafeOcrResultFormatter
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider

import toothpick.Factory
import toothpick.Scope

class `RecognizeInteractor$$Factory` : Factory<RecognizeInteractor> {

  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonInScopeAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun createInstance(scope: Scope): RecognizeInteractor {
    val targetScope = getTargetScope(scope)
    // Each getInstance call resolves one dependency from that scope, in the same order as the
    // constructor parameters.
    val param1: SchedulerProvider = targetScope.getInstance(SchedulerProvider::class.java)
    val param2: ImageBitmapRepository = targetScope.getInstance(ImageBitmapRepository::class.java)
    val param3: RecognizePreferences = targetScope.getInstance(RecognizePreferences::class.java)
    val param4: ApplyCropInteractor = targetScope.getInstance(ApplyCropInteractor::class.java)
    val param5: RawToSafeOcrResultConverter = targetScope.getInstance(RawToSafeOcrResultConverter::class.java)
    val param6: SafeOcrResultFormatter = targetScope.getInstance(SafeOcrResultFormatter::class.java)
    return RecognizeInteractor(param1, param2, param3, param4, param5, param6)
  }
}
