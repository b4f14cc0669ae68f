package unnamed;

public interface TranslateTextObserver extends ActionObserver {
    void applyTranslateEngine(TranslationEngine translationEngine);

    String getText();

    boolean isTranslateActive();

    boolean isTranslateChecked();

    void onTranslateClear();

    void onTranslateHide();

    void onTranslateShow();

    void setCheckedTranslate(boolean checked);

    void setEnabledTranslate(boolean enabled);

    void setEnabledTranslateAlt(boolean enabled);

    void setSourceDirectionValue(String languageName);

    void setTargetDirectionValue(String languageName);

    void setTranslateOriginalValue(String text);

    void setVisibleTranslate(boolean visible);
}
