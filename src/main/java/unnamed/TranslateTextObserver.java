package unnamed;

public interface TranslateTextObserver extends ActionObserver {
    void applyTranslateEngine(TranslationEngine translationEngine);

    String getText();

    boolean isTranslateActive();

    boolean isTranslateChecked();

    void onTranslateClear();

    void onTranslateHide();

    void onTranslateShow();

    void setCheckedTranslate(boolean z);

    void setEnabledTranslate(boolean z);

    void setEnabledTranslateAlt(boolean z);

    void setSourceDirectionValue(String str);

    void setTargetDirectionValue(String str);

    void setTranslateOriginalValue(String str);

    void setVisibleTranslate(boolean z);
}
