/*
 * Turns a JSON translation response into TranslationData and fails on error fields. parse builds a
 * JSONObject and logs it, then checks error.message and ErrorCode before it reads
 * data.translations and Engine. A missing section leaves its fields unset. The Context is used
 * only to map a detected language code.
 */
package unnamed;

import android.content.Context;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OnlineResponseParser {
    public static final Companion companion = new Companion(null);
    private final Context context;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public OnlineResponseParser(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final TranslationData parse(String response) throws ProcessingException {
        try {
            Intrinsics.checkParameterIsNotNull(response, "response");
            TranslationData result = new TranslationData();
            JSONObject resultObj = new JSONObject(response);
            Logger.debug("OnlineParser", resultObj.toString());
            // An error object ends parsing, with its message as the ProcessingException text.
            if (resultObj.has("error")) {
                String errorMessage = resultObj.getJSONObject("error").getString("message");
                throw new ProcessingException(errorMessage);
            }
            String error = resultObj.optString("ErrorCode");
            // ErrorCode is compared as a string, so both 200 and "200" pass. A value of "500"
            // throws with the message "500". A response without ErrorCode is not checked here.
            if (resultObj.has("ErrorCode") && !Intrinsics.areEqual(error, String.valueOf(200))) {
                throw new ProcessingException(error);
            }
            if (resultObj.has("data")) {
                JSONArray traArray = resultObj.getJSONObject("data").getJSONArray("translations");
                StringBuilder builder = new StringBuilder();
                int length = traArray.length();
                // The translatedText pieces are joined with no separator. If several items carry
                // detectedSourceLanguage, the last one wins.
                for (int i = 0; i < length; i++) {
                    JSONObject translateObj = traArray.getJSONObject(i);
                    builder.append(translateObj.getString("translatedText"));
                    if (translateObj.has("detectedSourceLanguage")) {
                        String detLang = translateObj.optString("detectedSourceLanguage");
                        result.setSourceLang(LanguageConstants.findLanguageByLocalizedName(this.context, detLang));
                    }
                }
                result.setText(builder.toString());
            }
            if (resultObj.has("Engine")) {
                // An unknown or missing-but-present id maps to UNDEFINED through fromId.
                int engine = resultObj.optInt("Engine");
                result.setEngine(TranslationEngine.companion.fromId(engine));
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
