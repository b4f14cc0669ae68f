// Stands in for the OCR engine SDK's class of this name, which can't be had: the part of an image to search, as rectangles.
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Collection;

public class MocrImageRegion {
    private final ArrayList<Rect> rects;

    public MocrImageRegion(Collection<Rect> rects) {
        this.rects = new ArrayList<>(rects);
    }

    public Collection<Rect> getRects() {
        return rects;
    }
}
