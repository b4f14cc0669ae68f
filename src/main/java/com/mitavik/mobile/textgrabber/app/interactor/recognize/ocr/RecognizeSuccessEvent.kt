package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult

class RecognizeSuccessEvent(val result: RecognitionResult) : RecognizeEvent()
