/*
 * Holds an ImageRotation in a mutable field, so every holder of one instance sees each
 * reassignment.
 */
package com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr

data class RotationHolder(
    var rotation: ImageRotation
)
