/*
 * Launches the system camera to take a photo into a fixed temporary file, then hands that file's
 * URI and the note id to either cropping or recognition, depending on the crop preference.
 * onCreate starts the camera only on a fresh launch. On re-creation it restores the URI and note
 * id that onSaveInstanceState saved, so the later onActivityResult can still forward them. The
 * activity shows nothing of its own and always finishes when the camera returns, passing the
 * camera's result code back to its caller.
 */
package com.mitavik.mobile.textgrabber;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.mitavik.mobile.push.ui.base.BaseActivity;
import com.mitavik.mobile.textgrabber.utils.PathUtils;
import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;

import java.io.File;
import java.io.IOException;

public class OpenSystemCameraActivity extends BaseActivity {
    private static final String TAG = "OpenSystemCameraActivity";
    private static final String KEY_IMAGE_URI = "KEY_IMAGE_URI";
    private static final String EXTRA_NOTE_ID = "com.mitavik.mobile.opensystemcameraactivity.NOTE_ID";
    /**
     * Sentinel note id used when the launching intent carries none; it is forwarded unchanged to
     * the next screen.
     */
    private static final long INVALID_NOTE_ID = -2147483648L;
    private static final int REQUEST_TAKE_PICTURE = 1;

    private Uri _imageUri;
    private long _noteId;
    /**
     * Guards against forwarding the same capture twice if this instance receives the camera result
     * more than once.
     */
    private boolean _isResultReceived = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate()");

        super.onCreate(savedInstanceState);

        // The camera is opened only on first creation; after re-creation the pending camera result
        // still arrives here, and opening the camera again would start a second capture.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            _noteId = intent.getLongExtra(EXTRA_NOTE_ID, INVALID_NOTE_ID);

            // Open system camera
            openCamera();
        } else {
            _imageUri = savedInstanceState.getParcelable(KEY_IMAGE_URI);
            _noteId = savedInstanceState.getLong(EXTRA_NOTE_ID, INVALID_NOTE_ID);
        }
    }

    private void openCamera() {
        try {
            // Every capture goes to the same capture.jpg and overwrites the previous one; if the
            // directory cannot be created the exception is logged and the activity finishes
            // without opening the camera.
            PathUtils.createTempPhotosDir();
            final String imagePath = PathUtils.getTempPhotosPath();
            File image = new File(imagePath, "capture.jpg");
            _imageUri = Uri.fromFile(image);
        } catch (IOException e) {
            Log.e(TAG, "Failed to save file to SD card", e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this URI instead of returning it
        // in the result intent, which is why onActivityResult ignores data.
        imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, _imageUri);
        this.startActivityForResult(imageIntent, REQUEST_TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "onActivityResult()");

        switch (requestCode) {
            case REQUEST_TAKE_PICTURE :
                if (resultCode == RESULT_OK && !_isResultReceived) {
                    _isResultReceived = true;
                    // Continue with cropping or straight to recognition
                    if (PreferenceUtils.getValue(this, getString(R.string.key_enable_crop))) {
                        CropImageActivity.start(this, _imageUri, _noteId);
                    } else {
                        RecognitionActivity.start(this, _imageUri, _noteId);
                    }
                }
                // The result code is passed on whether or not anything was forwarded, and the
                // activity finishes even when the capture was cancelled.
                setResult(resultCode);
                finish();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The URI must survive re-creation, because this activity can be destroyed while the
        // camera app is in front.
        outState.putParcelable(KEY_IMAGE_URI, _imageUri);
        outState.putLong(EXTRA_NOTE_ID, _noteId);
    }
}
