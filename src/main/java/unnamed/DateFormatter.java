/*
 * Formats millisecond timestamps or Date values as ISO-style strings with milliseconds and a
 * numeric zone offset, in the default time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public static final Companion companion = new Companion();

    public final String formatMillis(long millis) {
        return format(new Date(millis));
    }

    public final String format(Date date) {
        // A fresh SimpleDateFormat per call avoids sharing that non-thread-safe class; Locale.US
        // keeps digits ASCII.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ", Locale.US);
        String formatted = simpleDateFormat.format(date);
        return formatted;
    }

    public final String now() {
        return format(new Date());
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
