/*
 * Holds a permission name constant for code that refers to it.
 */
package com.mitavik.mobile.textgrabber.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.mitavik.mobile.textgrabber.full.permission.C2D_MESSAGE";
    }
}
