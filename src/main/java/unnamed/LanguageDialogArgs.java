/*
 * Immutable value object carrying a direction, an optional language and a required screen name.
 * Equality, hashing and the text form all use the three fields.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageDialogArgs {

    private final int direction;
    private final TextGrabberLanguage language;
    private final String screenName;

    public final TextGrabberLanguage getLanguage() {
        return this.language;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LanguageDialogArgs) {
                LanguageDialogArgs args = (LanguageDialogArgs) other;
                // Equal only when direction, language and screen name all match. areEqual counts
                // two null languages as equal.
                if (this.direction == args.direction && Intrinsics.areEqual(this.language, args.language) && Intrinsics.areEqual(this.screenName, args.screenName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int getDirection() {
        return this.direction;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, starting from direction, and a null field adds
        // 0. For example, direction 1 with both other fields hashing to 0 gives 31 * (31 * 1 + 0)
        // + 0 = 961.
        int result = this.direction;
        TextGrabberLanguage language = this.language;
        result = 31 * result + (language != null ? language.hashCode() : 0);
        String screenName = this.screenName;
        result = 31 * result + (screenName != null ? screenName.hashCode() : 0);
        return result;
    }

    public final String getScreenName() {
        return this.screenName;
    }

    @Override
    public String toString() {
        return "LanguageDialogArgs(direction=" + this.direction + ", language=" + this.language + ", screenName=" + this.screenName + ")";
    }

    public LanguageDialogArgs(int direction, TextGrabberLanguage language, String screenName) {
        // Only screenName is required. language may be null, and equals, hashCode and toString all
        // handle that.
        Intrinsics.checkNotNullParameter(screenName, "screenName");
        this.direction = direction;
        this.language = language;
        this.screenName = screenName;
    }
}
