/*
 * Lists the calls the preview presenter makes on its screen: image and crop display, recognition
 * state and progress, language button text, hints, errors and analytics screen names.
 */
package unnamed;

import android.net.Uri;

import com.arellomobile.mvp.MvpView;

import java.util.List;

public interface PreviewView extends MvpView {
    void showLanguagesHint();

    void showImageLoadingError();

    void updateChangeOcrLanguagesButtonText(int textResId, List<Integer> iconResIds);

    void showImageCropEdges(CropState cropParams, float scale);

    void setScreenAnalytics(String screenName);

    void showInRecognition(boolean inRecognition);

    void setCropEdgesChangingEnabled(boolean enabled);

    void showRecognitionProgress(int progress);

    void showImageOnCropView(Uri imageUri);
}
