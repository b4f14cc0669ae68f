/*
 * Copies a sized input stream into native storage: setData frees any earlier storage, asks native
 * create for the stream's byte count, then transfer moves the bytes through pushChunk in pieces.
 */
package com.mitavik.mobile.ocr4;

import android.util.Log;

import java.io.EOFException;
import java.io.IOException;

public final class DataArray {

    private static final String TAG = "DataArray";

    /**
     * One 64 KiB buffer is shared by every instance and reused for each chunk.
     */
    private static byte[] readBuffer = new byte[65536];

    private final long pointerToNativeArray;
    private int size;

    public DataArray() {
        this.pointerToNativeArray = 0;
        this.size = 0;
    }

    /**
     * If loading fails, any native storage already held is freed before the exception is rethrown.
     */
    public DataArray(SizedInputStream data) throws IOException {
        this();
        try {
            setData(data);
        }
        catch (Exception e) {
            if (pointerToNativeArray != 0) {
                free();
            }
            throw e;
        }
    }

    private native boolean create(int arraySize);

    public native void free();

    private native void pushChunk(byte[] chunk, int chunkSize);

    public long getPointerToNativeArray() {
        return pointerToNativeArray;
    }

    public void setData(SizedInputStream data) throws IOException {
        if (data == null) {
            throw new NullPointerException("data is null.");
        }
        if (pointerToNativeArray != 0) {
            free();
        }
        boolean createWasCalledSuccessfully = false;
        try {
            createWasCalledSuccessfully = create((int)data.getSize());
        }
        // OutOfMemoryError may be thrown
        catch (Error e) {
            Log.e(TAG, e.toString());
        }
        // A false result and an Error from create both end here as OutOfMemoryError; the Error
        // itself is only logged.
        if (!createWasCalledSuccessfully) {
            throw new OutOfMemoryError();
        }
        size = (int)data.getSize();
        transfer(data);
    }

    public int size() {
        return size;
    }

    private void transfer(SizedInputStream data) throws IOException {
        int currentChunkLength;
        // Each pass asks for at most min(65536, size - i) bytes and advances by what read
        // returned; for size 100000 with full reads, the requests are 65536 then 34464.
        for (int i = 0; i < size; i += currentChunkLength) {
            currentChunkLength = data.read(readBuffer, 0, Math.min(readBuffer.length, size - i));
            // A negative count means the stream ended before size bytes arrived.
            if (currentChunkLength < 0) {
                throw new EOFException();
            }
            pushChunk(readBuffer, currentChunkLength);
        }
    }
}
