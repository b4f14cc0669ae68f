// Stands in for the "AppIds" native library, which can't load on the JVM: loads nothing and hands
// out no real key (the promo database password and the translation server key are empty; neither the
// SQLCipher stand-in nor the translation server's stand-in checks them; the lead service's account and
// client credentials are made-up words, which stubs/marketoserver takes like any other). The billing
// key is the public half of a key pair made here once per sandbox (the program reads it into static
// fields once): only a test's paid billing service signs with its private half.
package com.mitavik.mobile.textgrabber.app.data.keys;

import android.util.Base64;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ThirdPartyApiKeysImpl.class)
public class ShadowThirdPartyApiKeysImpl {
    public static final KeyPair BILLING_KEYS = billingKeys();

    private static KeyPair billingKeys() {
        try {
            return KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected String getBillingPublicKeyNative() {
        return Base64.encodeToString(BILLING_KEYS.getPublic().getEncoded(), Base64.NO_WRAP);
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
