package unnamed;

import android.content.Context;

/** A language as a list shows it (LanguageConstants.LanguageEntry): its label for the given context. */
public interface LanguageItem {
    String getName(Context context);
}
