package unnamed;

import java.util.List;

public interface LanguageListStore {
    void setLanguages(List<? extends OcrLanguage> list);

    List<OcrLanguage> getSourceLanguages();

    List<OcrLanguage> getTargetLanguages();
}
