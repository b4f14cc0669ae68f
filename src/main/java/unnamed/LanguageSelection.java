/*
 * Holds a text with an id, a timestamp, a pinned flag, a language pair and a map of translations
 * keyed by language pair. It can be written to and read from a Parcel. CREATOR reads in exactly
 * the order writeToParcel writes: id, a Bundle carrying the text, the translation map, the time in
 * milliseconds, then the language pair. Changing one side without the other breaks parceling. The
 * id -2147483648, which ofText assigns, is what isUnsaved checks for.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import toothpick.Toothpick;

public class LanguageSelection implements Parcelable {

    public static final Creator<LanguageSelection> CREATOR = new Creator<LanguageSelection>() {
        public LanguageSelection[] newSelectionArray(int size) {
            return new LanguageSelection[size];
        }

        public LanguageSelection readSelection(Parcel source) {
            final long id = source.readLong();
            // The text travels inside a Bundle under the same key writeToParcel uses.
            final Bundle bundle = source.readBundle();
            final CharSequence text = bundle.getCharSequence("com.mitavik.mobile.note.text");
            //noinspection unchecked
            final HashMap<LanguagePair, TranslationData> translations = (HashMap) source.readSerializable();
            final long time = source.readLong();
            final LanguagePair languagePair = (LanguagePair) source.readSerializable();

            // The time comes back from its millisecond value, and the translations are merged into
            // the fresh, empty map.
            final LanguageSelection selection = new LanguageSelection(id, text, new Date(time));
            selection.putTranslations(translations);
            // May receive null when no pair was ever set; getLanguagePair then builds its default
            // on first use.
            selection.setLanguagePair(languagePair);
            return selection;
        }

        @Override
        public LanguageSelection createFromParcel(Parcel source) {
            return readSelection(source);
        }

        @Override
        public LanguageSelection[] newArray(int size) {
            return newSelectionArray(size);
        }
    };
    private volatile boolean pinned;
    private Date time;
    private volatile long id;
    private CharSequence mText;
    private final HashMap<LanguagePair, TranslationData> translations;
    private LanguagePair languagePair;

    /**
     * A null time is replaced by the current time, so getTime never returns null for a constructed
     * selection.
     */
    public LanguageSelection(long id, CharSequence text, Date time) {

        this.setId(id);
        this.setText(text);
        if (time == null) {
            this.setTime(new Date());
        } else {
            this.setTime(time);
        }

        this.translations = new HashMap<>();
    }

    private void setTime(Date time) {
        this.time = time;
    }

    public static LanguageSelection ofText(CharSequence text) {
        return new LanguageSelection(-2147483648L, text, new Date());
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTranslation(LanguagePair pair) {
        // Returns null when no translation is stored for the pair.
        TranslationData data = translations.get(pair);
        return (data != null) ? data.getText() : null;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setLanguagePair(LanguagePair languagePair) {
        this.languagePair = languagePair;
    }

    public void putTranslations(Map<LanguagePair, TranslationData> translations) {
        // Merges into the existing map, replacing entries whose pair is already present.
        this.translations.putAll(translations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public CharSequence getText() {
        return mText;
    }

    public Date getTime() {
        return time;
    }

    public void setText(CharSequence text) {
        // Stores a new SpannableStringBuilder built from the argument, so getText returns that
        // copy rather than the object passed in.
        mText = new SpannableStringBuilder(text);
    }

    public boolean isUnsaved() {
        return (getId() == -2147483648L);
    }

    public boolean isPinned() {
        return pinned;
    }

    public HashMap<LanguagePair, TranslationData> getTranslations() {
        // Returns the live map, so callers' changes affect this selection.
        return translations;
    }

    public LanguagePair getLanguagePair() {
        // Built lazily and cached. Source is AUTO_DETECT, and target is the language from
        // LanguageOptionsPreferences obtained through the scope lookup. Later calls skip the
        // lookup.
        if (languagePair == null) {
            languagePair = new LanguagePair(TextGrabberLanguage.AUTO_DETECT, Toothpick.openScope("ROOT_SCOPE").getInstance(LanguageOptionsPreferences.class).getLanguage());
        }

        return languagePair;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(getId());
        final Bundle bundle = new Bundle();
        bundle.putCharSequence("com.mitavik.mobile.note.text", getText());
        dest.writeBundle(bundle);
        dest.writeSerializable(translations);
        dest.writeLong(getTime().getTime());
        // Writes the field as is rather than calling getLanguagePair, so an unset pair is written
        // as null.
        dest.writeSerializable(languagePair);
    }

    /**
     * Serializable so it can be parceled and used as a map key; equals and hashCode are defined
     * over source and target.
     */
    public static class LanguagePair implements Serializable {
        public TextGrabberLanguage source;
        public TextGrabberLanguage target;

        public LanguagePair(TextGrabberLanguage ocrSource, TextGrabberLanguage ocrTarget) {
            // Null languages become ENGLISH, so a freshly built pair never holds null.
            source = resolveLanguage(ocrSource);
            target = resolveLanguage(ocrTarget);
        }

        private TextGrabberLanguage resolveLanguage(TextGrabberLanguage language) {
            return (language != null) ? language : TextGrabberLanguage.ENGLISH;
        }

        @Override
        public boolean equals(Object other) {

            if (other == null)
                return false;

            // Requires the exact class, so an instance of a subclass never equals a LanguagePair.
            if (other.getClass() != LanguagePair.class)
                return false;

            final LanguagePair ocrLanguagePair = (LanguagePair) other;
            if (source == null)
                return ocrLanguagePair.source == null;

            if (target == null)
                return ocrLanguagePair.target == null;

            return source.equals(ocrLanguagePair.source) && target.equals(ocrLanguagePair.target);
        }

        @Override
        public int hashCode() {
            // Hashes the enum names, weighting source by 17 and target by 19, with null counting
            // as 1. Swapping source and target therefore usually changes the hash.
            int sourceHash = (source == null) ? 1 : source.name().hashCode();
            int targetHash = (target == null) ? 1 : target.name().hashCode();
            return 17 * sourceHash + 19 * targetHash;
        }

        public String toString() {
            return "[" + source + "," + target + "]";
        }

    }
}
