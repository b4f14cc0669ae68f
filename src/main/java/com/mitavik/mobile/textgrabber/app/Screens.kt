/*
 * String keys that identify the app's screens and dialogs. Each is a compile-time constant, so its
 * value is copied into every place that uses it, and a changed value takes effect there only after
 * that code is recompiled. All values are distinct, so any of them can be used as a unique key.
 * Most follow a lowercase "_screen" or "_dialog" pattern, with a few exceptions.
 */
package com.mitavik.mobile.textgrabber.app

object Screens {

    /**
     * The value "stub" does not follow the pattern of the other keys, so code that matches on this
     * entry must use exactly "stub".
     */
    const val NO_SCREEN = "stub"
    const val CAMERA_SCREEN = "camera_screen"
    const val RTR_PROMO_SCREEN = "rtr_promo_screen"
    const val RTR_PROMO_LANDING_SCREEN = "rtr_promo_landing_screen"
    const val PREVIEW_SCREEN = "preview_screen"
    const val GALLERY_SCREEN = "gallery_screen"

    const val ABOUT_SCREEN = "about_screen"

    const val MORE_SCREEN = "more_screen"

    const val TRIAL_DIALOG = "trial_dialog_screen"

    /**
     * The activity and fragment store entries have different values, so the two cases can be told
     * apart.
     */
    const val STORE_SCREEN_ACTIVITY = "store_screen_activity"
    const val STORE_SCREEN_FRAGMENT = "store_screen_fragment"

    const val SETTINGS_SCREEN = "settings_screen"

    const val FIND_US_IN_FACEBOOK_SCREEN = "find_us_in_facebook_screen"
    const val FOLLOW_US_TWITTER_SCREEN = "follow_us_twitter_screen"

    const val INTRO_SCREEN = "intro_screen"

    const val LICENSE_AGREEMENT_SCREEN = "license_agreement_screen"

    const val LEGAL_INFORMATION_SCREEN = "legal_information_screen"

    const val NEW_NOTE_SCREEN = "new_note_screen"

    const val NOTES_SCREEN = "notes_screen"

    const val NOTE_SCREEN = "note_screen"

    const val SINGLE_NOTE_SCREEN = "single_note_screen"

    const val RATE_DIALOG_SCREEN = "rate_dialog_screen"

    const val GDPR_NEW_USER_ACTIVITY_SCREEN = "gdpr_new_user_activity_screen"

    const val GDPR_ACTIVITY_SCREEN = "gdpr_activity_screen"

    const val GDPR_INFORMATION_SCREEN = "gdpr_information_screen"

    /**
     * Code that matches this key must use the value exactly as written, not a value rebuilt from
     * the constant's name.
     */
    const val OFFLINE_LANGUAGE_OPTIONS_DIALOG_SCREEN = "offline_language__options_dialog_screen"

    const val ALERT_LIMIT_RECOGNIZE_LANGUAGES_DIALOG = "alert_limit_recognize_languages_dialog"

    const val CONFIRM_DIALOG_SCREEN = "confirm_dialog_screen"

    const val RECOGNIZE_LANGUAGE_DIALOG_SCREEN = "recognize_language_dialog_screen"

    const val UNCERTAIN_RECOGNITION_RESULTS_DIALOG_SCREEN = "uncertain_recognition_results_dialog_screen"

    const val DEBUG_DIALOG_SCREEN = "debug_dialog_screen"

    const val ONLINE_LANGUAGE_OPTIONS_DIALOG_SCREEN = "online_language_options_dialog_screen"

    const val ONLINE_RTT_SOURCE_LANGUAGE_DIALOG_SCREEN = "online_rtt_source_language_dialog_screen"

    const val GOOGLE_TRANSLATE_SCREEN = "google_translate_screen"
}
