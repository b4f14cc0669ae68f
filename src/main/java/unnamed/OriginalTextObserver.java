/*
 * Receiver of original-text updates and commands, which TextObserverGroup calls on each registered
 * observer.
 */
package unnamed;

public interface OriginalTextObserver extends ActionObserver {
    boolean isOriginalActive();

    void onShow();

    void onTextChanged();

    void setOriginalCursorVisible(boolean enable);

    void setCheckedOriginal(boolean isChecked);

    void setOriginalTextValue(String text);

    void setVisibleOriginal(boolean isVisible);
}
