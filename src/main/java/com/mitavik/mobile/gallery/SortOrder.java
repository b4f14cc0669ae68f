/*
 * Integer constants for the gallery sort order, checked by lint through the source-only
 * GallerySortOrder annotation; the class itself cannot be instantiated.
 */
package com.mitavik.mobile.gallery;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SortOrder {

	private SortOrder() {

	}

	public static final int GALLERY_SORT_BY_DATE = 0x01;

	public static final int GALLERY_SORT_BY_NAME = 0x00;

	@Retention(RetentionPolicy.SOURCE)
	@IntDef(value = { GALLERY_SORT_BY_DATE, GALLERY_SORT_BY_NAME })
	public @interface GallerySortOrder {}

}
