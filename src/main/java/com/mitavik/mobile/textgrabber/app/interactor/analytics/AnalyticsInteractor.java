/*
 * Declares every analytics event and user property the app can report, as void methods with no
 * checked exceptions, so callers fire and forget and never learn whether a report reached a
 * backend. Arguments are plain values, language types, a billing Inventory.Products snapshot or a
 * screen parameter object, leaving each implementation to map them onto the backends it wraps. A
 * new event needs a method here and in every implementation.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics;

import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsScreenParameter;
import com.mitavik.mobile.textgrabber.app.data.entity.Note;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.List;

import org.solovyev.android.checkout.Inventory;

public interface AnalyticsInteractor {

    void trackScreenView(String screen);

    /**
     * Takes the Checkout library's loaded product inventory as is, so the implementation decides
     * which products to read from it.
     */
    void trackProductsLoaded(Inventory.Products products);

    void setRegularSubscriptionExpired(boolean isExpired);

    void setIapSubscriptionId(String iapSubscriptionId);

    void trackBillingConnected();

    void trackBillingDisconnected();

    /**
     * The ? extends wildcard accepts a list of any TextGrabberLanguage subtype; an implementation
     * can read elements but cannot add any except null. The same holds for the other list-taking
     * methods below.
     */
    void trackLanguageListUpdated(List<? extends TextGrabberLanguage> languages);

    void trackPremiumBadgeShown();

    void trackSessionLength(int minutes);

    void setPersonalizedAds(boolean isEnable);

    void setMarketingOptIn(boolean isEnable);

    void trackConsentShown();

    void trackDictionaryLookup(String sourceText, Note.LanguagePair languagePair);

    void trackDictionaryOpened();

    void trackDictionaryClosed();

    void trackAppBackgrounded();

    void trackAppForegrounded();

    void trackAppUpdated();

    void trackUserProperty(String property);

    void setIsPremium(boolean isPremium);

    void trackTranslationSaved(String sourceText, String translatedText, Note.LanguagePair languagePair);

    void trackSourceChanged(String source);

    void trackRetention(int daysSinceInstall);

    void trackUninstallCheck();

    void setPushEnabled(boolean isEnable);

    void trackTour();

    void trackPermissionGranted();

    void trackPermissionDenied();

    void trackConversionGoal(String goalName, String payload, boolean isAggregate);

    void trackLanguagePairChanged(Note.LanguagePair languagePair);

    void setOfflineMode(boolean isEnable);

    void trackAdShown();

    void trackAdClicked();

    void trackAdClosed();

    void trackCameraFlashToggled();

    void trackCameraSwitched();

    void trackCameraError();

    void trackSnapshotSaved();

    void trackSnapshotShared();

    void trackSnapshotDeleted();

    /**
     * Unlike trackLanguagePairChanged, which takes a Note.LanguagePair, this receives the two
     * languages separately plus an auto-detect flag, so a caller holding only a pair object must
     * unpack it first.
     */
    void trackLanguagePairSwitched(TextGrabberLanguage sourceLanguage, TextGrabberLanguage targetLanguage, boolean isAutoDetect);

    void trackExperimentAssigned(String experiment, boolean value);

    void trackExperimentExposed();

    void trackDocumentScanned();

    void trackDocumentSaved();

    void trackDocumentShared();

    void trackOnboardingCompleted();

    void trackOnboardingSkipped();

    void trackWelcomeShown();

    void trackCustomEvent(String eventName);

    void trackNamedEvent(String eventName);

    void trackLanguageSelected(String languagePair);

    void trackExportStarted();

    void trackCropChanged(int regionCount);

    void trackOcrStarted();

    void trackOcrFinished();

    void trackOcrCancelled();

    void trackPhotoImported();

    void trackPageRecognized(String pageId, int regionCount);

    void trackPageNavigated();

    void trackPageCount(int pageCount);

    void trackSearchQuery(String query);

    void trackSearchCleared();

    void trackSearchFailed();

    void trackOfflineLanguageDownloaded();

    void trackOfflineLanguageRemoved();

    void trackOfflineLanguagesShown();

    void trackRegionChanged();

    void trackRegionSelected(String region);

    void trackRegionCleared();

    void trackFontChanged();

    void trackFontReset();

    void trackTextEdited();

    void trackTextCopied();

    void trackTextCleared();

    void trackShareSheetOpened();

    void trackShareSheetClosed();

    void trackShareTarget(String target);

    void trackSupportContacted();

    /**
     * Takes a typed Firebase screen parameter, whereas trackScreenView takes only a screen name
     * string.
     */
    void trackScreenParameter(FirebaseAnalyticsScreenParameter parameter);

    void trackSupportReplied();

    /**
     * All four arguments are Strings in a fixed order (model, manufacturer, OS version, app
     * version), so swapping two of them still compiles and silently reports wrong values.
     */
    void trackDeviceInfo(String model, String manufacturer, String osVersion, String appVersion);

    void trackSessionStarted();

    void trackSessionEnded();

    void trackPushReceived();

    void trackPushOpened();

    void trackPushDismissed();

    void trackRatingPromptShown();

    void trackRatingPromptAccepted();

    void trackRatingPromptDismissed();

    void trackSplashShown();

    void trackOnboardingStarted();

    void trackMenuOpened();

    void trackSettingsOpened();

    void setAnalyticsEnabled(boolean isEnable);

    void trackTutorialSkipped();

    void trackShareClicked();

    void trackRateDialogShown();

    void trackHistoryOpened();

    void trackCameraOpened();

    void trackPhotoTaken();

    void trackLanguagesChanged(List<? extends TextGrabberLanguage> languages);

    void trackTranslationRequested(String engineId, String sourceText, Note.LanguagePair languagePair);

    void trackNoteOpened(String noteId);

    void trackNoteCreated();

    void trackNoteDeleted();

    /**
     * Shares its first three parameters with trackTranslationRequested and adds a count, so a
     * request and its completion can be reported with the same engine, text and language pair.
     */
    void trackTranslationCompleted(String engineId, String sourceText, Note.LanguagePair languagePair, int count);

    void trackSearchOpened();

    void trackSearchStarted();

    void trackSearchResults(String query, List<? extends TextGrabberLanguage> languages, int resultsCount);

    void trackLoginShown();

    void trackLoginAttempt(String source);

    void trackLogout();

    void trackPurchaseScreenShown();

    void trackPurchaseStarted(String source);

    void trackPurchaseFailed(String error);

    void trackSubscriptionScreenShown();

    void trackSubscriptionStarted();

    void trackSubscriptionRestored();

    void trackTrialStarted();

    void trackTrialEnded();

    void trackTrialOffer(String offerType);

    void setNotificationsEnabled(boolean enabled);

    void trackNotificationOpened();

    void trackTextSizeChanged(int fontSize);

    void trackErrorShown(String errorType);

    void trackFeatureUsed(String featureName);

    void trackAppRated();

    void trackRecentLanguages(List<? extends TextGrabberLanguage> languages);

    /**
     * These three setters take no argument, so any date or status they report must be obtained by
     * the implementation itself rather than supplied by the caller.
     */
    void setSubscriptionExpirationDate();

    void setTrialExpirationDate();

    void setLicenseExpirationStatus();

    void trackExceptionDown(String exceptionText);

    void trackLanguagesSwapped(List<? extends TextGrabberLanguage> languages);

    void trackFeedbackOpened();

    void trackHelpOpened();

    void trackAboutOpened();

    void trackUpdateChecked();

    void trackPurchaseProviders();

    void setAutoDetect(boolean isSourceAutoDetected);

    void setDarkTheme(boolean isOnTheme);

    void trackCopyClicked();

    /**
     * Separate from trackCopyClicked, so reporting both a click and its length takes two calls.
     */
    void trackCopyLength(int count);

    void setAutoSpeak(boolean isAutoSpeak);

    void trackSpeechStopped();

    void trackFavoriteToggled();

    /**
     * Widget removal and addition are separate no-argument calls, so the implementation receives
     * no widget identifier.
     */
    void trackWidgetRemoved();

    void trackWidgetAdded();

}
