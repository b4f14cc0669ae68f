// Stands in for what the JVM can't do: on Android a direct byte buffer also has an array, which the recognition
// workers hand to the camera to fill; on the JVM their frame buffer is a heap one (ShadowProcessingThread), taken here.
package com.mitavik.mobile.ocr4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.ByteBuffer;

@Implements(NV21Image.class)
public class ShadowNV21Image {
    @RealObject
    private NV21Image image;

    @Implementation
    protected void __constructor__(ByteBuffer data, int width, int height, int rotation) {
        image.buffer = data;
        image.width = width;
        image.height = height;
        image.orientation = rotation;
    }
}
