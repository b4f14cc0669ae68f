/*
 * Persists the chosen language pair and the online source language as strings in a private
 * SharedPreferences file, and hands the online target language to a LanguageOptionsPreferences. A
 * pair is saved as its toString text and restored by matching that text against the supported
 * pairs, so unknown or missing text falls back to English to German. The online source is saved by
 * name and restored by a name lookup, and defaults to English when nothing is saved. Every getter
 * rereads preferences, so a change shows up on the next call.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageStoreImpl implements LanguageStore {
    public static final Companion Companion = new Companion(null);

    /**
     * Holds the online target language; this class only forwards calls to it.
     */
    private final LanguageOptionsPreferences onlineTargetPreferences;
    private final SharedPreferences preferences;

    public LanguageStoreImpl(Context context, LanguageOptionsPreferences onlineTargetPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onlineTargetPreferences, "onlineTargetPreferences");
        this.onlineTargetPreferences = onlineTargetPreferences;
        // Opened eagerly here, from the application context rather than from the context passed
        // in.
        this.preferences = context.getApplicationContext().getSharedPreferences("settings_language_options_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Linear search over the supported pairs for one whose toString equals the saved text; the
     * first match wins. Empty or stale text, such as a pair that is no longer supported, yields a
     * new English to German pair rather than null.
     */
    private final LanguageSelection.LanguagePair findLanguagePair(String languagePairString) {
        Iterator it = SupportedLanguagePairs.getSupportedLanguagePairs().iterator();
        Object found = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object candidate = it.next();
            if (Intrinsics.areEqual(((LanguageSelection.LanguagePair) candidate).toString(), languagePairString)) {
                found = candidate;
                break;
            }
        }
        LanguageSelection.LanguagePair languagePair = (LanguageSelection.LanguagePair) found;
        return languagePair != null ? languagePair : new LanguageSelection.LanguagePair(TextGrabberLanguage.ENGLISH, TextGrabberLanguage.GERMAN);
    }

    @Override
    public void setOnlineSourceLanguage(TextGrabberLanguage source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Saved by name(), which getOnlineSourceLanguage maps back through findLanguageByName.
        this.preferences.edit().putString("online_rtt_source_language_key", source.name()).apply();
    }

    @Override
    public void setLanguagePair(LanguageSelection.LanguagePair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        // This text must stay equal to a supported pair's toString, or getLanguagePair cannot find
        // the pair again.
        this.preferences.edit().putString("languages_pair_key", pair.toString()).apply();
    }

    @Override
    public void setOnlineTargetLanguage(TextGrabberLanguage target) {
        Intrinsics.checkNotNullParameter(target, "target");
        this.onlineTargetPreferences.addLanguage(target);
    }

    @Override
    public TextGrabberLanguage getSourceLanguage() {
        // Each call rereads and rematches the saved pair.
        return getLanguagePair().source;
    }

    @Override
    public TextGrabberLanguage getTargetLanguage() {
        return getLanguagePair().target;
    }

    @Override
    public LanguageSelection.LanguagePair getLanguagePair() {
        // The empty default means that, when nothing is saved, the lookup misses and returns the
        // English to German fallback.
        String textPair = this.preferences.getString("languages_pair_key", "");
        Intrinsics.checkNotNullExpressionValue(textPair, "textPair");
        return findLanguagePair(textPair);
    }

    @Override
    public TextGrabberLanguage getOnlineSourceLanguage() {
        String strSourceLang = this.preferences.getString("online_rtt_source_language_key", "");
        Intrinsics.checkNotNullExpressionValue(strSourceLang, "strSourceLang");
        // An empty string means nothing has been saved yet, so English is returned.
        boolean isEmpty = strSourceLang.length() == 0;
        if (isEmpty) {
            return TextGrabberLanguage.ENGLISH;
        }
        TextGrabberLanguage findLanguage = LanguageConstants.findLanguageByName(strSourceLang);
        if (findLanguage != null) {
            return findLanguage;
        }
        // A saved name that no longer resolves throws IllegalStateException instead of falling
        // back.
        throw new IllegalStateException("can't find lang for " + strSourceLang);
    }

    @Override
    public TextGrabberLanguage getOnlineTargetLanguage() {
        // Delegated: setOnlineTargetLanguage stores through addLanguage, and this method reads
        // through getLanguage.
        return this.onlineTargetPreferences.getLanguage();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
