// Stands in for the OCR engine SDK's class of this name, which can't be had: the failure of a recognition.
package com.mitavik.mobile.ocr4;

public class RecognitionFailedException extends Exception {
}
