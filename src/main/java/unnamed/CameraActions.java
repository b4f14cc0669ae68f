/*
 * Declares the view operations a camera screen offers: show and hide pairs for each UI element,
 * enabling and disabling capture, showing an error and clearing results.
 */
package unnamed;

public interface CameraActions {

    void showLoading();

    void hideLoading();

    void showCameraPreview();

    void hideCameraPreview();

    void showTranslation();

    void hideTranslation();

    void showError();

    void showEmptyState();

    void hideEmptyState();

    void showTimeout();

    void hideTimeout();

    void showRecognizedText();

    void hideRecognizedText();

    void enableCapture();

    void disableCapture();

    void showRetry();

    void hideRetry();

    void clearResults();

}
