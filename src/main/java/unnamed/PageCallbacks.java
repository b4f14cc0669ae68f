/*
 * Lets a page toggle toolbar visibility and editing of original or translated text.
 */
package unnamed;

public interface PageCallbacks {
    void setToolbarVisible(boolean visible);
    void setOriginalEditing(boolean editing);
    void setTranslateEditing(boolean editing);
}
