/*
 * Asks the system camera to write a photo into capture.jpg in the temp photos directory, then
 * hands that file's URI and a note id to the crop or recognition screen and finishes. The output
 * URI is chosen before the camera starts and is kept in saved instance state, because the result
 * intent is never read and this activity may be recreated while the camera is in front. The note
 * id comes from the intent on first creation and from saved state afterwards. Every camera result
 * ends this activity after an analytics event.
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

import java.io.File;
import java.io.IOException;

public class OpenSystemCameraActivity extends BaseActivity {

	private static final String TAG = OpenSystemCameraActivity.class.getSimpleName();

	/**
	 * Integer.MIN_VALUE, widened to long, marks a missing note id.
	 */
	private long _noteId;

	/**
	 * Set in openCamera before the camera starts, or restored from saved state; onActivityResult
	 * relies on it, not on the returned intent.
	 */
	private Uri _imageUri;

	private boolean _isResultReceived = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		Log.v(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			_noteId = getIntent().getLongExtra("com.mitavik.mobile.opensystemcameraactivity.NOTE_ID", Integer.MIN_VALUE);
			openCamera();
		} else {
			_imageUri = (Uri) savedInstanceState.getParcelable("KEY_IMAGE_URI");
			_noteId = savedInstanceState.getLong("com.mitavik.mobile.opensystemcameraactivity.NOTE_ID", Integer.MIN_VALUE);
		}
	}

	private void openCamera() {
		try {
			// If the directory cannot be created, the result is set to cancelled and the camera is
			// never launched.
			PathUtils.createTempPhotosDir();
			String tempPath = PathUtils.getTempPhotosPath();
			File captureFile = new File(tempPath, "capture.jpg");
			_imageUri = Uri.fromFile(captureFile);
		} catch (IOException e) {
			Log.e(TAG, "Failed to save file to SD card", e);
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to this file rather than returning it
		// in the result.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, _imageUri);
		AnalyticsUtils.trackScreen(R.string.gat_sc_camera);
		startActivityForResult(cameraIntent, 1);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		Log.v(TAG, "onActivityResult()");
		switch (requestCode) {
			case 1:
				// Only the first RESULT_OK starts the next screen; a cancelled capture starts
				// nothing.
				if ((resultCode == RESULT_OK) && !_isResultReceived) {
					_isResultReceived = true;
					final boolean isCropEnabled = PreferenceUtils.getValue(this,
							getString(R.string.key_enable_crop));
					if (isCropEnabled) {
						CropImageActivity.start(this, _imageUri, _noteId);
					} else {
						RecognitionActivity.start(this, _imageUri, _noteId);
					}
				}
				// Tracked for every result code, cancellations included, with the label re-reading
				// the crop preference.
				AnalyticsUtils.trackEvent(
						R.string.gat_ec_user
						, R.string.gat_ea_took_photo
						, PreferenceUtils.getValue(this, getString(R.string.key_enable_crop)) ? "Crop On" : "Crop Off"
				);
				// The camera's result code is passed straight back to the caller.
				setResult(resultCode);
				finish();
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("KEY_IMAGE_URI", _imageUri);
		outState.putLong("com.mitavik.mobile.opensystemcameraactivity.NOTE_ID", _noteId);
	}
}
