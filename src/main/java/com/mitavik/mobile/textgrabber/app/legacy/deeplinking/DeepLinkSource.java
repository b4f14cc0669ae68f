/*
 * Deep-link origins assigned by DeepLinkParamsHandler before dispatch.
 */
package com.mitavik.mobile.textgrabber.app.legacy.deeplinking;

public enum DeepLinkSource {
    ONESIGNAL, BRANCH, UNKNOWN, NONE
}
