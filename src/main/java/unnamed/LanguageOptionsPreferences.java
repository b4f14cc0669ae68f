package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The chosen online translation target, written from its callers after the older
 * app.data.preference.LanguageOptionsPreferencesImpl: the same preferences file, the language added
 * last is the target, and before any is added the device's language or English.
 */
public class LanguageOptionsPreferences {
    private final Context context;
    private final SharedPreferences preferences;

    public LanguageOptionsPreferences(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("language_options_preferences", Context.MODE_PRIVATE);
    }

    public void addLanguage(TextGrabberLanguage language) {
        preferences.edit().putString("target_language_key", language.name()).apply();
    }

    public TextGrabberLanguage getLanguage() {
        String name = preferences.getString("target_language_key", null);
        return name == null ? getDefaultTargetLanguage() : TextGrabberLanguage.getValue(name, getDefaultTargetLanguage());
    }

    public TextGrabberLanguage getTargetLanguage() {
        return getLanguage();
    }

    public TextGrabberLanguage getDefaultTargetLanguage() {
        for (TextGrabberLanguage language : TextGrabberLanguage.values()) {
            if (language.isTranslatable() && language.getShortName(context).toLowerCase().equals(Locale.getDefault().getLanguage())) {
                return language;
            }
        }
        return TextGrabberLanguage.ENGLISH;
    }
}
