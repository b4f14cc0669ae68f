/*
 * Tags each list row as a header or an application entry; the constructors are private, so rows
 * come only from the two factories and the type always matches whether an app is present.
 */
package com.mitavik.mobile.textgrabber.full.model;

public class MitavikAppItem {
    private int mType;
    private MitavikApp mMitavikApp;

    // type 0: header row
    public static MitavikAppItem header() {
        return new MitavikAppItem(0);
    }

    // type 1: application row
    public static MitavikAppItem item(MitavikApp mitavikApp) {
        return new MitavikAppItem(1, mitavikApp);
    }

    private MitavikAppItem(int type) {
        this(type, null);
    }

    private MitavikAppItem(int type, MitavikApp mitavikApp) {
        mType = type;
        mMitavikApp = mitavikApp;
    }

    public int getType() {
        return mType;
    }

    public MitavikApp getMitavikApp() {
        // Returns null for header rows, since header() passes null through the one-argument
        // constructor.
        return mMitavikApp;
    }
}
