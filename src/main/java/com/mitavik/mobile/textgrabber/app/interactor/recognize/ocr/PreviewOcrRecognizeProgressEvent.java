/*
 * A preview-OCR event that carries one integer progress value, fixed when the event is
 * constructed.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr;

public final class PreviewOcrRecognizeProgressEvent extends PreviewOcrRecognizeEvent {
    public final int progress;

    public PreviewOcrRecognizeProgressEvent(int progress) {
        super();
        this.progress = progress;
    }
}
