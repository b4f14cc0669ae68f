// Stands in for the OCR engine's native memory, which can't be had: a data array's bytes are kept here under the
// handle that create puts in the array's pointer, as the native library does, until free.
package com.mitavik.mobile.ocr4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(DataArray.class)
public class ShadowDataArray {
    private static final Map<Long, ByteArrayOutputStream> ARRAYS = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();
    @RealObject
    private DataArray array;

    /** The bytes of the array at the given pointer. */
    public static byte[] data(long pointerToNativeArray) {
        return ARRAYS.get(pointerToNativeArray).toByteArray();
    }

    @Implementation
    protected boolean create(int arraySize) {
        long handle = HANDLES.incrementAndGet();
        ARRAYS.put(handle, new ByteArrayOutputStream(arraySize));
        ReflectionHelpers.setField(array, "pointerToNativeArray", handle);
        return true;
    }

    @Implementation
    protected void pushChunk(byte[] chunk, int chunkSize) {
        ARRAYS.get(array.getPointerToNativeArray()).write(chunk, 0, chunkSize);
    }

    @Implementation
    protected void free() {
        ARRAYS.remove(array.getPointerToNativeArray());
    }
}
