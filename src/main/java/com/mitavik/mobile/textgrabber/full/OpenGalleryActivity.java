/*
 * Opens the system image picker and forwards the chosen image, together with a note id, to either
 * the crop screen or the recognition screen, then finishes. The note id comes from the launching
 * intent on first creation and from saved state after recreation. The picker is launched only when
 * there is no saved state, so a recreated activity waits for the pending result instead of opening
 * a second picker. Images from the Google Photos content provider are first loaded through
 * RecognitionContext.getImage, and the loaded preview's URI is forwarded instead of the original
 * one.
 */
package com.mitavik.mobile.textgrabber.full;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.mitavik.mobile.push.ui.base.BaseActivity;
import com.mitavik.mobile.textgrabber.full.utils.AnalyticsUtils;
import com.mitavik.mobile.textgrabber.full.utils.PathUtils;
import com.mitavik.mobile.textgrabber.full.utils.PreferenceUtils;
import com.mitavik.mobile.textgrabber.full.utils.Preview;

public class OpenGalleryActivity extends BaseActivity {

	/**
	 * Fixed file name inside the temp photos directory, built once when the class is loaded.
	 */
	public static final String COPY_GALLERY_IMAGE_PATH = PathUtils.getTempPhotosPath()
			+ "/copy_pic_gallery.jpg";

	/**
	 * Falls back to Integer.MIN_VALUE when the extra or saved value is absent, widened to long.
	 */
	private long _noteId;

	/**
	 * Guards against acting on a second RESULT_OK delivery, which would start the next screen
	 * twice.
	 */
	private boolean _isResultReceived = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		Log.v("OpenGalleryActivity", "onCreate()");
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			_noteId = getIntent().getLongExtra("com.mitavik.mobile.opengalleryactivity.NOTE_ID", Integer.MIN_VALUE);
			openPhotoGallery();
		} else {
			_noteId = savedInstanceState.getLong("com.mitavik.mobile.opengalleryactivity.NOTE_ID", Integer.MIN_VALUE);
		}
	}

	private void openPhotoGallery() {
		AnalyticsUtils.trackScreen(R.string.gat_sc_photos);
		final Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 1 must match the case handled in onActivityResult.
		startActivityForResult(photoPickerIntent, 1);
	}

	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		Log.v("OpenGalleryActivity", "onActivityResult()");
		switch (requestCode) {
			case 1:
				// A cancelled pick, or any repeated delivery, passes the result code back to the
				// caller and closes this screen.
				if ((resultCode == RESULT_OK) && !_isResultReceived) {
					_isResultReceived = true;
					final Uri imageUri = data.getData();
					// Images from Google Photos are loaded asynchronously first; this activity
					// finishes only from inside the callback, either by forwarding or by
					// cancelling.
					if (isNewGooglePhotosUri(imageUri)) {
						RecognitionContext.getImage(imageUri, new RecognitionContext.LoadImageCallback() {

							@Override
							public void onImageLoaded(final Preview result) {
								startRecognize(result.getImageUri(), resultCode);
							}

							@Override
							public void onErrorLoadingImage() {
								setResult(RESULT_CANCELED);
								finish();
							}
						});
					} else {
						startRecognize(imageUri, resultCode);
					}
				} else {
					setResult(resultCode);
					finish();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	/**
	 * Comparing against the literal means a URI with a null authority simply yields false.
	 */
	private static boolean isNewGooglePhotosUri(final Uri uri) {
		return "com.google.android.apps.photos.contentprovider".equals(uri.getAuthority());
	}

	/**
	 * The crop preference selects the next screen; this activity then finishes, passing the
	 * received RESULT_OK back to its caller.
	 */
	private void startRecognize(final Uri imageUri, final int resultCode) {
		boolean isCropEnabled = PreferenceUtils.getValue(this,
				getString(R.string.key_enable_crop));

		if (isCropEnabled) {
			CropImageActivity.start(this, imageUri, _noteId);
		} else {
			RecognitionActivity.start(this, imageUri, _noteId);
		}
		setResult(resultCode);
		finish();
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// The note id is the only state kept, because the picker is not relaunched after
		// recreation.
		outState.putLong("com.mitavik.mobile.opengalleryactivity.NOTE_ID", _noteId);
	}
}
