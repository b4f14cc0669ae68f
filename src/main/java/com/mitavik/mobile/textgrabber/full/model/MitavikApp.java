/*
 * Holds one application entry: an icon resource id, a display name and a package name, all set
 * once in the constructor and only read back.
 */
package com.mitavik.mobile.textgrabber.full.model;

public class MitavikApp {
    private int mIconRes;
    private String mName;
    private String mPackageName;


    public MitavikApp(int iconRes, String name, String packageName) {
        mIconRes = iconRes;
        mName = name;
        mPackageName = packageName;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public String getName() {
        return mName;
    }

    public String getPackageName() {
        return mPackageName;
    }

}
