// Stands in for the OCR engine SDK's class of this name, which can't be had: the refusal of a licence.
package com.mitavik.mobile.ocr4;

public class BadLicenseException extends Exception {
    public BadLicenseException() {
    }

    public BadLicenseException(String message) {
        super(message);
    }

    public BadLicenseException(Throwable cause) {
        super(cause);
    }
}
