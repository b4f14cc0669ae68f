/*
 * Contract that takes one list of languages and exposes a source list and a target list.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

public interface LanguageListStore {
    void setLanguages(List<? extends TextGrabberLanguage> list);

    List<TextGrabberLanguage> getSourceLanguages();

    List<TextGrabberLanguage> getTargetLanguages();
}
