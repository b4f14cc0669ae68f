/*
 * Toothpick factory with no scope annotation that returns a new ParagraphSafeOcrResultFormatter
 * from each createInstance call.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.format

import toothpick.Factory
import toothpick.Scope

class `ParagraphSafeOcrResultFormatter$$Factory` : Factory<ParagraphSafeOcrResultFormatter> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope?) = scope

    override fun createInstance(scope: Scope?) = ParagraphSafeOcrResultFormatter()
}
