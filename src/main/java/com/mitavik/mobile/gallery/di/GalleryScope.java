/*
 * Holds one static string that any code in the process can read or replace.
 */
package com.mitavik.mobile.gallery.di;

public final class GalleryScope {

    public static String prefix = "";
}
