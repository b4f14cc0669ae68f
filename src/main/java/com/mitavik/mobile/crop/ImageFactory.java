/*
 * Reads an image's pixel dimensions from a content Uri without decoding its pixels, and frees
 * bitmaps on request. Width and height are swapped when the EXIF orientation says the image is
 * stored turned by a quarter turn.
 */
package com.mitavik.mobile.crop;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mitavik.mobile.crop.units.CropSize;
import com.mitavik.mobile.utils.StreamUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageFactory {

	private static final String TAG = "ImageFactory";

	@Nullable
	public static CropSize getImageSize(@NonNull Context context, @NonNull Uri uri) {
		InputStream inputStream = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			inputStream = resolver.openInputStream(uri);
			if (inputStream != null) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Only the header is parsed, so outWidth and outHeight are filled without
				// allocating the bitmap.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(inputStream, null, options);
				int orientation = 0;
				try {
					ExifInterface exif = new ExifInterface(uri.getPath());
					orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
				} catch (IOException e) {
					Log.e(TAG, "Failed to extract EXIF orientation.", e);
				}
				// EXIF orientations 5 to 8 are the transposed, transversed and 90 or 270 degree
				// cases, so a stored 4000x3000 image yields a CropSize of 3000x4000. A failed EXIF
				// read leaves the value at 0 and keeps the stored order.
				if (orientation >= 5 && orientation <= 8) {
					return new CropSize(options.outHeight, options.outWidth);
				} else {
					return new CropSize(options.outWidth, options.outHeight);
				}
			}
		} catch (FileNotFoundException e) {
			Log.e(TAG, "File " + uri + " is not found.", e);
		} catch (IOException e) {
			Log.e(TAG, "Failed to extract EXIF orientation.", e);
		} finally {
			StreamUtils.close(inputStream);
		}
		// Reached when the resolver returns no stream or when opening the stream fails.
		return null;
	}

	public static void destroy(@Nullable Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
}
