// Stands in for the OCR engine SDK's class of this name, which can't be had: a quadrangle on the photo
// with its translated text and colours.
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Point;

public class MocrTranslationSegment {
    private final Point[] quadrangle = {new Point(), new Point(), new Point(), new Point()};
    private String translation = "";
    private int textColor;
    private int backgroundColor;

    public String getTranslation() {
        return translation;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Point getQuadrangleVertex(int index) {
        return new Point(quadrangle[index]);
    }

    public void setQuadrangleVertex(int index, int x, int y) {
        quadrangle[index].set(x, y);
    }
}
