/*
 * Supplies keys and identifiers for outside services and for the promo database. Each getter calls
 * a matching native method from the "AppIds" library, and no value is kept on the Java side.
 */
package com.mitavik.mobile.textgrabber.app.data.keys;

import unnamed.ThirdPartyApiKeys;

public class ThirdPartyApiKeysImpl implements ThirdPartyApiKeys {
    static {
        // Runs once, when the class is first initialized, so the native methods are bound before
        // any getter runs. If the library cannot be loaded, System.loadLibrary throws
        // UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("AppIds");
    }

    public String getBillingPublicKey() {
        return getBillingPublicKeyNative();
    }

    public String getTranslateServerKey() {
        return getTranslateServerKeyNative();
    }

    public String getPromoDatabasePassword() {
        return getPromoDatabasePasswordNative();
    }

    @Override
    public String getMarketoMunchkinId() {
        return getMarketoMunchkinIdNative();
    }

    @Override
    public String getMarketoClientId() {
        return getMarketoClientIdNative();
    }

    @Override
    public String getMarketoClientSecret() {
        return getMarketoClientSecretNative();
    }

    @Override
    public String getPromoRtrDeveloperKey() {
        return getPromoRtrDeveloperKeyNative();
    }

    private native String getBillingPublicKeyNative();
    private native String getTranslateServerKeyNative();
    private native String getPromoDatabasePasswordNative();
    private native String getMarketoMunchkinIdNative();
    private native String getMarketoClientIdNative();
    private native String getMarketoClientSecretNative();
    private native String getPromoRtrDeveloperKeyNative();
}
