// Stands in for the OCR engine's native licence call, which can't be had: it refuses every licence.
package com.mitavik.mobile.ocr4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(License.class)
public class ShadowLicense {
    @Implementation
    protected static boolean nativeSetLicenseData(Object licenceClassObject, long pointerToNativeArray, String domain) {
        return false;
    }
}
