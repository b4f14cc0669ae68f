// Stands in for the OCR engine SDK's interface of this name, which can't be had.
package com.mitavik.mobile.ocr4;

public interface RecognitionContextHolder {
    void close();
}
