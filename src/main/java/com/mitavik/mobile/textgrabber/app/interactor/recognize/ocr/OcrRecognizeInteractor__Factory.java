/*
 * Toothpick factory that assembles an OcrRecognizeInteractor from seven scope-provided
 * collaborators, including the scheduler, the engine holder, the bitmap repository, recognition
 * preferences, cropping, and the result converter and formatter. The framework calls
 * createInstance to build it, and the remaining methods describe the binding. Every lookup goes
 * through the same scope argument, and the created object is not redirected to another scope.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr;

import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences;
import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository;
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;
import com.mitavik.mobile.textgrabber.app.interactor.crop.ApplyCropInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert.RawToSafeOcrResultConverter;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.SafeOcrResultFormatter;
import com.mitavik.mobile.textgrabber.app.rx.SchedulerProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class OcrRecognizeInteractor__Factory implements Factory {
  @Override
  public Object createInstance(Scope scope) {
    // The seven lookups follow the constructor's parameter order; adding a dependency to
    // OcrRecognizeInteractor means adding a matching getInstance call in the same position here.
    return new OcrRecognizeInteractor(
        scope.getInstance(SchedulerProvider.class),
        scope.getInstance(RtrEngineHolder.class),
        scope.getInstance(ImageBitmapRepository.class),
        scope.getInstance(RecognizePreferences.class),
        scope.getInstance(ApplyCropInteractor.class),
        scope.getInstance(RawToSafeOcrResultConverter.class),
        scope.getInstance(SafeOcrResultFormatter.class));
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False reports that OcrRecognizeInteractor has no scope annotation of its own.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  public boolean d() {
    return false;
  }

  public boolean e() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The incoming scope is returned unchanged, so the instance lives wherever it was requested.
    return scope;
  }

  public boolean g() {
    return false;
  }
}
