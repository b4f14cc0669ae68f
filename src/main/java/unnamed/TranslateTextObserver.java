/*
 * Receiver of translation-side updates from TextObserverGroup: text, direction names, engine,
 * visibility, enabled, cursor and checked state, plus queries for its current text and whether it
 * is active or checked.
 */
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

    void setTranslateCursorVisible(boolean enabled);

    void setSourceDirectionValue(String languageName);

    void setTargetDirectionValue(String languageName);

    void setTranslateTextValue(String text);

    void setVisibleTranslate(boolean visible);
}
