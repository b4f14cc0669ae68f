/*
 * Lists the commands the presenter sends to the preview screen: showing the image, laying out
 * recognized or translated lines at a given size, and toggling loading, editing, the translate
 * button and the translation panel. It also covers showing hints, errors and the language pair.
 */
package unnamed;

import android.net.Uri;

import com.arellomobile.mvp.MvpView;

import java.util.List;

public interface PreviewOcrView extends MvpView {
	void showImage(Uri uri);

	void updateTextLayout(List<RecognizedLine> textLines, int width, int height);

	void clearTranslations();

	void showOnboarding();

	void setEditable(boolean isEditable);

	void setLoading(boolean isLoading);

	void showSaveHint();

	void setTranslateButtonEnabled(boolean enabled);

	void showTranslationPanel();

	void hideTranslationPanel();

	void showError();

	void showDirection(LanguageSelection.LanguagePair direction);

	void showPreviewText(List<RecognizedLine> textLines, TranslationEngine translationEngine, int width, int height);
}
