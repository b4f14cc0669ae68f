package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr;

import com.mitavik.mobile.rxjava.SchedulerProvider;
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences;
import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository;
import com.mitavik.mobile.textgrabber.app.data.rtr.RtrEngineHolder;
import com.mitavik.mobile.textgrabber.app.interactor.crop.ApplyCropInteractor;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert.RawToSafeOcrResultConverter;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.SafeOcrResultFormatter;

import toothpick.Factory;
import toothpick.Scope;

public final class OcrRecognizeInteractor__Factory implements Factory {
  @Override
  public Object b(Scope scope) {
    return new OcrRecognizeInteractor(
        scope.a(SchedulerProvider.class),
        scope.a(RtrEngineHolder.class),
        scope.a(ImageBitmapRepository.class),
        scope.a(RecognizePreferences.class),
        scope.a(ApplyCropInteractor.class),
        scope.a(RawToSafeOcrResultConverter.class),
        scope.a(SafeOcrResultFormatter.class));
  }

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
  public Scope f(Scope scope) {
    return scope;
  }

  @Override
  public boolean g() {
    return false;
  }
}
