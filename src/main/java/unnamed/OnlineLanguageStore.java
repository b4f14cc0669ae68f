/*
 * Contract for saving and reading a source language and a target language for online use.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

public interface OnlineLanguageStore {
    void setOnlineSourceLanguage(TextGrabberLanguage ocrLanguage);

    void setOnlineTargetLanguage(TextGrabberLanguage ocrLanguage);

    TextGrabberLanguage getOnlineSourceLanguage();

    TextGrabberLanguage getOnlineTargetLanguage();
}
