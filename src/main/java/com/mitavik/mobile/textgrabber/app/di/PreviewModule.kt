/*
 * Binds the services used in the preview scope, where a captured image is down-sampled, cropped
 * and passed to OCR. Every binding is singletonInScope, so each resolved type gets one instance
 * that is shared by everything injected from this scope.
 */
package com.mitavik.mobile.textgrabber.app.di

import com.mitavik.mobile.textgrabber.app.data.repository.DownSampleImageBitmapRepository
import com.mitavik.mobile.textgrabber.app.data.repository.ImageBitmapRepository
import com.mitavik.mobile.textgrabber.app.interactor.crop.ApplyCropInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognizeInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert.RawToSafeOcrResultConverter
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.convert.RawToSafeOcrResultConverterImpl
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.ParagraphSafeOcrResultFormatter
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format.SafeOcrResultFormatter

import toothpick.config.Module

class PreviewModule : Module() {

    init {
            bind(ImageBitmapRepository::class.java).to(DownSampleImageBitmapRepository::class.java).singletonInScope()

        // Binding a concrete class to itself adds no interface mapping. It only makes
        // ApplyCropInteractor, and OcrRecognizeInteractor below, a single instance per scope
        // instead of a new object on each injection.
        bind(ApplyCropInteractor::class.java).to(ApplyCropInteractor::class.java).singletonInScope()

        bind(RawToSafeOcrResultConverter::class.java).to(RawToSafeOcrResultConverterImpl::class.java).singletonInScope()
        bind(SafeOcrResultFormatter::class.java).to(ParagraphSafeOcrResultFormatter::class.java).singletonInScope()
        bind(OcrRecognizeInteractor::class.java).to(OcrRecognizeInteractor::class.java).singletonInScope()
    }
}
