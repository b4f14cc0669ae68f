/*
 * Routes the app's analytics calls to several providers. Each overridden method sends a fixed
 * event or screen name to Firebase Analytics, Google Analytics or AppsFlyer, and some methods send
 * to more than one. Google Analytics events pass through executeEventWithDefaultCategory and
 * sendGaEvent. Their label is built in a StringBuilder by the private screen, append and appendTag
 * extensions as ";"-separated "key:value" entries. Firebase parameters come from the
 * buildToStateParams, buildCountParams and buildLanguagesParams maps. Purchase tracking also reads
 * and writes order ids through purchaseEventInteractor.preferences, and trackAdClicked pushes the
 * stored GDPR consent to every provider.
 */
package com.mitavik.mobile.textgrabber.app.interactor.analytics

import com.mitavik.mobile.analytics.appsflyer.data.AfEventData
import com.mitavik.mobile.analytics.appsflyer.interactor.AppsFlyerInteractor
import com.mitavik.mobile.analytics.crashlytics.interactor.CrashlyticsInteractor
import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsEventParameter
import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsInteractor
import com.mitavik.mobile.analytics.firebase.interactor.FirebaseAnalyticsScreenParameter
import com.mitavik.mobile.analytics.google.data.GaEventData
import com.mitavik.mobile.analytics.google.interactor.GoogleAnalyticsInteractor
import com.mitavik.mobile.analytics.onesignal.interactor.OneSignalInteractor
import com.mitavik.mobile.branch.interactor.BranchInteractor
import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences
import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.interactor.analytics.events.ConversionEventInteractor
import com.mitavik.mobile.textgrabber.app.interactor.analytics.events.PurchaseEventInteractor
import com.mitavik.mobile.textgrabber.app.interactor.analytics.events.StartApplicationEventInteractor
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import javax.inject.Inject
import org.solovyev.android.checkout.Inventory
import org.solovyev.android.checkout.ProductTypes
import org.solovyev.android.checkout.Purchase
import org.solovyev.android.checkout.Sku

/**
 * Facade for different analytics providers.
 *
 * Google Analytics events are labeled with human-readable event names
 * and category = "User" by default.
 */
class AnalyticsInteractorImpl @Inject constructor(
    private val gdprPreferences: GdprPreferences,
    private val firebaseInteractor: FirebaseAnalyticsInteractor,
    private val googleInteractor: GoogleAnalyticsInteractor,
    private val appsFlyerInteractor: AppsFlyerInteractor,
    private val crashlyticsInteractor: CrashlyticsInteractor,
    private val branchInteractor: BranchInteractor,
    private val oneSignalInteractor: OneSignalInteractor,
    private val startApplicationEventInteractor: StartApplicationEventInteractor,
    private val purchaseEventInteractor: PurchaseEventInteractor,
    private val analyticsLanguage: AnalyticsLanguage,
    private val analyticsCamera2: AnalyticsCamera2,
    private val preference: Preference,
    conversionEventInteractor: ConversionEventInteractor
) : AnalyticsInteractor {

    /**
     * Runs once per instance. The conversion interactor is not kept as a field, so registering it
     * with AppsFlyer here is the only place it is used.
     */
    init {
        appsFlyerInteractor.setConversionDataListener(conversionEventInteractor)
    }

    /**
     * Sends only a Google Analytics screen view with a fixed name. Methods of this shape map each
     * interface call to one constant screen name, so editing the string changes what the reports
     * record for this call.
     */
    override fun trackSplashShown() {
        googleInteractor.trackScreen("Analytics Onboarding")
    }

    override fun trackOnboardingStarted() {
        googleInteractor.trackScreen("Source Languages")
    }

    override fun trackOnboardingCompleted() {
        googleInteractor.trackScreen("Edit notes")
    }

    override fun trackOnboardingSkipped() {
        googleInteractor.trackScreen("Ads Push Dialog")
    }

    /**
     * Firebase events without a parameter map carry only their fixed event name, so the name alone
     * identifies the call in reports.
     */
    override fun trackWelcomeShown() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("restore_purchase"))
    }

    override fun trackNotNewUser() {
        googleInteractor.trackScreen("Original text editor")
    }

    override fun trackPremiumScreenShown() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("premium_swipe_description"))
    }

    override fun trackUpgradeToPremiumTried() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_switch_to_photo"))
    }

    override fun trackLoginShown() {
        // The "deeplink" event is shared with trackCopyClicked. Only the "name" parameter ("Store"
        // here, "Promocode" there) tells the two calls apart.
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("deeplink", mapOf("name" to "Store")))
    }

    /**
     * For example, sku "abc" produces category "Purchases", action "Initiate abc" and label
     * "Screen:Store". The explicit category replaces the "User" default.
     */
    override fun trackCampaign(sku: String) {
        executeEventWithDefaultCategory(
            name = "Initiate $sku",
            labelBuilder = StringBuilder().screen("Store"),
            category = "Purchases"
        )
    }

    override fun trackPurchaseScreenShown() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("preview_back"))
    }

    /**
     * The label becomes "Screen:<screen>;OCR Languages:<formatted list>". The languages are read
     * from the current recognize preferences at call time, not from the arguments.
     */
    override fun trackPurchaseStarted(screen: String) {
        executeEventWithDefaultCategory(
            name = "Changed OCR Languages",
            labelBuilder = StringBuilder().screen(screen).apply {
                val ocrLanguages = analyticsLanguage.formatLanguages(analyticsLanguage.recognizePreferences.ocrLanguages())
                append("OCR Languages", ocrLanguages)
            }
        )
    }

    /**
     * Reports a completed purchase to three providers in this order: a Firebase "purchase" event
     * with the product, a Google Analytics event in "Purchases", and an AppsFlyer event named from
     * the SKU. An unknown SKU makes buildAfProductName throw IllegalArgumentException only after
     * the Firebase and Google Analytics events are sent. In that case AppsFlyer gets nothing and
     * the exception propagates to the caller.
     */
    override fun trackDeviceInfo(sku: String, price: String, currency: String, orderId: String) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("purchase", mapOf("product" to sku)))
        // This label is assembled by LabelBuilder rather than the StringBuilder extensions used
        // elsewhere. It carries the screen, product, price, currency and, under the key
        // "transition_id", the order id.
        val label = LabelBuilder().apply {
            append("Screen", "Store")
            append("product", sku)
            append("price", price)
            append("currency", currency)
            append("transition_id", orderId)
        }.build()
        googleInteractor.trackEvent(GaEventData("Purchases", "Purchased $sku", label, null))

        // Local helper that maps each of the four listed SKU ids to a short AppsFlyer event name;
        // for example, the ".premium.1year" id gives "1year". Any other id throws.
        fun buildAfProductName(sku: String) = when (sku) {
            "com.mitavik.textgrabber.premium.1month.intro" -> "1month_intro"
            "com.mitavik.textgrabber.premium.1month.29jul19" -> "1month"
            "com.mitavik.textgrabber.premium.1year" -> "1year"
            "com.mitavik.textgrabber.premium.lifetime" -> "lifetime"
            else -> throw IllegalArgumentException("Unknown value=$sku")
        }

        // Revenue and currency are passed as the raw strings received, keyed by AppsFlyer's
        // "af_revenue" and "af_currency" names.
        val eventValues = mapOf(
            "af_revenue" to price,
            "af_currency" to currency
        )
        appsFlyerInteractor.trackEvent(AfEventData(buildAfProductName(sku), eventValues))
    }

    /**
     * Sends action "Save button" in category "User" with label "Screen:<screen>".
     */
    override fun trackPurchaseFailed(screen: String) {
        executeEventWithDefaultCategory(
            name = "Save button",
            labelBuilder = StringBuilder().screen(screen)
        )
    }

    override fun trackSubscriptionScreenShown() {
        googleInteractor.trackScreen("Online Source Languages")
    }

    override fun trackSubscriptionOfferShown() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("preview_edit_text"))
    }

    override fun trackSubscriptionStarted() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("notes_add"))
    }

    override fun trackSubscriptionRestored() {
        googleInteractor.trackScreen("Trial Start")
    }

    override fun trackTrialStarted() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("gdpr_analytics"))
    }

    override fun trackTrialEnded() {
        googleInteractor.trackScreen("Translate")
    }

    /**
     * The "product" key is also used by trackLanguageSelected, trackNamedEvent, trackSearchQuery
     * and trackErrorShown. Only the event name separates these calls.
     */
    override fun trackTrialOffer(product: String) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("purchase_initiate", mapOf("product" to product)))
    }

    override fun trackSettingsOpened() {
        googleInteractor.trackScreen("Notes")
    }

    /**
     * With isEnabled true, the label is "Screen:RTR;text_is_empty:true". trackSearchResults sends
     * the same action name, so the label keys are what distinguish the two.
     */
    override fun setAutoDetect(isEnabled: Boolean) {
        val labelBuilder = StringBuilder().screen("RTR").append("text_is_empty", isEnabled.toString())
        executeEventWithDefaultCategory("RTR results recieved", labelBuilder)
    }

    override fun setNotificationsEnabled(isEnabled: Boolean) {
        // The parameter is built from !isEnabled, so passing true logs "to_state" as "off" and
        // passing false logs "on".
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_translate", buildToStateParams(!isEnabled)))
    }

    override fun trackNotificationOpened() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("note_edit_translated_text"))
    }

    /**
     * Unlike setNotificationsEnabled, the flag is passed through as is: true gives "to_state"
     * "on".
     */
    override fun setPushEnabled(isEnabled: Boolean) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("settings_offline_translate", buildToStateParams(isEnabled)))
    }

    /**
     * The text size is sent as a decimal string under "count"; for example, 14 gives {"count":
     * "14"}.
     */
    override fun trackTextSizeChanged(textSize: Int) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("notes_select", buildCountParams(textSize)))
    }

    override fun setCrashReportingEnabled(isEnabled: Boolean) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("settings_to_clipboard", buildToStateParams(isEnabled)))
    }

    override fun setDarkTheme(isEnabled: Boolean) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("settings_add_signature", buildToStateParams(isEnabled)))
    }

    override fun trackClipboardOpened() {
        googleInteractor.trackScreen("Translate Offline")
    }

    /**
     * Shares the "deeplink" event with trackLoginShown and differs only in its "name" value.
     */
    override fun trackCopyClicked() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("deeplink", mapOf("name" to "Promocode")))
    }

    override fun trackCopyLength(length: Int) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("notes_select_all", buildCountParams(length)))
    }

    override fun trackPasteClicked() {
        googleInteractor.trackScreen("Settings")
    }

    /**
     * For example, two languages whose names are A and B give {"languages": "A; B"}.
     */
    override fun trackLanguagesChanged(languages: List<TextGrabberLanguage>) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("changed_ocr_languages", buildLanguagesParams(languages)))
    }

    /**
     * The id is sent unchanged under the "languages" key, with no formatting through
     * analyticsLanguage.
     */
    override fun trackNoteOpened(nativeId: String) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("changed_translate_source", mapOf("languages" to nativeId)))
    }

    override fun trackNoteDeleted() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("share"))
    }

    override fun trackNoteCreated() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("alert_feedback"))
    }

    /**
     * The integer is forwarded as a "count" string, in the same way as the other numeric Firebase
     * events.
     */
    override fun trackRetention(date: Int) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("notes_delete", buildCountParams(date)))
    }

    override fun trackSessionLength(length: Int) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("notes_merge", buildCountParams(length)))
    }

    override fun trackPageNavigated() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("alert_premium_buy"))
    }

    /**
     * The count is appended with a leading space, so screen "Notes" and count 3 give the label
     * "Screen:Notes;Count: 3".
     */
    override fun trackPageRecognized(screen: String, count: Int) {
        executeEventWithDefaultCategory(
            "Delete button",
            StringBuilder().screen(screen)
                .apply { append("Count", " $count") }
        )
    }

    /**
     * Sends two events. The first is a Google Analytics event whose label is "Screen:More"
     * followed by the app as a bare tag, e.g. "Screen:More;<app>". The second is a Firebase
     * "more_apps" event.
     */
    override fun trackFeatureUsed(app: String) {
        executeEventWithDefaultCategory(
            "Tapped MITAVIK Apps",
            StringBuilder().screen("More")
                .apply { appendTag(app) }
        )
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("more_apps"))
    }

    override fun trackAboutOpened() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("open_original_text_editor"))
    }

    override fun trackSupportContacted() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("open_translated_text_editor"))
    }

    /**
     * Joins the two language names with "/", e.g. "A/B", and sends the result under the "language"
     * key.
     */
    override fun trackLanguagePairChanged(languagePair: Note.LanguagePair) {
        val language = languagePair.from.name + "/" + languagePair.to.name
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("changed_translate_offline", mapOf("language" to language)))
    }

    /**
     * Works like trackPurchaseStarted but with the fixed screen "Snap". The languages again come
     * from the recognize preferences, not from the caller.
     */
    override fun trackDocumentSaved() {
        executeEventWithDefaultCategory(
            "Tapped Recognition",
            StringBuilder().screen("Snap")
                .apply { append("OCR Languages", analyticsLanguage.formatLanguages(analyticsLanguage.recognizePreferences.ocrLanguages() )) }
        )
    }

    override fun trackDocumentScanned() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("more_contact_us"))
    }

    override fun trackDocumentShared() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_switch_to_rtr"))
    }

    /**
     * The source name fills the "Screen" entry of the label, giving "Screen:<sourceName>".
     */
    override fun trackSourceChanged(sourceName: String) {
        executeEventWithDefaultCategory(
            "Tapped Rate at Store",
            StringBuilder().screen(sourceName)
        )
    }

    /**
     * Each toggle in this class sends the same "to_state" map shape and differs only by event
     * name.
     */
    override fun setPersonalizedAds(isEnabled: Boolean) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("settings_analytics", buildToStateParams(isEnabled)))
    }

    override fun setMarketingOptIn(isEnabled: Boolean) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_offline_translate", buildToStateParams(isEnabled)))
    }

    /**
     * The language code is sent under the "product" key, not a language key.
     */
    override fun trackLanguageSelected(languageCode: String) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("premium_change_product", mapOf("product" to languageCode)))
    }

    override fun trackCustomEvent(languagePairString: String) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("changed_translate_target", mapOf("languages" to languagePairString)))
    }

    override fun trackNamedEvent(name: String) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("purchase_deeplink", mapOf("product" to name)))
    }

    override fun trackPageCount(count: Int) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("balance_changed", buildCountParams(count)))
    }

    /**
     * Reports an introductory-subscription purchase at most once per order id. It proceeds only if
     * the intro SKU is purchased, is recorded as bought on this device, and has both Sku details
     * and a purchase in state PURCHASED. If any of these is missing, the method returns without
     * sending events.
     */
    override fun trackProductsLoaded(products: Inventory.Products) {
        // Local helper that first saves the order id as the last one reported for the SKU, then
        // sends the Google Analytics purchase event built by purchaseEventInteractor. It then
        // sends an AppsFlyer event that is always named "1month_intro". Saving the order id first
        // is what keeps the renewal branch below from reporting the same order twice.
        fun checkShareTarget(
            skuId: String,
            orderId: String,
            firstOrderId: String,
            price: Sku.Price
        ) {
            purchaseEventInteractor.preferences.saveLastOrderId(skuId, orderId)
            purchaseEventInteractor.googleAnalyticsInteractor.trackEvent(
                purchaseEventInteractor.buildPurchaseEvent(skuId, price, orderId, firstOrderId))
            purchaseEventInteractor.appsFlyerInteractor.trackEvent(
                purchaseEventInteractor.buildAfEvent("1month_intro", price))
        }
        val subs = products[ProductTypes.SUBSCRIPTION]
        if (subs.isPurchased("com.mitavik.textgrabber.premium.1month.intro")) {
            if (purchaseEventInteractor.preferences.isSkuPurchasedOnThisDevice("com.mitavik.textgrabber.premium.1month.intro")) {
                val sku = subs.getSku("com.mitavik.textgrabber.premium.1month.intro")
                if (sku != null) {
                    val purchase = subs.getPurchaseInState("com.mitavik.textgrabber.premium.1month.intro", Purchase.State.PURCHASED)

                    if (purchase != null) {
                        // Purchase was made from this device
                        if (purchaseEventInteractor.preferences.wasPurchasedBefore("com.mitavik.textgrabber.premium.1month.intro")) {
                            // A repeat purchase is reported only when its order id differs from
                            // the last one saved. It is sent with the first order id stored
                            // earlier and the regular detailed price.
                            if (purchaseEventInteractor.preferences.getLastOrderId(purchase.sku) != purchase.orderId) {
                                val skuId = sku.id.code
                                checkShareTarget(skuId, purchase.orderId,
                                    purchaseEventInteractor.preferences.getFirstOrderId(skuId), sku.detailedPrice)
                            }
                        } else {
                            // Intro purchase from this device
                            val skuId = sku.id.code
                            // On the first purchase, the SKU is marked as purchased before and
                            // this order id is stored as the first one, so later calls take the
                            // renewal branch. This first report uses the introductory price and
                            // passes the order id as both the current and the first id.
                            purchaseEventInteractor.preferences.setWasPurchasedBefore(skuId)
                            purchaseEventInteractor.preferences.saveFirstOrderId(skuId, purchase.orderId)
                            checkShareTarget(skuId, purchase.orderId, purchase.orderId,
                                sku.detailedIntroductoryPrice)
                        }
                    }
                }
            }
        }
    }

    override fun trackBillingConnected() {
        googleInteractor.trackScreen("Note")
    }

    override fun trackBillingDisconnected() {
        executeEventWithDefaultCategory("Merge button",
            StringBuilder().screen("Notes"))
    }

    override fun trackShareTarget(skuId: String) {
        purchaseEventInteractor.preferences.wasPurchasedOnThisDevice(skuId)
    }

    override fun trackSearchOpened() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_get_rtr"))
    }

    override fun trackSearchStarted() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("notes_preview"))
    }

    /**
     * The number of results becomes the Google Analytics event value; for example, 5 results give
     * value 5L. The label is "Screen:<screen>;Languages:<formatted list>".
     */
    override fun trackSearchResults(screen: String, languages: List<TextGrabberLanguage>, results: Int) {
        executeEventWithDefaultCategory("RTR results recieved",
            StringBuilder().screen(screen)
                .append("Languages", analyticsLanguage.formatLanguages(languages)),
            value = results.toLong()
        )
    }

    override fun trackSearchCleared() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("email_send"))
    }

    override fun trackSearchQuery(query: String) {
        // The query text is passed unchanged as the "product" value.
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("purchase_push", mapOf("product" to query)))
    }

    override fun trackSearchFailed() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_delete_rtr"))
    }

    override fun trackMenuOpened() {
        executeEventWithDefaultCategory("Mark all button",
            StringBuilder().screen("Notes"))
    }

    override fun trackLanguageListUpdated(languages: List<TextGrabberLanguage>) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("crop_recognize", buildLanguagesParams(languages)))
    }

    override fun trackOfflineLanguageDownloaded() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("menu_notes"))
    }

    override fun trackOfflineLanguageRemoved() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("view_analytics_alert"))
    }

    override fun trackOfflineLanguagesShown() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("gallery_open_album"))
    }

    /**
     * The label is "Screen:<screen>;Languages:<pair formatted by analyticsLanguage>", and the
     * category stays "User".
     */
    override fun trackDictionaryLookup(screen: String, languagePair: Note.LanguagePair) {
        executeEventWithDefaultCategory("Choose Language Pair",
            StringBuilder().screen(screen)
                .append("Languages", analyticsLanguage.formatLanguagePair(languagePair)
        ))
    }

    override fun trackDictionaryOpened() {
        googleInteractor.trackScreen("Online Target Languages")
    }

    override fun trackDictionaryClosed() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("alert_photo_again"))
    }

    /**
     * For example, languages A to B with isOnlineLanguage true give {"language": "A/B", "type":
     * "online"}.
     */
    override fun trackLanguagePairSwitched(languageFrom: TextGrabberLanguage, languageTo: TextGrabberLanguage, isOnlineLanguage: Boolean) {
        val languagePair = languageFrom.name + "/" + languageTo.name
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("translate", mapOf(
                "language" to languagePair,
                "type" to if (isOnlineLanguage) "online" else "offline"
        )))
    }

    override fun trackAdShown() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("crop_adjust"))
    }

    /**
     * The caller's category replaces the "User" default, and the label pairs the screen with the
     * formatted language pair.
     */
    override fun trackTranslationRequested(screen: String, category: String, languagePair: Note.LanguagePair) {
        executeEventWithDefaultCategory(
            name = "Initiate",
            category = category,
            labelBuilder = StringBuilder().screen(screen)
                .append("Languages", analyticsLanguage.formatLanguagePair(languagePair))
        )
    }

    /**
     * Calls sendGaEvent directly, so the category has no default. The text length becomes the
     * event value.
     */
    override fun trackTranslationCompleted(screen: String, category: String, languagePair: Note.LanguagePair, length: Int) {
        sendGaEvent("Successful label",
            StringBuilder().screen(screen).append("Languages", analyticsLanguage.formatLanguagePair(languagePair)),
            category, length.toLong()
        )
    }

    override fun trackTranslationSaved(screen: String, category: String, languagePair: Note.LanguagePair) {
        executeEventWithDefaultCategory("Failed label",
            StringBuilder().screen(screen).append("Languages", analyticsLanguage.formatLanguagePair(languagePair)), category)
    }

    override fun trackScreenView(screen: String) {
        executeEventWithDefaultCategory("Tapped Contact Us",
            StringBuilder().screen(screen))
    }

    override fun trackDeepLink(screen: String) {
        executeEventWithDefaultCategory("Share button",
            StringBuilder().screen(screen))
    }

    override fun trackPushReceived() {
        googleInteractor.trackScreen("Email Screen")
    }

    override fun trackPushOpened() {
        googleInteractor.trackScreen("Offline Languages")
    }

    override fun trackPushDismissed() {
        googleInteractor.trackScreen("Rate Me")
    }

    override fun trackHistoryOpened() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("gallery_import"))
    }

    override fun trackExportStarted() {
        // The "push" event is shared with trackInstallReferrer. The "name" value ("Promocode"
        // here, "Store" there) separates the two.
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("push", mapOf("name" to "Promocode")))
    }

    override fun trackShareClicked() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("alert_rate_us"))
    }

    override fun trackShareSheetOpened() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("menu_premium"))
    }

    override fun trackShareSheetClosed() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("menu_rate_us"))
    }

    /**
     * Reads the auto-copy preference at call time. For example, region "X" with auto-copy on gives
     * action "Auto Copy" and label "Screen:X;On".
     */
    override fun trackRegionSelected(regionName: String) {
        val autocopyState = if (preference.isAutoCopyEnabled())
            "On"
        else
            "Off"
        executeEventWithDefaultCategory("Auto Copy",
            StringBuilder().screen(regionName).appendTag(autocopyState))
    }

    override fun trackRegionCleared() {
        googleInteractor.trackScreen("2 Trial Notes Left")
    }

    override fun trackTextCleared() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("save"))
    }

    /**
     * Sends Google Analytics "Social Networks" with label "Screen:More;Type:Twitter" as well as a
     * Firebase event. trackRatingPromptShown follows the same pattern with "FB".
     */
    override fun trackFontChanged() {
        executeEventWithDefaultCategory("Social Networks",
            StringBuilder().screen("More").append("Type", "Twitter"))
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("more_twitter"))
    }

    override fun trackFontReset() {
        executeEventWithDefaultCategory("Added photo from gallery",
            StringBuilder().screen("Device Photos"))
    }

    override fun trackTextCopied() {
        googleInteractor.trackScreen("Snap")
    }

    override fun trackTextEdited() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("more_learn_features"))
    }

    override fun trackPermissionGranted() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("continued"))
    }

    override fun trackPermissionDenied(isEnabled: Boolean) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("preview_translate", buildToStateParams(isEnabled)))
    }

    override fun trackSpeechStopped() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_restart_rtr"))
    }

    override fun setAutoSpeak(isEnabled: Boolean) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_flashlight", buildToStateParams(isEnabled)))
    }

    /**
     * Any Throwable from querying the camera hardware level or from logging is caught and dropped.
     * In that case no event is recorded and the caller never sees the failure.
     */
    override fun trackWidgetRemoved() {
        try {
            val characteristics = analyticsCamera2.getCameraHardwareLevel()
                    firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter(
                    "camera2_characteristics",
                    mapOf(
                            "type" to characteristics)))
        } catch(e: Throwable) {
            /* Swallow */
        }
    }

    override fun trackWidgetAdded() {
        googleInteractor.trackScreen("New note")
    }

    override fun trackSnapshotDeleted() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("more_about"))
    }

    override fun trackSnapshotShared() {
        executeEventWithDefaultCategory("Tapped FAQ",
            StringBuilder().screen("Sandwich"))
    }

    override fun trackSnapshotSaved() {
        googleInteractor.trackScreen("Introductory Store")
    }

    override fun trackCameraError() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_to_gallery"))
    }

    override fun trackCameraSwitched() {
        googleInteractor.trackScreen("Sandwich")
    }

    override fun trackCameraFlashToggled() {
        googleInteractor.trackScreen("Translate No Internet")
    }

    /**
     * The status flag maps to "to_state" "on" or "off" like every other toggle.
     */
    override fun setAnalyticsEnabled(status: Boolean) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("gallery_date_filtering", buildToStateParams(status)))
    }

    override fun trackInstallReferrer() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("push", mapOf("name" to "Store")))
    }

    override fun trackAppRated() {
        googleInteractor.trackScreen("Device Photos")
    }

    override fun trackRateDialogShown() {
        executeEventWithDefaultCategory("Took Photo",
            StringBuilder().screen("Camera")
        )
    }

    override fun trackRecentLanguages(languages: List<TextGrabberLanguage>) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_take_photo", buildLanguagesParams(languages)))
    }

    /**
     * Applies the stored GDPR consent: the overall consent enables or disables Google Analytics,
     * Firebase, AppsFlyer, Crashlytics and Branch, while OneSignal receives both the consent flag
     * and the ads flag. Only with consent does app-start processing run. Calling the method again
     * re-applies whatever values are currently stored.
     */
    override fun trackAdClicked() {
        val isAccepted = gdprPreferences.isAccepted()
        val isAdsAccepted = gdprPreferences.isAdsAllowed()
        googleInteractor.setEnabled(isAccepted)
        firebaseInteractor.setEnabled(isAccepted)
        appsFlyerInteractor.setTrackingEnabled(isAccepted)
        crashlyticsInteractor.setCollectionEnabled(isAccepted)
        branchInteractor.setTrackingEnabled(isAccepted)
        oneSignalInteractor.setSubscription(isAccepted, isAdsAccepted)

        if (isAccepted) {
            startApplicationEventInteractor.proceedWithAppStart()
        }
    }

    override fun trackOcrStarted() {
        googleInteractor.trackScreen("Camera")
    }

    override fun trackOcrFinished() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("menu_more"))
    }

    override fun trackOcrCancelled() {
        googleInteractor.trackScreen("OCR Languages")
    }

    override fun trackUninstallCheck() {
        googleInteractor.trackScreen("0 Trial Notes Left")
    }

    override fun trackFavoriteToggled() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("cancel"))
    }

    override fun trackOriginalTextEdited() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("note_edit_original_text"))
    }

    override fun trackCropChanged(zoomPercentage: Int) {
        // The percentage is sent as a string under "quality"; for example, 150 gives {"quality":
        // "150"}.
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_get_result", mapOf("quality" to zoomPercentage.toString())))
    }

    override fun trackPhotoImported() {
        googleInteractor.trackScreen("Intro 2")
    }

    override fun trackPhotoTaken() {
        googleInteractor.trackScreen("Store")
    }

    /**
     * The product string is passed unchanged under "product" in the "deeplink_promocode" event.
     */
    override fun trackErrorShown(product: String) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("deeplink_promocode", mapOf("product" to product)))
    }

    override fun trackHelpOpened() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("notes_tap_sdk"))
    }

    override fun trackLogout() {
        googleInteractor.trackScreen("GDPR Onboarding")
    }

    override fun trackFeedbackOpened() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("menu_faq"))
    }

    override fun trackExperimentExposed() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("menu_settings"))
    }

    /**
     * The flag chooses the "Type" value; for example, variant "V" with wrongLanguage true gives
     * the label "Screen:V;Type:wrong language".
     */
    override fun trackExperimentAssigned(experimentVariant: String, wrongLanguage: Boolean) {
        val type = if (wrongLanguage) "wrong language" else "no text"
        executeEventWithDefaultCategory("Recognize Fail Alert",
            StringBuilder().screen(experimentVariant)
                .append("Type", type)
        )
    }

    override fun trackAppUpdated() {
        googleInteractor.trackScreen("More")
    }

    override fun trackUserProperty(screen: String) {
        executeEventWithDefaultCategory("Tapped Use Offline",
            StringBuilder().screen(screen) )
    }

    override fun trackLanguagesSwapped(languages: List<TextGrabberLanguage>) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("camera_start_rtr", buildLanguagesParams(languages)))
    }

    /**
     * isChanged selects one of two action names. The label is
     * "Screen:<userRegion>;Language:<targetRegion>".
     */
    override fun trackConversionGoal(userRegion: String, targetRegion: String, isChanged: Boolean) {
        executeEventWithDefaultCategory(
            name = if (isChanged) "Changed Original Language" else "Changed Target Language",
            labelBuilder = StringBuilder().screen(userRegion)
                    .append("Language", targetRegion)
        )
    }

    override fun trackAppForegrounded() {
        googleInteractor.trackScreen("Translated text editor")
    }

    override fun trackAppBackgrounded() {
        googleInteractor.trackScreen("About")
    }

    /**
     * Mirrors trackFontChanged: one Google Analytics event with "Type:FB" and one Firebase event.
     */
    override fun trackRatingPromptShown() {
        executeEventWithDefaultCategory("Social Networks",
            StringBuilder().screen("More").append("Type", "FB"))
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("more_facebook"))
    }

    override fun trackRatingPromptAccepted() {
        googleInteractor.trackScreen("Intro 1")
    }

    override fun trackRatingPromptDismissed() {
        googleInteractor.trackScreen("1 Trial Notes Left")
    }

    override fun trackRtrScreenShown() {
        googleInteractor.trackScreen("RTR")
    }

    /**
     * Each call produces one Google Analytics event labelled "Screen:More" and one Firebase event.
     */
    override fun trackRecommendToFriend() {
        executeEventWithDefaultCategory("Tapped Recommend to a friend",
            StringBuilder().screen("More"))
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("more_recommend"))
    }

    override fun trackPremiumButtonClicked(screen: String) {
        executeEventWithDefaultCategory("Premium Button",
            StringBuilder().screen(screen))
    }

    override fun trackAnalyticsDialogShown() {
        googleInteractor.trackScreen("Analytics Dialog")
    }

    override fun trackGalleryAlbumExited() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("gallery_exit_album"))
    }

    override fun setAdsEnabled(isEnabled: Boolean) {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("settings_ads", buildToStateParams(isEnabled)))
    }

    override fun trackNotesEdit() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("notes_edit"))
    }

    override fun trackGdprAdvertisement() {
        firebaseInteractor.logEvent(FirebaseAnalyticsEventParameter("gdpr_advertisement"))
    }

    override fun trackThirdIntroShown() {
        googleInteractor.trackScreen("Intro 3")
    }

    /**
     * Passes a null value map, so the AppsFlyer event carries only its name.
     */
    override fun trackFirstItemAdded() {
        appsFlyerInteractor.trackEvent(AfEventData("First Item Added", null))
    }

    /**
     * Hands the caller's screen data to Firebase unchanged, without building any parameters here.
     */
    override fun trackScreen(data: FirebaseAnalyticsScreenParameter) {
        firebaseInteractor.trackScreen(data)
    }

    /**
     * Builds map for languages param.
     */
    private fun buildLanguagesParams(languages: List<TextGrabberLanguage>): Map<String, String> {
        // Names are joined with "; ". An empty list still yields the "languages" key, with an
        // empty value.
        val languagesList = languages.joinToString("; ") { it.name }
        val languages = mapOf("languages" to languagesList)
        return languages
    }

    /**
     * Builds map for toggle params with unified naming.
     */
    private fun buildToStateParams(isOn: Boolean): Map<String, String> = if (isOn)
        /**
         * Toggle events always send the words "on" or "off", never the Boolean text.
         */
        mapOf("to_state" to "on")
    else
        mapOf("to_state" to "off")

    /**
     * Builds map for value params with unified naming.
     */
    private fun buildCountParams(count: Int): Map<String, String> =
        mapOf("count" to count.toString())

    /**
     * Appends a "key:value" entry to the label, separated from previous entries by ";".
     */
    private fun StringBuilder.append(key: String, value: String): StringBuilder {
        // A separator is added only between entries, so a label never starts with ";"; for
        // example, "Screen:Notes" followed by append("Type","FB") gives "Screen:Notes;Type:FB".
        // The one-argument append calls here resolve to StringBuilder's own members, because
        // members take precedence over extensions, so this extension does not call itself.
        if (isNotEmpty()) {
            append(";")
        }
        append(key).append(":").append(value)
        return this
    }

    /**
     * Appends a bare tag to the label, separated from previous entries by ";".
     */
    private fun StringBuilder.appendTag(tag: String): StringBuilder {
        // Uses the same separator rule as append, but adds the tag with no key or colon.
        if (isNotEmpty()) {
            append(";")
        }
        return append(tag)
    }

    /**
     * Adds the screen name to the label under the "Screen" key.
     * @param screen screen name
     */
    private fun StringBuilder.screen(screen: String) = append("Screen", screen)

    /**
     * Sends a Google Analytics event, in the "User" category unless another one is given.
     */
    private fun executeEventWithDefaultCategory(
        name: String,
        labelBuilder: StringBuilder,
        category: String = "User",
        value: Long? = null
    ) = sendGaEvent(name, labelBuilder, gaCategory = category, value = value)

    /**
     * Every StringBuilder label reaches Google Analytics here, converted with toString at send
     * time. A null value means the event carries no value.
     */
    private fun sendGaEvent(
        name: String, labelBuilder: StringBuilder, gaCategory: String, value: Long? = null
    ) {
        googleInteractor.trackEvent(GaEventData(gaCategory, name, labelBuilder.toString(), value))
    }
}
