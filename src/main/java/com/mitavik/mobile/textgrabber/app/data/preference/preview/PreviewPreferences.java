/*
 * Declares a stored flag for whether preview is enabled, plus a reset.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.preview;

public interface PreviewPreferences {

    boolean isPreviewEnabled();

    void resetPreview();
}
