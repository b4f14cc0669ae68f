/*
 * Contract for app-wide flags (auto-copy to the buffer, signature key use, and a one-time
 * first-new-item marker), implemented by SharedCommonPreferences.
 */
package unnamed;

public interface CommonPreferences {

    public void setAutoCopyToBuffer(boolean value);

    public void setSignatureKeyUsed(boolean used);

    public boolean isAutoCopyToBufferEnabled();

    public boolean hasUsedSignatureKey();

    public boolean isFirstNewItem();

    public void markFirstNewItemShown();

}
