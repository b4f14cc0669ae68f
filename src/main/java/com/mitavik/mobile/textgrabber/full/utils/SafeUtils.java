package com.mitavik.mobile.textgrabber.full.utils;

public class SafeUtils {

    /**
     * Use ONLY to tell javac that you are sure about safety of proposed cast.
     * DO NOT USE to avoid ClassCastException!
     *
     * @param o to cast
     * @param <C> cast result of type
     * @return casted object
     */
    @SuppressWarnings("unchecked")
    public static <C> C cast(Object o) {
        // Yes, it is unsafe cast! Explicit warning suppression is intended.
        // Please right your cast in the way that this expression is
        // guaranteed to not raise ClassCastException.
        return (C) o;
    }

    public static class UnsafeOperationException extends RuntimeException {

        private static final long serialVersionUID = -9223362371070458112L;

        public UnsafeOperationException(Throwable throwable) {
            super(throwable);
        }
    }
}
