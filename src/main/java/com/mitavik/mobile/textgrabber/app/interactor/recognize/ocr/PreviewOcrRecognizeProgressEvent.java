package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr;

public final class PreviewOcrRecognizeProgressEvent extends PreviewOcrRecognizeEvent {
    public final int progress;

    public PreviewOcrRecognizeProgressEvent(int progress) {
        super(null);
        this.progress = progress;
    }
}
