// Stands in for the "AppIds" native library, which can't load on the JVM: loads nothing and hands
// out no real key (the promo database password and the translation server key are empty; neither the
// SQLCipher stand-in nor the translation server's stand-in checks them; the lead service's account and
// client credentials are made-up words, which stubs/marketoserver takes like any other).
package com.mitavik.mobile.textgrabber.app.data.keys;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ThirdPartyApiKeysImpl.class)
public class ShadowThirdPartyApiKeysImpl {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String getPromoDatabasePasswordNative() {
        return "";
    }

    @Implementation
    protected String getMarketoMunchkinIdNative() {
        return "test";
    }

    @Implementation
    protected String getMarketoClientIdNative() {
        return "test-client";
    }

    @Implementation
    protected String getMarketoClientSecretNative() {
        return "test-secret";
    }

    @Implementation
    protected String getTranslateServerKeyNative() {
        return "";
    }
}
