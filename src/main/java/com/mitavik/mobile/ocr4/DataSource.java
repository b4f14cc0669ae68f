/*
 * Lets callers open named data through a subclass's stream opener and test whether a name
 * resolves.
 */
package com.mitavik.mobile.ocr4;

import java.io.IOException;

/** Abstract provider of data for RecognitionContext. */
public abstract class DataSource {

    public abstract SizedInputStream getSizedInputStream(String dataFileName) throws IOException;

    public final boolean fileExists(String dataFileName) throws NullPointerException {
        if (dataFileName == null) {
            throw new NullPointerException("dataFileName is null.");
        }
        SizedInputStream inputStream = null;
        // A name counts as present only if opening it returns a non-null stream; any exception
        // means absent, and a stream that was opened is closed, ignoring close errors.
        try {
            inputStream = getSizedInputStream(dataFileName);
            return inputStream != null;
        } catch (Exception ignored) {
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }
}
