/*
 * Accumulates a semicolon-separated string in which each entry is a bare tag or a key:value pair;
 * each adder returns this, so calls chain. For example, addParam("Date", "x").addTag("t").build()
 * gives "Date:x;t".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsParamsBuilder {

    public static final Companion Companion = new Companion();

    private final StringBuilder builder;

    public AnalyticsParamsBuilder() {
        builder = new StringBuilder();
    }

    /**
     * A separator is written only when the buffer already holds text, so the first entry has no
     * leading ';'. An empty first tag leaves the buffer empty, so the next entry gets no separator
     * either.
     */
    private void appendSeparator() {
        boolean empty = ((CharSequence) builder).length() == 0;
        if (!empty) {
            builder.append(";");
        }
    }

    public AnalyticsParamsBuilder addTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        appendSeparator();
        builder.append(tag);
        return this;
    }

    public AnalyticsParamsBuilder addParam(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        appendSeparator();
        builder.append(key).append(":").append(value);
        return this;
    }

    /**
     * build does not clear the buffer; entries added later extend the same string.
     */
    public String build() {
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.toString()");
        return result;
    }

    public static final class Companion {
        private Companion() { }
    }
}
