/*
 * Holds an unchecked generic cast helper and a runtime exception type that wraps a cause.
 */
package com.sylavan.twinkle.utils;

public final class SafeUtils {

    private static final String LOG_TAG = "SafeUtils";

    @SuppressWarnings("unchecked")
    public static <C> C cast(Object value) {
        // Type erasure makes this cast a no-op here, so a wrong type surfaces as
        // ClassCastException where the result is assigned.
        return (C) value;
    }

    public static class UnsafeOperationException extends RuntimeException {

        private static final long serialVersionUID = -9223362371070458112L;

        public UnsafeOperationException(Throwable cause) {
            super(cause);
        }
    }
}
