/*
 * View contract for a language and translation screen: language changes, progress and loading, a
 * date, messages, an empty state and text from a TranslationEngine. The nested helper fills in
 * Kotlin default arguments for the two methods that have them.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import com.arellomobile.mvp.MvpView;
import java.util.Date;

public interface LanguageStateView extends MvpView {

    // Applies Kotlin default arguments for calls that leave parameters out
    final class DefaultArgumentsHelper {
        /**
         * Bit 2 of the mask marks isChangedBySelection as omitted, which then defaults to true;
         * newSourceLanguage has no default. A non-null obj throws UnsupportedOperationException.
         */
        public static void changeLanguageSource$default(LanguageStateView languageStateView, TextGrabberLanguage newSourceLanguage, boolean isChangedBySelection, int optionalArgsMask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changeLanguageSource");
            } else if ((optionalArgsMask & 2) != 0) {
                isChangedBySelection = true;
                languageStateView.changeLanguageSource(newSourceLanguage, isChangedBySelection);
            } else {
                languageStateView.changeLanguageSource(newSourceLanguage, isChangedBySelection);
            }
        }

        /**
         * Bit 2 defaults isLoading to false and bit 4 defaults isSearch to true; count always
         * comes from the caller. Example: mask 6 calls showState(count, false, true).
         */
        public static void showState$default(LanguageStateView languageStateView, int count, boolean isLoading, boolean isSearch, int optionalArgsMask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showState");
            }
            if ((optionalArgsMask & 2) != 0) {
                isLoading = false;
            }
            if ((optionalArgsMask & 4) != 0) {
                isSearch = true;
            }
            languageStateView.showState(count, isLoading, isSearch);
        }
    }

    void changeLanguageSource(TextGrabberLanguage ocrLanguage, boolean isChangedBySelection);

    void hideProgress();

    void showTranslateMessage(boolean isEnabled);

    void setLoading(boolean isLoading);

    void showDate(Date date);

    void showEmptyState();

    void showLanguage(TextGrabberLanguage defaultLanguage);

    void showMessage(String message);

    void showProgress();

    void showSearchEngine(String translatedText, TranslationEngine translationEngine);

    void showState(int count, boolean isLoading, boolean isSearch);
}
