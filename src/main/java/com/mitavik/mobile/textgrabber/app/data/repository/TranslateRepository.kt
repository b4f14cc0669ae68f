/*
 * Sends text to a remote translation endpoint through a blocking OkHttp call and turns the JSON
 * reply into a TranslateResult. When the source and target languages match, translateByServer
 * makes no request. Otherwise it trims and cleans the text, gets language codes from
 * OnlineTranslator and posts a form body. It then checks the reply for errors before it reads the
 * translations and the engine code. The request blocks the calling thread, so it must run off the
 * main thread, for example through the Callable wrapper in this package.
 */
package com.mitavik.mobile.textgrabber.app.data.repository

import android.content.Context
import android.text.TextUtils

import com.mitavik.mobile.textgrabber.app.data.entity.Note
import com.mitavik.mobile.textgrabber.app.data.preference.ConfigurablePreferences
import com.mitavik.mobile.textgrabber.app.data.translator.OnlineTranslator
import com.mitavik.mobile.textgrabber.app.data.translator.TranslationEngine
import com.mitavik.mobile.textgrabber.app.interactor.translate.TranslateResult
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslatorException
import com.mitavik.mobile.textgrabber.app.util.LanguageUtils
import com.mitavik.mobile.utils.Logger

import java.net.HttpURLConnection
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Pattern

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

class TranslateRepository @Inject constructor(
        private val context: Context,
        private val preferences: ConfigurablePreferences
) {

    private companion object {
        /**
         * Maximum number of characters sent per request; a 6000-character text sends only its
         * first 4500.
         */
        private const val SERVER_TRANSLATION_LIMIT = 4500
    }

    /**
     * Throws TranslatorException for error replies and IllegalStateException for a null body, and
     * lets network and JSON parsing exceptions propagate.
     */
    fun translateByServer(text: String, languagePair: Note.LanguagePair): TranslateResult {
        val translator = OnlineTranslator(context, preferences)
        val translationData: TranslationData
        val sourceLanguage = languagePair.sourceLanguage
        val textGrabberLanguage = languagePair.targetLanguage
        // When both languages are the same, the input comes back unchanged, with no request and no
        // length limit.
        if (sourceLanguage == textGrabberLanguage) {
            translationData = TranslationData()
            translationData.language = sourceLanguage
            translationData.text = text
        } else {
            var inputData = text
            if (inputData.length > SERVER_TRANSLATION_LIMIT) {
                inputData = inputData.substring(0, SERVER_TRANSLATION_LIMIT)
            }
            // Each run of tabs becomes one space, so "a\t\tb" is sent as "a b".
            val p = Pattern.compile("[\t]+")
            val matcher = p.matcher(inputData)
            inputData = matcher.replaceAll(" ")

            // Shadows the constructor's context with the translator's, which is used below to
            // localize language names.
            val context = translator.context
            val client = OkHttpClient()
            val mediaType = MediaType.c("application/x-www-form-urlencoded")
            // Only the text is URL-encoded; the language codes are appended as they are.
            val content = URLEncoder.encode(inputData, "UTF-8")
            val postData = StringBuilder()
            val inLanguage = translator.getTargetLanguage(sourceLanguage)
            val outLanguage = translator.getTargetLanguage(textGrabberLanguage)

            // A null or empty source code drops the source field; the body is
            // source=<in>&target=<out>&q=<text>&servers=Auto, or the same without the first pair.
            if (!TextUtils.isEmpty(inLanguage)) {
                val inLanguagePart = "source=$inLanguage"
                postData.append(inLanguagePart)
                postData.append("&")
            }
            val outLanguagePart = "target=$outLanguage"
            postData.append(outLanguagePart)
            postData.append("&")
            postData.append("q=$content")
            postData.append("&")
            postData.append("servers=Auto")
            val body = RequestBody.create(mediaType, postData.toString())
            val request = Request.Builder().url("https://mobileapi.translate-service.example/api/Language/Translate/")
                    .method("POST", body)
                    .addHeader("Authorization", OnlineTranslator.token)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("X-HTTP-Method-Override", "GET")
                    .build()
            val response = client.newCall(request).execute()
            // string() reads the whole body; a null body becomes an IllegalStateException.
            val responseBody = response.body()?.string()
                    ?: throw IllegalStateException("okhttp response can't be null")

            translationData = TranslationData()
            val jsonObject = JSONObject(responseBody)
            Logger.debug("OnlineParser", jsonObject.toString())
            // A top-level error object takes precedence, and its message becomes the exception
            // text.
            if (jsonObject.has("error")) {
                val errorMessage = jsonObject.getJSONObject("error").getString("message")
                throw TranslatorException(errorMessage)
            } else {
                val errorCode = jsonObject.optString("ErrorCode")
                // Only an ErrorCode that is present and not "200" fails, so ErrorCode 500 throws
                // TranslatorException("500") while a missing ErrorCode passes.
                if (jsonObject.has("ErrorCode") && errorCode != Integer.valueOf(HttpURLConnection.HTTP_OK).toString()) {
                    throw TranslatorException(errorCode)
                }
                if (jsonObject.has("data")) {
                    val data = jsonObject.getJSONObject("data")
                    val translations = data.getJSONArray("translations")
                    val translationText = StringBuilder()
                    val length = translations.length()
                    // Translated pieces are joined with no separator, so ["Hi", " there"] gives
                    // "Hi there".
                    for (i in 0 until length) {
                        val singleTranslation = translations.getJSONObject(i)
                        translationText.append(singleTranslation.getString("translatedText"))
                        if (singleTranslation.has("detectedSourceLanguage")) {
                            val localizedName = singleTranslation.optString("detectedSourceLanguage")
                            // Falls back to the default language when the detected name is empty
                            // or matches no entry.
                            var language = LanguageUtils.defaultLanguage
                            // Match the detected language against each language's localized name
                            if (!TextUtils.isEmpty(localizedName)) {
                                val lang = localizedName.toLowerCase(Locale.getDefault())
                                val values = TextGrabberLanguage.values()

                                // Both sides are lowercased in the default locale, so "French"
                                // matches "french"; the first equal entry wins.
                                for (iterator in values) {
                                    if (TextUtils.equals(iterator.getLocalizedName(context).toLowerCase(Locale.getDefault()), lang)) {
                                        language = iterator
                                        break
                                    }
                                }
                            }

                            // With several translations, the last one that carries a detected
                            // language decides.
                            translationData.language = language
                        }
                    }

                    translationData.text = translationText.toString()
                }

                // Codes 1 to 6 map to fixed engines, so 3 gives BING; any other number gives
                // UNDEFINED, and a missing key leaves the engine unchanged.
                if (jsonObject.has("Engine")) {
                    val engine = jsonObject.optInt("Engine")
                    when (engine) {
                        1 -> translationData.engine = TranslationEngine.GOOGLE
                        2 -> translationData.engine = TranslationEngine.COMPRENO
                        3 -> translationData.engine = TranslationEngine.BING
                        4 -> translationData.engine = TranslationEngine.YANDEX
                        5 -> translationData.engine = TranslationEngine.ALS
                        6 -> translationData.engine = TranslationEngine.FROL
                        else -> translationData.engine = TranslationEngine.UNDEFINED
                    }
                }

                // Without a detected language, the caller's source language is recorded.
                if (translationData.language == null) {
                    translationData.language = languagePair.sourceLanguage
                }
            }
        }
        // Built from the joined text, the caller's unchanged language pair and the engine.
        return TranslateResult(translationData.text, languagePair, translationData.engine)
    }
}
