/*
 * Minimal contract for a view that can be shown and hidden.
 */
package unnamed;

public interface PopupView {
    void hide();

    void show();
}
