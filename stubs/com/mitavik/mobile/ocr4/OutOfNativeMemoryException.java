// Stands in for the OCR engine SDK's class of this name, which can't be had.
package com.mitavik.mobile.ocr4;

public class OutOfNativeMemoryException extends Exception {
}
