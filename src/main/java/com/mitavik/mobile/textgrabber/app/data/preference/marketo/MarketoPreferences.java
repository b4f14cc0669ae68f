/*
 * Declares stored Marketo state: a token setter, a device UUID, and a subscribed flag.
 */
package com.mitavik.mobile.textgrabber.app.data.preference.marketo;

import java.util.UUID;

public interface MarketoPreferences {

    void setMarketoToken(String token);

    UUID getDeviceUuid();

    void setMarketoSubscribed(boolean subscribed);

    boolean isMarketoSubscribed();
}
