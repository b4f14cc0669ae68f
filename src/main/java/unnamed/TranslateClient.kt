/*
 * Translates text through an online endpoint and returns parsed TranslationData. translate returns
 * the text unchanged when source and target languages are equal. Otherwise it truncates the text,
 * turns tabs into spaces and passes it to requestTranslation. requestTranslation posts the form
 * body from buildRequestBody and parses the reply with OnlineResponseParser. The call uses
 * OkHttp's synchronous execute, so it blocks the calling thread.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData

import android.content.Context
import android.text.TextUtils
import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeysImpl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import unnamed.LanguageSelection.LanguagePair

class TranslateClient(private val context: Context,
                      private val configurablePreferences: DebugPreferences) {
    companion object {
        /**
         * Read once for the class and shared by all instances; it is sent as the Authorization
         * header.
         */
        private val apiKey = ThirdPartyApiKeysImpl().getTranslateServerKey()
        private const val MAX_TEXT_LENGTH = 4500
    }

    /**
     * Texts longer than 4500 characters are cut to their first 4500; shorter ones are returned
     * unchanged.
     */
    private fun truncateText(text: String): String {
        if (text.length > MAX_TEXT_LENGTH) {
            return text.substring(0, MAX_TEXT_LENGTH)
        }
        return text
    }

    @Throws(IOException::class, ProcessingException::class)
    private fun requestTranslation(text: String, languagePair: LanguagePair): TranslationData {
        val parser = OnlineResponseParser(context)
        val client = OkHttpClient()
        val url = getEndpoint()
        val requestBody = buildRequestBody(text, languagePair)

        val request: Request = Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Authorization", apiKey)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("X-HTTP-Method-Override", "GET")
                .build()
        client.newCall(request).execute()?.let { response ->
            response.body()?.string()?.let {
                return parser.parse(it)
            }
        }
        error("okhttp response can't be null")
    }

    @Throws(UnsupportedEncodingException::class)
    private fun buildRequestBody(text: String, languagePair: LanguagePair): RequestBody {
        val mediaType = MediaType.parse("application/x-www-form-urlencoded")
        val query = URLEncoder.encode(text, "UTF-8")
        val requestString = StringBuilder()
        val sourceText = languagePair.source.toApiLanguageCode()
        val targetText = languagePair.target.toApiLanguageCode()
        if (!TextUtils.isEmpty(sourceText)) {
            requestString.append("source=$sourceText&")
        }
        return RequestBody.create(mediaType, requestString.append("target=$targetText&")
                .append("q=$query&")
                .append("servers=Auto")
                .toString())
    }

    /**
     * Null for AUTO_DETECT, found by comparing short names, which makes buildRequestBody skip the
     * source parameter.
     */
    private fun TextGrabberLanguage.toApiLanguageCode(): String? {
        val autoDetectName: String = TextGrabberLanguage.AUTO_DETECT.getShortName(context)
        val nameToTranslate: String = getShortName(context)
        return if (nameToTranslate == autoDetectName) null else nameToTranslate
    }

    private fun getApiUrl(): String {
        return configurablePreferences.getTestTranslateServerUrl()
    }

    /**
     * The test server URL is used only when debug mode and the test server option are both on.
     */
    private fun getEndpoint(): String {
        return if (configurablePreferences.isDebugEnabled() && useCustomEndpoint()) {
            getApiUrl()
        } else "https://mobileapi.translate.example/api/Language/Translate/"
    }

    private fun useCustomEndpoint(): Boolean {
        return configurablePreferences.isDebugEnabled()
                && configurablePreferences.isTestTranslateServerEnabled()
    }

    @Throws(IOException::class, ProcessingException::class)
    fun translate(text: String, direction: LanguagePair): TranslationData {
        val from: TextGrabberLanguage = direction.source
        val to: TextGrabberLanguage = direction.target
        if (from == to) {
            val data = TranslationData()
            data.setSourceLang(direction.source)
            data.setText(text)
            return data
        }
        val truncated = truncateText(text)
        // Replaces each run of tabs with one space; newlines and spaces are left as they are.
        val spacesRemoved = truncated.replace("[\t]+".toRegex(), " ")
        val data = requestTranslation(spacesRemoved, direction)
        // A reply without a source language gets the requested one, which may itself be
        // AUTO_DETECT.
        if (data.getSourceLang() == null) {
            data.setSourceLang(direction.source)
        }
        return data
    }
}
