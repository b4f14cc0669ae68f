// Stands in for the OCR engine SDK's enum of this name, which can't be had; business cards aren't recognised here.
package com.mitavik.mobile.ocr4.layout;

public enum MocrBcrComponentType {
    Unknown
}
