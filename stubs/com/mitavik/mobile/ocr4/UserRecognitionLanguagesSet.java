// Stands in for the OCR engine SDK's class of this name, which can't be had.
package com.mitavik.mobile.ocr4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

final class UserRecognitionLanguagesSet extends LinkedHashSet<UserRecognitionLanguage> {
    Collection<UserRecognitionLanguage> getUserRecognitionLanguageCollection() {
        return new ArrayList<>(this);
    }
}
