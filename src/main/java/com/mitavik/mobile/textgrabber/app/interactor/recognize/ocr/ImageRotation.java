/*
 * Names four quarter-turn rotations, each holding its angle as a negative float in degrees; for
 * example, ROTATION_90 holds -90.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr;

/**
 * Image rotation angles, in degrees.
 */
public enum ImageRotation {
    ROTATION_0(0f),
    ROTATION_90(-90f),
    ROTATION_180(-180f),
    ROTATION_270(-270f);

    public final float degrees;

    ImageRotation(float degrees) {
        this.degrees = degrees;
    }
}
