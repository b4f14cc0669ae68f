/*
 * Forwards app usage events to several analytics backends: Google Analytics events and screen
 * views, Firebase events and screen data, AppsFlyer events, and a Flurry session end. Each public
 * method either builds a Google label with AnalyticsParamsBuilder or a string-to-string Firebase
 * parameter map, then hands off to a small private helper that wraps the data in an event object
 * and passes it to the injected interactor. Language-related labels are formatted by
 * LanguageFormatter, and purchase bookkeeping is delegated to PurchaseEventInteractor.
 * identifyUser pushes the consent flags from ConsentPreferences to every backend. All fields are
 * final collaborators set once in the constructor, so the class keeps no state of its own between
 * calls.
 */
package unnamed;

import com.flurry.android.FlurryAgent;
import com.mitavik.mobile.textgrabber.app.App;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.solovyev.android.checkout.Inventory;

public final class AnalyticsTrackerImpl implements AnalyticsInteractor {

    /**
     * Consent source; identifyUser reads its analytics and ads flags at call time, so the backends
     * only pick up a changed setting when identifyUser runs again.
     */
    private final ConsentPreferences gdprPreferences;
    private final FirebaseAnalyticsTrackingContract firebaseAnalyticsInteractor;
    private final GoogleAnalyticsInteractor googleAnalyticsInteractor;
    /**
     * Used for purchase events, the first-item event, consent toggling, and holding the
     * conversion-data listener set in the constructor.
     */
    private final AppsFlyerTrackingContract appsflyerInteractor;
    /**
     * Only touched by identifyUser, to switch crash reporting on or off with analytics consent.
     */
    private final CrashlyticsTrackingContract crashlyticsInteractor;
    /**
     * Only touched by identifyUser, which passes it both the analytics and the ads consent flags.
     */
    private final OneSignalInteractor oneSignalInteractor;
    /**
     * Only touched by identifyUser.
     */
    private final StartApplicationEventInteractor startApplicationEventInteractor;
    /**
     * Receives loaded products and processed SKU ids; this class does no purchase bookkeeping
     * itself.
     */
    private final PurchaseEventInteractor purchaseEventInteractor;
    /**
     * Turns language pairs and lists into comma-separated short names for Google labels.
     */
    private final LanguageFormatter analyticsLanguage;
    /**
     * Read only by trackAutoCopy, which reports the stored auto-copy setting rather than a value
     * passed in.
     */
    private final CommonPreferences preference;

    /**
     * The final argument is not kept as a field; it is used only once, to register the AppsFlyer
     * conversion-data listener.
     */
    public AnalyticsTrackerImpl(ConsentPreferences gdprPreferences,
                                FirebaseAnalyticsTrackingContract firebaseAnalyticsInteractor,
                                GoogleAnalyticsInteractor googleAnalyticsInteractor,
                                AppsFlyerTrackingContract appsflyerInteractor,
                                CrashlyticsTrackingContract crashlyticsInteractor,
                                OneSignalInteractor oneSignalInteractor,
                                StartApplicationEventInteractor startApplicationEventInteractor,
                                PurchaseEventInteractor purchaseEventInteractor,
                                LanguageFormatter analyticsLanguage,
                                CommonPreferences preference,
                                ConversionEventInteractor conversionEventInteractor) {
        this.gdprPreferences = gdprPreferences;
        this.firebaseAnalyticsInteractor = firebaseAnalyticsInteractor;
        this.googleAnalyticsInteractor = googleAnalyticsInteractor;
        this.appsflyerInteractor = appsflyerInteractor;
        this.crashlyticsInteractor = crashlyticsInteractor;
        this.oneSignalInteractor = oneSignalInteractor;
        this.startApplicationEventInteractor = startApplicationEventInteractor;
        this.purchaseEventInteractor = purchaseEventInteractor;
        this.analyticsLanguage = analyticsLanguage;
        this.preference = preference;
        // Registration happens during construction, so the listener is attached as soon as the
        // tracker exists, before any tracking call or identifyUser.
        this.appsflyerInteractor.setConversionDataListener(conversionEventInteractor);
    }

    /**
     * Callers pass action first, but GoogleAnalyticsEvent takes category first, so the arguments
     * are reordered here; the two trailing constructor arguments are always null. A null value
     * means the event carries no numeric value.
     */
    private void trackGoogleEvent(String action, String label, String category,
                                  Long value) {
        GoogleAnalyticsEvent event =
                new GoogleAnalyticsEvent(category, action, label, value, null, null);
        googleAnalyticsInteractor.sendEvent(event);
    }

    /**
     * The map is passed to the event as is; callers build a fresh map per call, and
     * trackFirebaseSimpleEvent passes null for events without parameters.
     */
    private void trackFirebaseEvent(String event, Map<String, String> params) {
        FirebaseAnalyticsEvent e = new FirebaseAnalyticsEvent(event, params);
        firebaseAnalyticsInteractor.trackEvent(e);
    }

    /**
     * Used for events that carry only a name; the parameter map is null rather than empty.
     */
    private void trackFirebaseSimpleEvent(String eventName) {
        FirebaseAnalyticsEvent e = new FirebaseAnalyticsEvent(eventName, null);
        firebaseAnalyticsInteractor.trackEvent(e);
    }

    private void trackGoogleScreen(String screen) {
        googleAnalyticsInteractor.trackScreen(screen);
    }

    /**
     * Revenue and currency go under the AppsFlyer keys af_revenue and af_currency as the raw
     * strings received, with no parsing of the price.
     */
    private void trackAppsflyerPurchase(String product,
                                        String price,
                                        String currency) {
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("af_revenue", price);
        eventParams.put("af_currency", currency);
        // The AppsFlyer event name is derived from the purchased SKU
        String eventName;
        // Only four SKUs are mapped; for example the product ending in premium.1year yields the
        // event name 1year. Any other product throws IllegalArgumentException, and a null product
        // throws NullPointerException from the String switch, so nothing is sent to AppsFlyer in
        // either case.
        switch (product) {
            case "com.mitavik.textgrabber.premium.1month.intro":
                eventName = "1month_intro";
                break;
            case "com.mitavik.textgrabber.premium.1month.29jul19":
                eventName = "1month";
                break;
            case "com.mitavik.textgrabber.premium.1year":
                eventName = "1year";
                break;
            case "com.mitavik.textgrabber.premium.lifetime":
                eventName = "lifetime";
                break;
            default:
                throw new IllegalArgumentException("Unknown value=" + product);
        }

        AppsFlyerEventData event = new AppsFlyerEventData(eventName, eventParams);
        appsflyerInteractor.trackEvent(event);
    }

    /**
     * Maps true to "on" and false to "off" under the key to_state; used by all the setting and
     * camera toggle events.
     */
    private Map<String, String> toggleStateParams(boolean state) {
        HashMap<String, String> params = new HashMap<>();
        params.put("to_state", state ? "on" : "off");
        return params;
    }

    /**
     * Stores the number as decimal text under the key count, for example 3 becomes "3";
     * trackBalanceChanged reuses it, so a balance is also reported as count.
     */
    private Map<String, String> countParams(int count) {
        HashMap<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(count));
        return params;
    }

    /**
     * Stores the number as decimal text under the key quality, for example 80 becomes "80".
     */
    private Map<String, String> qualityParams(int quality) {
        HashMap<String, String> params = new HashMap<>();
        params.put("quality", String.valueOf(quality));
        return params;
    }

    /**
     * Joins each language's name() with "; ", for example three languages A, B, C give "A; B; C".
     * An empty list yields an empty string under the key languages.
     */
    private Map<String, String> languagesParams(List<? extends TextGrabberLanguage> languages) {
        HashMap<String, String> params = new HashMap<>();
        CharSequence cs = "; ";
        // Joins the language names with the separator
        StringBuilder languagesArray = new StringBuilder();
        int count = 0;
        for (TextGrabberLanguage language : languages) {
            // The pre-increment makes count 1 for the first item, so the separator is only written
            // before the second and later names, never leading or trailing.
            if (++count > 1) {
                languagesArray.append(cs);
            }
            languagesArray.append(language.name());
        }
        params.put("languages", languagesArray.toString());
        return params;
    }

    /**
     * A LinkedHashMap keeps language_from before language_to in the parameter map; the values are
     * name() strings, not the short names used in Google labels.
     */
    @Override
    public void trackTranslate(TextGrabberLanguage languageFrom, TextGrabberLanguage languageTo) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("language_from", languageFrom.name());
        params.put("language_to", languageTo.name());
        trackFirebaseEvent("translate", params);
    }

    @Override
    public void sendPurchaseProducts(Inventory.Products products) {
        purchaseEventInteractor.onProductsLoaded(products);
    }

    /**
     * Category comes from the caller, and no numeric value is attached; the label holds the screen
     * and the pair formatted as "source,target" short names.
     */
    @Override
    public void trackInitiate(String screen, String eventCategory,
                              LanguageSelection.LanguagePair languagePair) {
        String action = "Initiate";
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("Languages", analyticsLanguage.formatLanguagePair(languagePair))
                .build();
        String category = eventCategory;

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * The text length is widened to a long and sent as the Google event value, unlike
     * trackInitiate and trackFailedLabel, which send no value.
     */
    @Override
    public void trackSuccessfulLabel(String screen, String eventCategory,
                                     LanguageSelection.LanguagePair languagePair,
                                     int length) {
        String action = "Successful label";
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("Languages", analyticsLanguage.formatLanguagePair(languagePair))
                .build();
        String category = eventCategory;
        Long value = (long) length;

        trackGoogleEvent(action, label, category, value);
    }

    /**
     * One purchase is reported to three backends in order: Firebase, then Google, then AppsFlyer.
     * Because trackAppsflyerPurchase throws for an unmapped product, the Firebase and Google
     * events are already sent when that exception leaves this method.
     */
    @Override
    public void trackPurchase(String product, String price,
                              String currency, String transition_id) {
        Map<String, String> firebaseParams = new LinkedHashMap<>();
        firebaseParams.put("product", product);
        firebaseParams.put("price", price);
        firebaseParams.put("currency", currency);
        firebaseParams.put("transition_id", transition_id);
        trackFirebaseEvent("purchase", firebaseParams);

        String action = "Purchased";
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "Store")
                .addParam("product", product)
                .addParam("price", price)
                .addParam("currency", currency)
                .addParam("transition_id", transition_id)
                .build();
        String category = "Purchases";

        // The product is appended to the action, for example product P gives "Purchased P", so
        // each product gets its own Google action in the Purchases category.
        trackGoogleEvent(action + " " + product, label, category, null);
        trackAppsflyerPurchase(product, price, currency);
    }

    @Override
    public void trackLanguageChanged(String screen, String language,
                                     boolean isOcrLanguage) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("Language", language)
                .build();

        // The flag only picks the action text; the language string goes into the label unchanged.
        String action =
                isOcrLanguage ? "Changed Original Language" : "Changed Target Language";
        String category = "User";
        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackRtrResults(String screen, List<? extends TextGrabberLanguage> languages,
                                int textLength) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("Languages", analyticsLanguage.formatLanguages(languages))
                .build();

        // This action text is also used by trackRtrTextEmpty, so both report under one Google
        // action and differ only in their labels and value.
        String action = "RTR results recieved";
        // The text length becomes the event value, widened from int to long.
        Long value = (long) textLength;
        String category = "User";
        trackGoogleEvent(action, label, category, value);
    }

    @Override
    public void trackRecognizeFail(String screen, boolean isWrongLanguage) {
        // true gives the type "wrong language", false gives "no text".
        String type =
                isWrongLanguage ? "wrong language" : "no text";
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("Type", type)
                .build();

        String action = "Recognize Fail Alert";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackOcrLanguagesChanged(String screen) {
        // The OCR languages are read from the stored source languages at call time, not passed by
        // the caller.
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("OCR Languages", analyticsLanguage.formatOcrLanguages())
                .build();

        String action = "Changed OCR Languages";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackAutoCopy(String screen) {
        // Reads the current stored setting, so the label reflects the preference at the moment of
        // the call; true becomes the tag "On", false "Off".
        boolean isEnable = preference.isAutoCopyToBufferEnabled();
        String textStatus = isEnable ? "On" : "Off";

        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addTag(textStatus)
                .build();

        String action = "Auto Copy";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackSaveButton(String screen) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .build();

        String action = "Save button";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackShareButton(String screen) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .build();

        String action = "Share button";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackRecommendTapped(String screen) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .build();

        String action = "Tapped Recommend to a friend";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackRateAtStoreTapped(String screen) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .build();

        String action = "Tapped Rate at Store";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackContactUsTapped(String screen) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .build();

        String action = "Tapped Contact Us";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackPremiumButtonTapped(String screen) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .build();

        String action = "Premium Button";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * Mirrors the purchase action format: the SKU is appended to "Initiate", for example sku S
     * gives "Initiate S", in the Purchases category with the screen fixed to Store.
     */
    @Override
    public void trackSkuInitiated(String sku) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "Store")
                .build();

        String action = "Initiate" + " " + sku;
        String category = "Purchases";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * Only forwards the SKU id; nothing is sent to an analytics backend here.
     */
    @Override
    public void sendPurchaseSku(String skuId) {
        purchaseEventInteractor.markSkuProcessed(skuId);
    }

    @Override
    public void trackOfflineUseTapped(String screen) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .build();

        String action = "Tapped Use Offline";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * The single language string is stored under the plural key languages, the same key the
     * list-based events use.
     */
    @Override
    public void trackTranslateSourceChanged(String language) {
        Map<String, String> params = new HashMap<>();
        params.put("languages", language);
        trackFirebaseEvent("changed_translate_source", params);
    }

    @Override
    public void trackTranslateTargetChanged(String language) {
        Map<String, String> params = new HashMap<>();
        params.put("languages", language);
        trackFirebaseEvent("changed_translate_target", params);
    }

    /**
     * Sends the product id under key product; no Google or AppsFlyer event is raised for the start
     * of a purchase.
     */
    @Override
    public void trackPurchaseStart(String product) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("product", product);
        trackFirebaseEvent("purchase_initiate", parameters);
    }

    @Override
    public void trackPremiumProductChanged(String product) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("product", product);
        trackFirebaseEvent("premium_change_product", parameters);
    }

    /**
     * Same label layout as trackInitiate and trackSuccessfulLabel, with no value attached.
     */
    @Override
    public void trackFailedLabel(String screen, String eventCategory,
                                 LanguageSelection.LanguagePair languagePair) {
        String action = "Failed label";
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("Languages", analyticsLanguage.formatLanguagePair(languagePair))
                .build();
        String category = eventCategory;

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * The balance and the joined language names use different keys, balance and languages, so
     * putAll adds to the map without overwriting.
     */
    @Override
    public void trackCameraPhoto(List<? extends TextGrabberLanguage> languagesRecognize,
                                 int balance) {
        HashMap<String, String> params = new HashMap<>();
        params.put("balance", String.valueOf(balance));
        params.putAll(languagesParams(languagesRecognize));
        trackFirebaseEvent("camera_take_photo", params);
    }

    /**
     * Screen data goes straight to Firebase; Google screen names are sent separately by the
     * trackXxxScreen methods.
     */
    @Override
    public void sendFirebaseData(FirebaseScreenParameter data) {
        firebaseAnalyticsInteractor.trackScreen(data);
    }

    /**
     * The boolean is written as "true" or "false" in the label, with the screen fixed to RTR.
     */
    @Override
    public void trackRtrTextEmpty(boolean isTextEmpty) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "RTR")
                .addParam("text_is_empty", String.valueOf(isTextEmpty))
                .build();

        String action = "RTR results recieved";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackCameraFlashlight(boolean turnOn) {
        Map<String, String> params = toggleStateParams(turnOn);
        trackFirebaseEvent("camera_flashlight", params);
    }

    /**
     * The argument is inverted before mapping, so disabled true is reported as "off" and disabled
     * false as "on".
     */
    @Override
    public void trackCameraTranslate(boolean disabled) {
        Map<String, String> params = toggleStateParams(!disabled);
        trackFirebaseEvent("camera_translate", params);
    }

    @Override
    public void trackCameraOfflineTranslate(boolean enabled) {
        Map<String, String> params = toggleStateParams(enabled);
        trackFirebaseEvent("camera_offline_translate", params);
    }

    @Override
    public void trackClipboardSetting(boolean enabled) {
        Map<String, String> params = toggleStateParams(enabled);
        trackFirebaseEvent("settings_to_clipboard", params);
    }

    @Override
    public void trackOfflineTranslateSetting(boolean enabled) {
        Map<String, String> params = toggleStateParams(enabled);
        trackFirebaseEvent("settings_offline_translate", params);
    }

    @Override
    public void trackAddSignatureSetting(boolean enabled) {
        Map<String, String> params = toggleStateParams(enabled);
        trackFirebaseEvent("settings_add_signature", params);
    }

    @Override
    public void trackAnalyticsSetting(boolean enabled) {
        Map<String, String> params = toggleStateParams(enabled);
        trackFirebaseEvent("settings_analytics", params);
    }

    @Override
    public void trackAdsSetting(boolean enabled) {
        Map<String, String> params = toggleStateParams(enabled);
        trackFirebaseEvent("settings_ads", params);
    }

    /**
     * Reported through the same on/off mapping as the settings toggles, with filtering true giving
     * "on".
     */
    @Override
    public void trackGalleryDateFiltering(boolean filtering) {
        Map<String, String> params = toggleStateParams(filtering);
        trackFirebaseEvent("gallery_date_filtering", params);
    }

    @Override
    public void trackPreviewTranslate(boolean enabled) {
        Map<String, String> params = toggleStateParams(enabled);
        trackFirebaseEvent("preview_translate", params);
    }

    /**
     * The count is prefixed with a space, so 2 becomes " 2" in the label; the number is not sent
     * as the event value.
     */
    @Override
    public void trackDeleteButton(String screen, int count) {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("Count", " " + count)
                .build();

        String action = "Delete button";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * Unlike trackOfflineTranslateLanguages' Google counterparts, this uses each language's name()
     * and keeps from before to in a LinkedHashMap.
     */
    @Override
    public void trackOfflineTranslateLanguages(LanguageSelection.LanguagePair languagePair) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("language_from", languagePair.source.name());
        params.put("language_to", languagePair.target.name());
        trackFirebaseEvent("changed_translate_offline", params);
    }

    @Override
    public void trackNotesSelectAll(int selectedNotesCount) {
        Map<String, String> params = countParams(selectedNotesCount);
        trackFirebaseEvent("notes_select_all", params);
    }

    @Override
    public void trackNotesSelect(int selectedNotesCount) {
        Map<String, String> params = countParams(selectedNotesCount);
        trackFirebaseEvent("notes_select", params);
    }

    @Override
    public void trackNotesMerge(int selectedNotesCount) {
        Map<String, String> params = countParams(selectedNotesCount);
        trackFirebaseEvent("notes_merge", params);
    }

    @Override
    public void trackNotesDelete(int selectedNotesCount) {
        Map<String, String> params = countParams(selectedNotesCount);
        trackFirebaseEvent("notes_delete", params);
    }

    /**
     * The balance goes out under the key count, because it reuses countParams.
     */
    @Override
    public void trackBalanceChanged(int balance) {
        Map<String, String> params = countParams(balance);
        trackFirebaseEvent("balance_changed", params);
    }

    /**
     * The quality integer is reported as text under key quality.
     */
    @Override
    public void trackCameraResult(int quality) {
        Map<String, String> params = qualityParams(quality);
        trackFirebaseEvent("camera_get_result", params);
    }

    /**
     * The label uses short names joined by a comma, for example "Screen" plus a "source,target"
     * pair.
     */
    @Override
    public void trackLanguagePairChosen(String screen,
                                        LanguageSelection.LanguagePair languagePair) {
        String action = "Choose Language Pair";
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("Languages", analyticsLanguage.formatLanguagePair(languagePair))
                .build();
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * The app is added as a bare tag rather than a named parameter, as trackAutoCopy does for its
     * state.
     */
    @Override
    public void trackOtherAppsTapped(String screen, String app) {
        String action = "Tapped Acme Apps";
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addTag(app)
                .build();
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackSocialNetworkTapped(String screen, String type) {
        String action = "Social Networks";
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", screen)
                .addParam("Type", type)
                .build();
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * The three list-based Firebase events share the same "; "-joined languages parameter and
     * differ only in event name.
     */
    @Override
    public void trackCameraStartRtr(List<? extends TextGrabberLanguage> languagesRecognize) {
        Map<String, String> params = languagesParams(languagesRecognize);
        trackFirebaseEvent("camera_start_rtr", params);
    }

    @Override
    public void trackOcrLanguagesUpdated(List<? extends TextGrabberLanguage> languagesRecognize) {
        Map<String, String> params = languagesParams(languagesRecognize);
        trackFirebaseEvent("changed_ocr_languages", params);
    }

    @Override
    public void trackCropRecognize(List<? extends TextGrabberLanguage> languagesRecognize) {
        Map<String, String> params = languagesParams(languagesRecognize);
        trackFirebaseEvent("crop_recognize", params);
    }

    /**
     * isAnalyticsEnabled is read anew for each backend, so each receives the value current at its
     * own call. OneSignal is the only backend that is also given the ads consent flag, and the
     * app-start event is passed the analytics flag last, after every backend has been switched.
     */
    @Override
    public void identifyUser() {
        googleAnalyticsInteractor.setEnabled(gdprPreferences.isAnalyticsEnabled());
        firebaseAnalyticsInteractor.setTrackingEnabled(gdprPreferences.isAnalyticsEnabled());
        appsflyerInteractor.setTrackingEnabled(gdprPreferences.isAnalyticsEnabled());
        crashlyticsInteractor.setTrackingEnabled(gdprPreferences.isAnalyticsEnabled());
        oneSignalInteractor.onOptInChanged(gdprPreferences.isAnalyticsEnabled(), gdprPreferences.isAdsEnabled());
        startApplicationEventInteractor.trackAppStartOnce(gdprPreferences.isAnalyticsEnabled());
    }

    /**
     * Each screen method sends one fixed screen name to Google Analytics only; the names are the
     * values seen in reports, so changing a string splits that screen's history.
     */
    @Override
    public void trackIntro1Screen() {
        trackGoogleScreen("Intro 1");
    }

    @Override
    public void trackIntro2Screen() {
        trackGoogleScreen("Intro 2");
    }

    @Override
    public void trackIntro3Screen() {
        trackGoogleScreen("Intro 3");
    }

    @Override
    public void trackAnalyticsOnboardingScreen() {
        trackGoogleScreen("Analytics Onboarding");
    }

    @Override
    public void trackCameraScreen() {
        trackGoogleScreen("Camera");
    }

    @Override
    public void trackRtrScreen() {
        trackGoogleScreen("RTR");
    }

    @Override
    public void trackSnapScreen() {
        trackGoogleScreen("Snap");
    }

    @Override
    public void trackDevicePhotosScreen() {
        trackGoogleScreen("Device Photos");
    }

    @Override
    public void trackOcrLanguagesScreen() {
        trackGoogleScreen("OCR Languages");
    }

    @Override
    public void trackNewNoteScreen() {
        trackGoogleScreen("New note");
    }

    @Override
    public void trackNoteScreen() {
        trackGoogleScreen("Note");
    }

    @Override
    public void trackRateMeScreen() {
        trackGoogleScreen("Rate Me");
    }

    @Override
    public void trackCrosspromoRtrScreen() {
        trackGoogleScreen("Crosspromo RTR");
    }

    /**
     * Uses the application-wide context from App rather than any screen's context.
     */
    @Override
    public void endSession() {
        // Ends the analytics session that a screen began (the promo landing screen's button).
        FlurryAgent.onEndSession(App.getAppContext());
    }

    @Override
    public void trackAboutScreen() {
        trackGoogleScreen("About");
    }

    @Override
    public void trackOriginalTextEditorScreen() {
        trackGoogleScreen("Original text editor");
    }

    @Override
    public void trackTranslatedTextEditorScreen() {
        trackGoogleScreen("Translated text editor");
    }

    @Override
    public void trackNotesScreen() {
        trackGoogleScreen("Notes");
    }

    @Override
    public void trackEditNotesScreen() {
        trackGoogleScreen("Edit notes");
    }

    @Override
    public void trackSettingsScreen() {
        trackGoogleScreen("Settings");
    }

    @Override
    public void trackMoreScreen() {
        trackGoogleScreen("More");
    }

    @Override
    public void trackSandwichScreen() {
        trackGoogleScreen("Sandwich");
    }

    @Override
    public void trackTrialStartScreen() {
        trackGoogleScreen("Trial Start");
    }

    /**
     * The trial-notes screens are told apart only by their leading number, 2, 1 or 0.
     */
    @Override
    public void trackTwoTrialNotesLeftScreen() {
        trackGoogleScreen("2 Trial Notes Left");
    }

    @Override
    public void trackOneTrialNoteLeftScreen() {
        trackGoogleScreen("1 Trial Notes Left");
    }

    /**
     * Each of these sends a name-only Firebase event through trackFirebaseSimpleEvent with a null
     * parameter map.
     */
    @Override
    public void trackCameraRestartRtr() {
        trackFirebaseSimpleEvent("camera_restart_rtr");
    }

    @Override
    public void trackCameraToGallery() {
        trackFirebaseSimpleEvent("camera_to_gallery");
    }

    @Override
    public void trackAlertPremiumBuy() {
        trackFirebaseSimpleEvent("alert_premium_buy");
    }

    @Override
    public void trackAlertRateUs() {
        trackFirebaseSimpleEvent("alert_rate_us");
    }

    @Override
    public void trackAlertFeedback() {
        trackFirebaseSimpleEvent("alert_feedback");
    }

    @Override
    public void trackAlertPhotoAgain() {
        trackFirebaseSimpleEvent("alert_photo_again");
    }

    @Override
    public void trackNotesAdd() {
        trackFirebaseSimpleEvent("notes_add");
    }

    @Override
    public void trackNotesEdit() {
        trackFirebaseSimpleEvent("notes_edit");
    }

    @Override
    public void trackNotesPreview() {
        trackFirebaseSimpleEvent("notes_preview");
    }

    @Override
    public void trackNotesTapSdk() {
        trackFirebaseSimpleEvent("notes_tap_sdk");
    }

    @Override
    public void trackNotesTrySdk() {
        trackFirebaseSimpleEvent("notes_try_sdk");
    }

    @Override
    public void trackOpenOriginalTextEditor() {
        trackFirebaseSimpleEvent("open_original_text_editor");
    }

    @Override
    public void trackOpenTranslatedTextEditor() {
        trackFirebaseSimpleEvent("open_translated_text_editor");
    }

    @Override
    public void trackNoteEditOriginalText() {
        trackFirebaseSimpleEvent("note_edit_original_text");
    }

    @Override
    public void trackNoteEditTranslatedText() {
        trackFirebaseSimpleEvent("note_edit_translated_text");
    }

    @Override
    public void trackCropAdjust() {
        trackFirebaseSimpleEvent("crop_adjust");
    }

    @Override
    public void trackContinued() {
        trackFirebaseSimpleEvent("continued");
    }

    @Override
    public void trackGalleryImport() {
        trackFirebaseSimpleEvent("gallery_import");
    }

    @Override
    public void trackGalleryOpenAlbum() {
        trackFirebaseSimpleEvent("gallery_open_album");
    }

    @Override
    public void trackGalleryExitAlbum() {
        trackFirebaseSimpleEvent("gallery_exit_album");
    }

    @Override
    public void trackShare() {
        trackFirebaseSimpleEvent("share");
    }

    @Override
    public void trackSave() {
        trackFirebaseSimpleEvent("save");
    }

    @Override
    public void trackCancel() {
        trackFirebaseSimpleEvent("cancel");
    }

    @Override
    public void trackPreviewBack() {
        trackFirebaseSimpleEvent("preview_back");
    }

    @Override
    public void trackEmailSend() {
        trackFirebaseSimpleEvent("email_send");
    }

    @Override
    public void trackPreviewEditText() {
        trackFirebaseSimpleEvent("preview_edit_text");
    }

    /**
     * Completes the trial-notes series with the zero-notes screen name.
     */
    @Override
    public void trackNoTrialNotesLeftScreen() {
        trackGoogleScreen("0 Trial Notes Left");
    }

    @Override
    public void trackIntroductoryStoreScreen() {
        trackGoogleScreen("Introductory Store");
    }

    @Override
    public void trackTranslateScreen() {
        trackGoogleScreen("Translate");
    }

    @Override
    public void trackTranslateOfflineScreen() {
        trackGoogleScreen("Translate Offline");
    }

    @Override
    public void trackTranslateNoInternetScreen() {
        trackGoogleScreen("Translate No Internet");
    }

    @Override
    public void trackOnlineSourceLanguagesScreen() {
        trackGoogleScreen("Online Source Languages");
    }

    @Override
    public void trackSourceLanguagesScreen() {
        trackGoogleScreen("Source Languages");
    }

    @Override
    public void trackOnlineTargetLanguagesScreen() {
        trackGoogleScreen("Online Target Languages");
    }

    @Override
    public void trackOfflineLanguagesScreen() {
        trackGoogleScreen("Offline Languages");
    }

    @Override
    public void trackGdprOnboardingScreen() {
        trackGoogleScreen("GDPR Onboarding");
    }

    @Override
    public void trackAdsPushDialogScreen() {
        trackGoogleScreen("Ads Push Dialog");
    }

    @Override
    public void trackAnalyticsDialogScreen() {
        trackGoogleScreen("Analytics Dialog");
    }

    @Override
    public void trackEmailScreen() {
        trackGoogleScreen("Email Screen");
    }

    @Override
    public void trackStoreScreen() {
        trackGoogleScreen("Store");
    }

    /**
     * The screen in the label is fixed to Camera rather than passed in.
     */
    @Override
    public void trackTookPhoto() {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "Camera")
                .build();

        String action = "Took Photo";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * The screen in the label is fixed to Device Photos.
     */
    @Override
    public void trackPhotoAddedFromGallery() {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "Device Photos")
                .build();

        String action = "Added photo from gallery";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * The label pairs the fixed Snap screen with the OCR languages read from the store at call
     * time.
     */
    @Override
    public void trackRecognitionTapped() {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "Snap")
                .addParam("OCR Languages", analyticsLanguage.formatOcrLanguages())
                .build();

        String action = "Tapped Recognition";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * Fixed to the Sandwich screen, the same name trackSandwichScreen reports.
     */
    @Override
    public void trackFaqTapped() {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "Sandwich")
                .build();

        String action = "Tapped FAQ";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * Fixed to the Notes screen, as is trackMergeTapped below.
     */
    @Override
    public void trackMarkAllTapped() {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "Notes")
                .build();

        String action = "Mark all button";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    @Override
    public void trackMergeTapped() {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "Notes")
                .build();

        String action = "Merge button";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * Fixed to the Crosspromo RTR screen, matching trackCrosspromoRtrScreen.
     */
    @Override
    public void trackTryTapped() {
        String label = new AnalyticsParamsBuilder()
                .addParam("Screen", "Crosspromo RTR")
                .build();

        String action = "Try Button";
        String category = "User";

        trackGoogleEvent(action, label, category, null);
    }

    /**
     * Sent to AppsFlyer only, with a null parameter map, unlike purchases, which carry revenue and
     * currency.
     */
    @Override
    public void trackFirstItemAdded() {
        AppsFlyerEventData event = new AppsFlyerEventData("First Item Added",
                null);
        appsflyerInteractor.trackEvent(event);
    }

    @Override
    public void trackCameraSwitchToPhoto() {
        trackFirebaseSimpleEvent("camera_switch_to_photo");
    }

    @Override
    public void trackCameraSwitchToRtr() {
        trackFirebaseSimpleEvent("camera_switch_to_rtr");
    }

    @Override
    public void trackCameraGetRtr() {
        trackFirebaseSimpleEvent("camera_get_rtr");
    }

    @Override
    public void trackCameraDeleteRtr() {
        trackFirebaseSimpleEvent("camera_delete_rtr");
    }

    @Override
    public void trackViewAnalyticsAlert() {
        trackFirebaseSimpleEvent("view_analytics_alert");
    }

    /**
     * Only a Firebase event is sent; no purchase state is touched here.
     */
    @Override
    public void trackRestorePurchase() {
        trackFirebaseSimpleEvent("restore_purchase");
    }

    @Override
    public void trackPremiumSwipeDescription() {
        trackFirebaseSimpleEvent("premium_swipe_description");
    }

    /**
     * The menu events below differ only in the Firebase event name.
     */
    @Override
    public void trackMenuRateUs() {
        trackFirebaseSimpleEvent("menu_rate_us");
    }

    @Override
    public void trackMenuFaq() {
        trackFirebaseSimpleEvent("menu_faq");
    }

    @Override
    public void trackMenuNotes() {
        trackFirebaseSimpleEvent("menu_notes");
    }

    @Override
    public void trackMenuSettings() {
        trackFirebaseSimpleEvent("menu_settings");
    }

    @Override
    public void trackMenuPremium() {
        trackFirebaseSimpleEvent("menu_premium");
    }

    @Override
    public void trackMenuMore() {
        trackFirebaseSimpleEvent("menu_more");
    }

    /**
     * Like the menu events, a parameterless Firebase event.
     */
    @Override
    public void trackMoreContactUs() {
        trackFirebaseSimpleEvent("more_contact_us");
    }
}
