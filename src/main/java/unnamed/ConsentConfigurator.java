/*
 * Contract the host app implements to supply the consent screen's texts, logo, icons and button
 * tint, and to receive callbacks when the user picks analytics or ads, saves consent, finishes, or
 * opens the policy.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

public interface ConsentConfigurator {
    Spanned getDescriptionText();

    Spanned getFooterText();

    Drawable getLogoDrawable();

    void onAdsSelected();

    void onAnalyticsSelected();

    void onConsentFinished();

    void onConsentSaved();

    void onPolicyOpened();

    String getTitleText();

    Drawable getAcceptIcon();

    ColorStateList getButtonTint();

    String getAcceptText();

    String getDeclineText();

    Spanned getPolicyText();
}
