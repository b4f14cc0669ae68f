package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

/** Languages last chosen in a language dialog, newest first (BaseLanguageHistory keeps them). */
public interface LanguageHistory {
    TextGrabberLanguage getLanguage();

    void addLanguage(TextGrabberLanguage language);

    List<LanguageConstants.LanguageEntry> getLanguageEntries();
}
