/*
 * Declares a final file provider subclass that adds no behaviour of its own. Its companion is a
 * static instance whose constructors do nothing.
 */
package com.mitavik.mobile.textgrabber.app.provider;

import android.support.v4.content.FileProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageFileProvider extends FileProvider {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
