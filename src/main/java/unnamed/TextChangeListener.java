/*
 * Told by DbAgent when a text row is saved or deleted, or when a text's translations are saved.
 */
package unnamed;

public interface TextChangeListener {
    void onTextSaved(long textId);

    void onTextDeleted(long textId);

    void onTranslationsSaved(long textId);
}
