/*
 * Declares an event-reporting contract for screen views, taps, setting toggles, language choices
 * and purchases. No implementation appears here, so each method only fixes what a caller must
 * supply. Arguments are plain strings, booleans or counts, the app's TextGrabberLanguage values, a
 * LanguageSelection.LanguagePair, or store data from the Checkout library's Inventory. Adding an
 * event means adding a method here and in every implementation.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

import org.solovyev.android.checkout.Inventory;

public interface AnalyticsInteractor {
    void trackTranslate(TextGrabberLanguage languageFrom, TextGrabberLanguage languageTo);

    /**
     * Takes the whole Inventory.Products snapshot from the Checkout library; sendPurchaseSku
     * further down takes a single SKU id as a plain string instead.
     */
    void sendPurchaseProducts(Inventory.Products products);

    /**
     * Passes the languages as one LanguageSelection.LanguagePair value, unlike trackTranslate,
     * which takes two separate TextGrabberLanguage arguments.
     */
    void trackInitiate(String screen, String eventCategory, LanguageSelection.LanguagePair languagePair);

    /**
     * Same arguments as trackInitiate plus an int length; trackFailedLabel takes the same first
     * three arguments without it.
     */
    void trackSuccessfulLabel(String screen, String eventCategory, LanguageSelection.LanguagePair languagePair, int length);

    /**
     * All four purchase details arrive as strings, price included, so any number formatting is
     * left to the caller.
     */
    void trackPurchase(String product, String price, String currency, String transition_id);

    /**
     * One method serves both kinds of language change, told apart only by the isOcrLanguage flag.
     */
    void trackLanguageChanged(String screen, String language, boolean isOcrLanguage);

    /**
     * The wildcard list type lets callers pass a list of any TextGrabberLanguage subtype without
     * converting it to a List<TextGrabberLanguage>.
     */
    void trackRtrResults(String screen, List<? extends TextGrabberLanguage> languages, int textLength);

    void trackRecognizeFail(String screen, boolean isWrongLanguage);

    void trackOcrLanguagesChanged(String screen);

    void trackAutoCopy(String screen);

    void trackSaveButton(String screen);

    void trackShareButton(String screen);

    void trackRecommendTapped(String screen);

    void trackRateAtStoreTapped(String screen);

    void trackContactUsTapped(String screen);

    void trackPremiumButtonTapped(String screen);

    void trackSkuInitiated(String sku);

    void sendPurchaseSku(String skuId);

    void trackOfflineUseTapped(String screen);

    void trackTranslateSourceChanged(String language);

    void trackTranslateTargetChanged(String language);

    void trackPurchaseStart(String product);

    void trackPremiumProductChanged(String product);

    void trackFailedLabel(String screen, String eventCategory, LanguageSelection.LanguagePair languagePair);

    void trackCameraPhoto(List<? extends TextGrabberLanguage> languagesRecognize, int balance);

    /**
     * Takes a prepared FirebaseScreenParameter object rather than separate fields, so the caller
     * builds the whole payload.
     */
    void sendFirebaseData(FirebaseScreenParameter data);

    void trackRtrTextEmpty(boolean isTextEmpty);

    /**
     * From here through trackPreviewTranslate, each method takes one boolean and nothing else.
     */
    void trackCameraFlashlight(boolean turnOn);

    void trackCameraTranslate(boolean disabled);

    void trackCameraOfflineTranslate(boolean enabled);

    void trackClipboardSetting(boolean enabled);

    void trackOfflineTranslateSetting(boolean enabled);

    void trackAddSignatureSetting(boolean enabled);

    void trackAnalyticsSetting(boolean enabled);

    void trackAdsSetting(boolean enabled);

    void trackGalleryDateFiltering(boolean filtering);

    void trackPreviewTranslate(boolean enabled);

    void trackDeleteButton(String screen, int count);

    void trackOfflineTranslateLanguages(LanguageSelection.LanguagePair languagePair);

    /**
     * The four notes methods starting here each take only the selected-notes count as an int; the
     * signature does not rule out negative values.
     */
    void trackNotesSelectAll(int selectedNotesCount);

    void trackNotesSelect(int selectedNotesCount);

    void trackNotesMerge(int selectedNotesCount);

    void trackNotesDelete(int selectedNotesCount);

    void trackBalanceChanged(int balance);

    void trackCameraResult(int quality);

    void trackLanguagePairChosen(String screen, LanguageSelection.LanguagePair languagePair);

    void trackOtherAppsTapped(String screen, String app);

    void trackSocialNetworkTapped(String screen, String type);

    void trackCameraStartRtr(List<? extends TextGrabberLanguage> languagesRecognize);

    void trackOcrLanguagesUpdated(List<? extends TextGrabberLanguage> languagesRecognize);

    void trackCropRecognize(List<? extends TextGrabberLanguage> languagesRecognize);

    /**
     * Takes no arguments, so whatever user this refers to must come from the implementation's own
     * state.
     */
    void identifyUser();

    /**
     * Every method from here to the end takes no arguments, so each name stands for one fixed
     * event with no attached data.
     */
    void trackIntro1Screen();

    void trackIntro2Screen();

    void trackIntro3Screen();

    void trackAnalyticsOnboardingScreen();

    void trackCameraScreen();

    void trackRtrScreen();

    void trackSnapScreen();

    void trackDevicePhotosScreen();

    void trackOcrLanguagesScreen();

    void trackNewNoteScreen();

    void trackNoteScreen();

    void trackRateMeScreen();

    void trackCrosspromoRtrScreen();

    void endSession();

    void trackAboutScreen();

    void trackOriginalTextEditorScreen();

    void trackTranslatedTextEditorScreen();

    void trackNotesScreen();

    void trackEditNotesScreen();

    void trackSettingsScreen();

    void trackMoreScreen();

    void trackSandwichScreen();

    void trackTrialStartScreen();

    void trackTwoTrialNotesLeftScreen();

    void trackOneTrialNoteLeftScreen();

    void trackCameraRestartRtr();

    void trackCameraToGallery();

    void trackAlertPremiumBuy();

    void trackAlertRateUs();

    void trackAlertFeedback();

    void trackAlertPhotoAgain();

    void trackNotesAdd();

    void trackNotesEdit();

    void trackNotesPreview();

    void trackNotesTapSdk();

    void trackNotesTrySdk();

    void trackOpenOriginalTextEditor();

    void trackOpenTranslatedTextEditor();

    void trackNoteEditOriginalText();

    void trackNoteEditTranslatedText();

    void trackCropAdjust();

    void trackContinued();

    void trackGalleryImport();

    void trackGalleryOpenAlbum();

    void trackGalleryExitAlbum();

    void trackShare();

    void trackSave();

    void trackCancel();

    void trackPreviewBack();

    void trackEmailSend();

    void trackPreviewEditText();

    void trackNoTrialNotesLeftScreen();

    void trackIntroductoryStoreScreen();

    void trackTranslateScreen();

    void trackTranslateOfflineScreen();

    void trackTranslateNoInternetScreen();

    void trackOnlineSourceLanguagesScreen();

    void trackSourceLanguagesScreen();

    void trackOnlineTargetLanguagesScreen();

    void trackOfflineLanguagesScreen();

    void trackGdprOnboardingScreen();

    void trackAdsPushDialogScreen();

    void trackAnalyticsDialogScreen();

    void trackEmailScreen();

    void trackStoreScreen();

    void trackTookPhoto();

    void trackPhotoAddedFromGallery();

    void trackRecognitionTapped();

    void trackFaqTapped();

    void trackMarkAllTapped();

    void trackMergeTapped();

    void trackTryTapped();

    void trackFirstItemAdded();

    void trackCameraSwitchToPhoto();

    void trackCameraSwitchToRtr();

    void trackCameraGetRtr();

    void trackCameraDeleteRtr();

    void trackViewAnalyticsAlert();

    void trackRestorePurchase();

    void trackPremiumSwipeDescription();

    void trackMenuRateUs();

    void trackMenuFaq();

    void trackMenuNotes();

    void trackMenuSettings();

    void trackMenuPremium();

    void trackMenuMore();

    void trackMoreContactUs();
}
