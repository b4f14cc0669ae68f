// Stands in for the OCR engine SDK's class of this name, which can't be had: a stream that knows its length.
package com.mitavik.mobile.ocr4;

import java.io.FilterInputStream;
import java.io.InputStream;

public class SizedInputStream extends FilterInputStream {
    private final long size;

    public SizedInputStream(InputStream in, long size) {
        super(in);
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
