/*
 * Lists the translation engines, plus UNDEFINED; the empty companion allows extension members on
 * TranslationEngine.Companion.
 */
package com.mitavik.mobile.textgrabber.app.data.translator

enum class TranslationEngine {
    UNDEFINED,

    GOOGLE,
    COMPRENO,
    BING,
    YANDEX,
    ALS,
    FROL,
    RTR_SDK;

    companion object
}
