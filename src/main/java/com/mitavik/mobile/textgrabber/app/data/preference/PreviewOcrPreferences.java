/*
 * Declares a stored flag for whether preview OCR is enabled, plus a reset.
 */
package com.mitavik.mobile.textgrabber.app.data.preference;

public interface PreviewOcrPreferences {

    boolean isPreviewOcrEnabled();

    void resetPreviewOcr();
}
