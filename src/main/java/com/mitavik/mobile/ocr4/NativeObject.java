/*
 * Ties a native object to the RecognitionContext that frees it; close and finalize both go through
 * the same release.
 */
package com.mitavik.mobile.ocr4;

import java.io.Closeable;

public class NativeObject implements Closeable {

    private long _pointerToNativeObject = 0;
    private RecognitionContext _context = null;

    @Override
    public void close() {
        // Clearing the pointer makes later close calls, including the one from finalize, do
        // nothing.
        if (_pointerToNativeObject != 0 && _context != null) {
            _context.nativeFreeObject(this);
            _pointerToNativeObject = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        close();
    }

    public RecognitionContext getContext() {
        return _context;
    }

    protected void setRecognitionContext(RecognitionContext context) {
        _context = context;
    }
}
