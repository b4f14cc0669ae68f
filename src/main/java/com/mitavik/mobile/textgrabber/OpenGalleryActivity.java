/*
 * Lets the user pick an image from the gallery, hands it on for cropping or recognition, and then
 * finishes. The picker opens only on first creation. The chosen URI, after an extra loading step
 * for one photo provider, goes to CropImageActivity or RecognitionActivity together with the note
 * id from the launching intent. The picker's result code is passed back to the caller.
 */
package com.mitavik.mobile.textgrabber;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.mitavik.mobile.push.ui.base.BaseActivity;
import com.mitavik.mobile.textgrabber.database.Note;
import com.mitavik.mobile.textgrabber.utils.PathUtils;
import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;
import com.mitavik.mobile.textgrabber.utils.Preview;

public class OpenGalleryActivity extends BaseActivity {

	/**
	 * Fixed file path built from the temporary photos directory when the class is loaded.
	 */
	public static final String COPY_GALLERY_IMAGE_PATH = PathUtils.getTempPhotosPath() + "/copy_pic_gallery.jpg";

	/**
	 * Note the picked image belongs to, taken from the intent or saved state; Note.INVALID_NOTE_ID
	 * when absent.
	 */
	private long _noteId;

	private boolean _isResultReceived = false;

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v("OpenGalleryActivity", "onCreate()");
		super.onCreate(savedInstanceState);
		// The picker is launched only on first creation; after recreation only the note id is
		// restored, and the pending picker result still arrives in onActivityResult.
		if (savedInstanceState == null) {
			_noteId = getIntent().getLongExtra("com.mitavik.mobile.opengalleryactivity.NOTE_ID", Note.INVALID_NOTE_ID);

			openPhotoGallery();
		} else {
			_noteId = savedInstanceState.getLong("com.mitavik.mobile.opengalleryactivity.NOTE_ID", Note.INVALID_NOTE_ID);
		}
	}


	private void openPhotoGallery()
	{
		final Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 1);
	}


	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		Log.v("OpenGalleryActivity", "onActivityResult()");
		switch (requestCode) {

			case 1:
				// Only the first successful result is handled; a cancelled or failed pick passes
				// its result code back and finishes at once.
				if (resultCode == RESULT_OK &&  !_isResultReceived) {
					_isResultReceived = true;

					final Uri imageUri = data.getData();
					// Images from this provider are loaded through RecognitionContext first, and
					// the loaded preview's URI is used instead. If loading fails, the activity
					// finishes as cancelled.
					if (isNewGooglePhotosUri(imageUri)) {
						RecognitionContext.getImage(imageUri, new RecognitionContext.LoadImageCallback() {
							@Override
							public void onImageLoaded(Preview result) {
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
					break;
				}else {
					setResult(resultCode);
					finish();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}


	private static boolean isNewGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.contentprovider".equals(uri.getAuthority());
	}


	/**
	 * The crop preference chooses the next screen, which receives the URI and the note id. This
	 * activity then finishes with the picker's result code, so the started screen takes over.
	 */
	private void startRecognize(final Uri imageUri, final int resultCode) {
		final boolean enableCrop = PreferenceUtils.getValue(this, getString(R.string.key_enable_crop));
		if (enableCrop) {
			CropImageActivity.start(this, imageUri, _noteId);
		} else {
			RecognitionActivity.start(this, imageUri, _noteId);
		}

		setResult(resultCode);
		finish();
	}


	/**
	 * Keeps the note id so onCreate can restore it without reopening the picker.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("com.mitavik.mobile.opengalleryactivity.NOTE_ID", _noteId);
	}
}
