// Stands in for the OCR engine SDK's class of this name, which can't be had: a quadrangle on the photo.
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Point;

public class MocrTranslationSegment {
    private final Point[] quadrangle = {new Point(), new Point(), new Point(), new Point()};

    public Point getQuadrangleVertex(int index) {
        return new Point(quadrangle[index]);
    }

    public void setQuadrangleVertex(int index, int x, int y) {
        quadrangle[index].set(x, y);
    }
}
