package unnamed;

public interface OnlineLanguageStore {
    void setOnlineSourceLanguage(OcrLanguage ocrLanguage);

    void setOnlineTargetLanguage(OcrLanguage ocrLanguage);

    OcrLanguage getOnlineSourceLanguage();

    OcrLanguage getOnlineTargetLanguage();
}
