/*
 * Declares everything a host supplies for the GDPR consent flow. That covers opening the agreement
 * screen and the ads and analytics dialogs, storing both consent flags in one call, and opening
 * the privacy policy. It also provides the texts, links, icons and button colors those screens
 * show.
 */
package com.mitavik.mobile.gdpr;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

public interface GdprConfigurator {

    void showAgreementScreen();

    void showAdsDialog();

    void showAnalyticsDialog();

    void setConsent(boolean isAdsAllowed, boolean isAnalyticsAllowed);

    void openPrivacyPolicy();

    Spanned getAgreementTitle();

    Spanned getAgreementText();

    String getTermsUrl();

    String getPolicyUrl();

    String getButtonText();

    Drawable getAgreementIcon();

    Spanned getDialogMessage();

    Drawable getDialogIcon();

    ColorStateList getButtonTextColor();
}
