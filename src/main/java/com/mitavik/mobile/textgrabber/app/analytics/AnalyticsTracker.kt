/*
 * Turns user actions and screen views into analytics hits. Each screen method sends a fixed screen
 * name. Each report method builds a label of key-value pairs with LabelBuilder and sends it as an
 * event through sendEventToGA, which wraps category, action, label and an optional value into one
 * EventData for the Google Analytics sender. The sender and the preferences are created on first
 * use and shared by every later call. Events default to the User category; purchase events use
 * Purchases, and translation reports take their category from the caller. reportPurchase also
 * hands the purchase to reportPurchaseToAppsFlyer, and reportFirstItemAdded goes only to
 * AppsFlyer.
 */
package com.mitavik.mobile.textgrabber.app.analytics

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.analytics.google.GoogleAnalyticsSender
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.data.preference.languages_for_recognize.RecognizePreferences
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.appsflyer.AppsFlyerLib
import toothpick.Toothpick

/**
 * Being an object, it has one shared instance, and its only state is the two lazily created
 * properties below.
 */
object AnalyticsTracker {

    private const val TAG = "AnalyticsTracker"

    /**
     * Public screen names can be passed in as the screen argument of report methods; private ones
     * can only be sent from inside this object.
     */
    const val SCREEN_CAMERA = "Camera"

    private const val SCREEN_INTRO_ONE = "Intro 1"

    private const val SCREEN_INTRO_TWO = "Intro 2"

    private const val SCREEN_INTRO_THREE = "Intro 3"

    private const val SCREEN_OCR_DIALOG = "OCR Languages"

    const val SCREEN_PREVIEW = "Snap"

    private const val SCREEN_GALLERY = "Device Photos"

    const val SCREEN_NEW_NOTE = "New note"

    const val SCREEN_RTR = "RTR"

    private const val SCREEN_RATE_AT_STORE = "Rate Me"

    const val SCREEN_RTR_PROMO = "Crosspromo RTR"

    private const val SCREEN_ABOUT = "About"

    const val SCREEN_LEFT_DRAWER = "Sandwich"

    const val SCREEN_MORE = "More"

    const val SCREEN_SETTINGS = "Settings"

    const val SCREEN_NOTES = "Notes"

    private const val SCREEN_EDIT_NOTES_MODE = "Edit notes"

    const val SCREEN_TRANSLATED_NOTE_FULLSCREEN = "Translated text editor"

    const val SCREEN_ORIGINAL_NOTE_FULLSCREEN = "Original text editor"

    const val SCREEN_TRIAL_DIALOG_START = "Trial Start"

    /**
     * The number in these texts counts notes left, not notes used: USED_ONE reads two left and
     * USED_TWO reads one left.
     */
    const val SCREEN_TRIAL_DIALOG_USED_ONE = "2 Trial Notes Left"

    const val SCREEN_TRIAL_DIALOG_USED_TWO = "1 Trial Notes Left"

    const val SCREEN_TRIAL_DIALOG_OFF = "0 Trial Notes Left"

    private const val SCREEN_INTRODUCTORY_STORE = "Introductory Store"

    private const val EVENT_SNAPSHOT = "Took Photo"

    /**
     * Same text as EVENT_RTR_TEXT_RECIEVED, so reportTextResultRTR and reportRtrResultReceived
     * send the same action and differ only in label and value.
     */
    private const val EVENT_TEXT_RECIEVED = "RTR results recieved"

    private const val SCREEN_LABEL_KEY = "Screen"

    private const val EVENT_ADD_PHOTO_FROM_GALLERY = "Added photo from gallery"

    private const val EVENT_CHANGED_OCR_LANGUAGES = "Changed OCR Languages"

    private const val EVENT_AUTO_COPY = "Auto Copy"

    private const val EVENT_TAPPED_RECOGNITION = "Tapped Recognition"

    private const val EVENT_SAVE_BUTTON = "Save button"

    private const val EVENT_SHARE_BUTTON = "Share button"

    private const val EVENT_RECOGNIZE_FAIL_ALERT = "Recognize Fail Alert"

    private const val EVENT_CHANGED_ORIGINAL_LANGUAGE = "Changed Original Language"

    private const val EVENT_CHANGED_TARGET_LANGUAGE = "Changed Target Language"

    private const val EVENT_DELETE_BUTTON = "Delete button"

    private const val EVENT_FAQ = "Tapped FAQ"

    private const val EVENT_TAPPED_MITAVIK_APPS = "Tapped MITAVIK Apps"

    private const val EVENT_TAPPED_RATE_ME = "Tapped Rate at Store"

    private const val EVENT_TAPPED_CONTACT_US = "Tapped Contact Us"

    private const val EVENT_MARK_ALL_BUTTON = "Mark all button"

    private const val EVENT_MERGE_BUTTON = "Merge button"

    private const val EVENT_TAPPED_RECOMMEND_TO_FRIEND = "Tapped Recommend to a friend"

    private const val EVENT_SOCIAL_NETWORKS = "Social Networks"

    private const val EVENT_TRY_RTR = "Try Button"

    private const val EVENT_INSTALLATION = "Installation"

    private const val EVENT_TAPPED_PREMIUM_BUTTON = "Premium Button"

    /**
     * Same text as EVENT_TRANSLATION_INITIATE. reportTappedPurchase appends the SKU and sends it
     * under Purchases, so sku "premium_year" gives the action "Initiate premium_year".
     */
    private const val EVENT_INITIATE_PURCHASE = "Initiate"

    private const val EVENT_TAPPED_USE_OFFLINE_RTT = "Tapped Use Offline"

    private const val EVENT_RTT_CHOOSE_LANGUAGE_PAIR = "Choose Language Pair"

    private const val EVENT_RTR_TEXT_RECIEVED = "RTR results recieved"

    private const val EVENT_TRANSLATION_INITIATE = "Initiate"

    private const val EVENT_TRANSLATION_SUCCESSFUL = "Successful label"

    private const val EVENT_TRANSLATION_FAILED = "Failed label"

    private const val EVENT_APPLICATION_START = "Application Start"

    private const val EVENT_PURCHASED = "Purchased"


    /**
     * Keys used inside labels, not event or screen names; this one has the same text as
     * SCREEN_OCR_DIALOG but plays a different role.
     */
    private const val OCR_LANGUAGES_LABEL_KEY = "OCR Languages"

    private const val FIRST_INSTALL_DATE_LABEL_KEY = "Date"

    private const val MONETIZATION_TYPE_LABEL_KEY = "Monet"

    private const val LANGUAGES_LABEL_KEY = "Languages"

    const val SCREEN_NOTE = "Note"

    private const val SCREEN_RTT_ONLINE_SOURCE_DIALOG = "Online Source Languages"

    private const val SCREEN_TRANSLATE_SOURCE_DIALOG = "Source Languages"

    const val SCREEN_RTT_ONLINE = "Translate"

    private const val SCREEN_RTT_ONLINE_TARGET_DIALOG = "Online Target Languages"

    private const val SCREEN_RTT_OFFLINE_LANGUAGE_DIALOG = "Offline Languages"

    private const val SCREEN_RTT_USE_OFFLINE_HINT = "Translate No Internet"

    const val SCREEN_RTT_OFFLINE = "Translate Offline"


    /**
     * Public so callers can choose the category passed to the translation report methods.
     */
    const val ONLINE_TRANSLATION_CATEGORY = "Translation"

    const val OFFLINE_TRANSLATION_CATEGORY = "Offline Translation"

    private const val PURCHASES_CATEGORY = "Purchases"

    private const val USER_CATEGORY = "User"

    /**
     * Kotlin's lazy with an initializer builds the sender on first access under a lock, and every
     * later call reuses that same instance.
     */
    private val googleAnalyticsSender: GoogleAnalyticsSender by lazy(AnalyticsTrackerGoogleAnalyticsSenderClosure2)

    /**
     * Only read as the default argument of reportAutoCopy, so it is never created unless that
     * default is used.
     */
    private val preference: Preference by lazy(AnalyticsTrackerPreferenceClosure2)

    /**
     * The argument order differs from EventData's: action comes first here but category comes
     * first in the constructor. Callers that skip category get USER_CATEGORY, and a null value
     * means no numeric value is attached.
     */
    private fun sendEventToGA(
        action: String,
        label: String,
        category: String = USER_CATEGORY,
        value: Long? = null
    ) {
        googleAnalyticsSender.sendEvent(GoogleAnalyticsSender.EventData(category, action, label, value))
    }

    /**
     * Screen hits carry no label or category, only the name.
     */
    private fun sendScreenToGA(screenName: String) {
        googleAnalyticsSender.sendScreen(screenName)
    }

    /**
     * Each screen method sends one screen hit. The Digitize, Translate and Share intro methods map
     * to intro pages 1, 2 and 3.
     */
    fun screenIntroDigitize() = sendScreenToGA(SCREEN_INTRO_ONE)

    fun screenIntroTranslate() = sendScreenToGA(SCREEN_INTRO_TWO)

    fun screenIntroShare() = sendScreenToGA(SCREEN_INTRO_THREE)

    fun screenCamera() = sendScreenToGA(SCREEN_CAMERA)

    fun screenRTR() = sendScreenToGA(SCREEN_RTR)

    fun screenPreview() = sendScreenToGA(SCREEN_PREVIEW)

    fun screenGallery() = sendScreenToGA(SCREEN_GALLERY)

    fun screenOCRDialog() = sendScreenToGA(SCREEN_OCR_DIALOG)

    fun screenNewNote() = sendScreenToGA(SCREEN_NEW_NOTE)

    fun screenNote() = sendScreenToGA(SCREEN_NOTE)

    fun screenRateDialog() = sendScreenToGA(SCREEN_RATE_AT_STORE)

    fun screenCrosspromo() = sendScreenToGA(SCREEN_RTR_PROMO)

    fun screenAbout() = sendScreenToGA(SCREEN_ABOUT)

    fun screenOriginalIsIncreased() = sendScreenToGA(SCREEN_ORIGINAL_NOTE_FULLSCREEN)

    fun screenTranslatedIsIncreased() = sendScreenToGA(SCREEN_TRANSLATED_NOTE_FULLSCREEN)

    fun screenNotes() = sendScreenToGA(SCREEN_NOTES)

    fun screenEditNotes() = sendScreenToGA(SCREEN_EDIT_NOTES_MODE)

    fun screenSettings() = sendScreenToGA(SCREEN_SETTINGS)

    fun screenMore() = sendScreenToGA(SCREEN_MORE)

    fun screenLeftDrawer() = sendScreenToGA(SCREEN_LEFT_DRAWER)

    fun screenTrialDialogStart() = sendScreenToGA(SCREEN_TRIAL_DIALOG_START)

    fun screenTrialDialogUsedOne() = sendScreenToGA(SCREEN_TRIAL_DIALOG_USED_ONE)

    fun screenTrialDialogUsedTwo() = sendScreenToGA(SCREEN_TRIAL_DIALOG_USED_TWO)

    fun screenTrialDialogOff() = sendScreenToGA(SCREEN_TRIAL_DIALOG_OFF)

    fun screenIntroductoryStore() = sendScreenToGA(SCREEN_INTRODUCTORY_STORE)

    fun screenRttOnline() = sendScreenToGA(SCREEN_RTT_ONLINE)

    fun screenRttOffline() = sendScreenToGA(SCREEN_RTT_OFFLINE)

    fun screenRttUseOfflineHint() = sendScreenToGA(SCREEN_RTT_USE_OFFLINE_HINT)

    fun screenRttOnlineSourceDialog() = sendScreenToGA(SCREEN_RTT_ONLINE_SOURCE_DIALOG)

    fun screenTranslateSourceDialog() = sendScreenToGA(SCREEN_TRANSLATE_SOURCE_DIALOG)

    fun screenRttOnlineTargetDialog() = sendScreenToGA(SCREEN_RTT_ONLINE_TARGET_DIALOG)

    fun screenRttOfflineLanguageDialog() = sendScreenToGA(SCREEN_RTT_OFFLINE_LANGUAGE_DIALOG)

    /**
     * The screen key is fixed to Camera because a snapshot is only reported from there.
     */
    fun reportSnapshot() {
        sendEventToGA(EVENT_SNAPSHOT,
            LabelBuilder().addKeyValue(SCREEN_LABEL_KEY, SCREEN_CAMERA).build())
    }

    /**
     * isEmpty is written as the string "true" or "false" under the text_is_empty key.
     */
    fun reportTextResultRTR(isEmpty: Boolean) {
        sendEventToGA(EVENT_TEXT_RECIEVED, LabelBuilder()
            .addKeyValue(SCREEN_LABEL_KEY, SCREEN_RTR)
            .addKeyValue("text_is_empty", isEmpty.toString())
            .build())

    }

    fun reportAddPhotoFromGallery() {
        sendEventToGA(EVENT_ADD_PHOTO_FROM_GALLERY,
            LabelBuilder().addKeyValue(SCREEN_LABEL_KEY, SCREEN_GALLERY).build())

    }

    /**
     * Default arguments are evaluated on each call. When ocrLanguages is omitted, it reads the
     * current recognize languages at that moment, not when the object was created.
     */
    fun reportChangedLanguagesOCR(screen: String = SCREEN_PREVIEW, ocrLanguages: String = getOCRLanguages()) {
        sendEventToGA(EVENT_CHANGED_OCR_LANGUAGES, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .addKeyValue(OCR_LANGUAGES_LABEL_KEY, ocrLanguages)
                .build())
    }

    /**
     * The flag becomes a bare tag "On" or "Off" rather than a key-value pair. When omitted, it
     * reads the current clipboard setting from preference.
     */
    fun reportAutoCopy(screen: String, isEnable: Boolean = preference.isAutomaticallyCopyToClipboard) {
        val enable = if (isEnable) "On" else "Off"
        sendEventToGA(EVENT_AUTO_COPY, LabelBuilder()
            .addKeyValue(SCREEN_LABEL_KEY, screen)
            .addTag(enable)
            .build())
    }

    /**
     * The screen is fixed to Snap, and the languages default to the current recognize languages,
     * as in reportChangedLanguagesOCR.
     */
    fun reportTappedRecognition(ocrLanguages: String = getOCRLanguages()) {
        sendEventToGA(EVENT_TAPPED_RECOGNITION, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, SCREEN_PREVIEW)
                .addKeyValue(OCR_LANGUAGES_LABEL_KEY, ocrLanguages)
                .build())

    }

    fun reportSaveButton(screen: String) {
        sendEventToGA(EVENT_SAVE_BUTTON, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .build())
    }

    fun reportShareButton(screen: String) {
        sendEventToGA(EVENT_SHARE_BUTTON, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .build())
    }

    /**
     * The boolean picks the Type value: true gives "wrong language", false gives "no text".
     */
    fun reportRecognizeFailAlert(screen: String, isWrongLanguage: Boolean) {
        val type = if (isWrongLanguage) "wrong language" else "no text"
        sendEventToGA(EVENT_RECOGNIZE_FAIL_ALERT, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .addKeyValue("Type", type)
                .build())
    }

    /**
     * The flag chooses the event action rather than a label field, so original and target changes
     * are counted as separate actions.
     */
    fun reportChangedLanguage(screen: String, language: String, isOriginal: Boolean) {
        val event = if (isOriginal) EVENT_CHANGED_ORIGINAL_LANGUAGE else EVENT_CHANGED_TARGET_LANGUAGE
        sendEventToGA(event, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .addKeyValue("Language", language)
                .build())

    }

    /**
     * The count is sent with a leading space, so a count of 3 becomes " 3".
     */
    fun reportDeleteButton(screen: String, count: Int) {
        sendEventToGA(EVENT_DELETE_BUTTON, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .addKeyValue("Count", " " + count)
                .build())
    }

    fun reportTappedFAQ() {
        sendEventToGA(EVENT_FAQ, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, SCREEN_LEFT_DRAWER)
                .build())
    }

    fun reportTappedRecommendToFriend(screen: String = SCREEN_MORE) {
        sendEventToGA(EVENT_TAPPED_RECOMMEND_TO_FRIEND, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .build())
    }

    /**
     * screen has a default but comes before the required app, so callers that want the default
     * must pass app by name.
     */
    fun reportTappedMITAVIKApps(screen: String = SCREEN_MORE, app: String) {
        sendEventToGA(EVENT_TAPPED_MITAVIK_APPS, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .addTag(app)
                .build())
    }

    fun reportTappedRateMe(screen: String = SCREEN_LEFT_DRAWER) {
        sendEventToGA(EVENT_TAPPED_RATE_ME, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .build())
    }

    fun reportContactUs(screen: String = SCREEN_LEFT_DRAWER) {
        sendEventToGA(EVENT_TAPPED_CONTACT_US, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .build())
    }

    fun reportMarkAll() {
        sendEventToGA(EVENT_MARK_ALL_BUTTON, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, SCREEN_NOTES)
                .build())
    }

    fun reportMergeButton() {
        sendEventToGA(EVENT_MERGE_BUTTON, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, SCREEN_NOTES)
                .build())
    }

    /**
     * As with reportTappedMITAVIKApps, type must be named when the default screen is used.
     */
    fun reportSocialNetworks(screen: String = SCREEN_MORE, type: String) {
        sendEventToGA(EVENT_SOCIAL_NETWORKS, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .addKeyValue("Type", type)
                .build())
    }

    fun reportTryRTR() {
        sendEventToGA(EVENT_TRY_RTR, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, SCREEN_RTR_PROMO).build())
    }

    fun reportTappedPremiumButton(screen: String) {
        sendEventToGA(EVENT_TAPPED_PREMIUM_BUTTON, LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .build())
    }

    /**
     * The install time in milliseconds is turned into the label's Date value by
     * getAnalyticsDateString, with no screen key.
     */
    fun reportInstallation(firstInstallDateInMillis: Long) {
        val date = getAnalyticsDateString(firstInstallDateInMillis)
        sendEventToGA(EVENT_INSTALLATION, LabelBuilder()
            .addKeyValue(FIRST_INSTALL_DATE_LABEL_KEY, date)
            .build())
    }

    /**
     * Unlike most events, this one is sent under PURCHASES_CATEGORY and carries the SKU in the
     * action itself.
     */
    fun reportTappedPurchase(sku: String) {
        sendEventToGA(
            "$EVENT_INITIATE_PURCHASE $sku",
            LabelBuilder().addKeyValue(SCREEN_LABEL_KEY, SCREEN_INTRODUCTORY_STORE)
                .build(), PURCHASES_CATEGORY)
    }

    fun reportTappedUseOffline(screen: String) {
        sendEventToGA(EVENT_TAPPED_USE_OFFLINE_RTT,
            LabelBuilder().addKeyValue(SCREEN_LABEL_KEY, screen).build())
    }

    /**
     * The pair is written as "source,target" by getLanguagePairLabel.
     */
    fun reportChooseLanguagePair(screen: String, languagePair: Note.LanguagePair) {
        sendEventToGA(EVENT_RTT_CHOOSE_LANGUAGE_PAIR,
            LabelBuilder().addKeyValue(SCREEN_LABEL_KEY, screen)
                .addKeyValue(LANGUAGES_LABEL_KEY, getLanguagePairLabel(languagePair))
                .build())
    }

    /**
     * The text length travels as the event's numeric value, not in the label. The languages are
     * joined by getLanguagesLabel.
     */
    fun reportRtrResultReceived(screen: String, languages: List<TextGrabberLanguage>, recognizedTextLength: Int) {
        sendEventToGA(EVENT_RTR_TEXT_RECIEVED, LabelBuilder()
            .addKeyValue(SCREEN_LABEL_KEY, screen)
            .addKeyValue(LANGUAGES_LABEL_KEY, getLanguagesLabel(languages)).build(),
            value = recognizedTextLength.toLong())
    }

    /**
     * The initiate, success and failure reports share one label shape, so their counts can be
     * compared per screen and language pair within the category the caller passes.
     */
    fun reportTranslationInitiate(screen: String, eventCategory: String, languagePair: Note.LanguagePair) {
        sendEventToGA(EVENT_TRANSLATION_INITIATE,
            LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .addKeyValue(LANGUAGES_LABEL_KEY, getLanguagePairLabel(languagePair)).build(),
            category = eventCategory)

    }

    /**
     * Only the success event carries a value: the translated text length.
     */
    fun reportTranslationSuccess(screen: String, eventCategory: String, languagePair: Note.LanguagePair, translatedTextLength: Int) {
        sendEventToGA(EVENT_TRANSLATION_SUCCESSFUL,
            LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .addKeyValue(LANGUAGES_LABEL_KEY, getLanguagePairLabel(languagePair)).build(),
            category = eventCategory, value = translatedTextLength.toLong())
    }

    fun reportTranslationFailed(screen: String, eventCategory: String, languagePair: Note.LanguagePair) {
        sendEventToGA(EVENT_TRANSLATION_FAILED,
            LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, screen)
                .addKeyValue(LANGUAGES_LABEL_KEY, getLanguagePairLabel(languagePair)).build(),
            category = eventCategory)
    }

    /**
     * Both names are resolved with the application context. English to German would give
     * "English,German", with no space after the comma.
     */
    private fun getLanguagePairLabel(languagePair: Note.LanguagePair) =
        "${languagePair.sourceLanguage.getName(App.appContext)},${languagePair.targetLanguage.getName(App.appContext)}"

    /**
     * GA is sent first; if that call throws, the AppsFlyer step is not reached.
     */
    fun reportPurchase(purchaseInfo: PurchaseInfo) {
        reportPurchaseToGa(purchaseInfo)
        reportPurchaseToAppsFlyer(purchaseInfo)
    }

    private fun reportPurchaseToGa(purchaseInfo: PurchaseInfo) {
        val sku = purchaseInfo.purchase.sku
        val currency = purchaseInfo.currency

        // An amount of 4990000 gives 499.
        val price = purchaseInfo.amount / 10000 // умножаем на 1 000 000, а нам надо на 100

        // The order id goes into the label as Transaction_id, alongside the currency and price.
        val transactionId = purchaseInfo.purchase.orderId

        sendEventToGA("$EVENT_PURCHASED $sku",
            category = PURCHASES_CATEGORY,
            label = LabelBuilder()
                .addKeyValue(SCREEN_LABEL_KEY, SCREEN_INTRODUCTORY_STORE)
                .addKeyValue("Currency", currency)
                .addKeyValue("Price", price.toString())
                .addKeyValue("Transaction_id", transactionId)
                .build())
    }

    /**
     * Monet is "Paid" for old paid users and "Trial" for everyone else, paired with the formatted
     * install date.
     */
    fun reportApplicationStart(firstInstallDateInMillis: Long, isOldPaidUser: Boolean) {
        val date = getAnalyticsDateString(firstInstallDateInMillis)
        val monet = if (isOldPaidUser) "Paid" else "Trial"
        sendEventToGA(EVENT_APPLICATION_START, LabelBuilder()
            .addKeyValue(FIRST_INSTALL_DATE_LABEL_KEY, date)
            .addKeyValue(MONETIZATION_TYPE_LABEL_KEY, monet)
            .build())
    }

    /**
     * Looks up RecognizePreferences in the ROOT_SCOPE scope on every call, so it always reflects
     * the languages currently selected.
     */
    private fun getOCRLanguages(): String {
        return getLanguagesLabel(Toothpick.openScope("ROOT_SCOPE")
                .getInstance(RecognizePreferences::class.java).recognizeLanguages)
    }

    /**
     * Names are joined with a bare comma in list order; an empty list yields an empty label value.
     */
    private fun getLanguagesLabel(languages: List<TextGrabberLanguage>) =
        languages.joinToString(",") { it.getName(App.appContext) }



    // other events

    fun reportFirstItemAdded() {
        // Goes straight to AppsFlyer without a GA event, passing null instead of an event-value
        // map.
        AppsFlyerLib.getInstance().trackEvent(
            App.appContext, "First Item Added", null
        )
    }
}
