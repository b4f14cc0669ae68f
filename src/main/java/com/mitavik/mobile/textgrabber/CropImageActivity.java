/*
 * Lets the user rotate and crop an image before text recognition and then hands the crop to
 * RecognitionActivity. The image URI arrives through start() or an ACTION_SEND image share.
 * initialize reads the URI, note id and crop settings from the intent or from saved state. Each
 * onResume asks RecognitionContext to load the image asynchronously, and the callbacks feed
 * dispatchImageLoaded and then setupCrop, which shows the bitmap and enables the read menu item.
 * The rotate buttons replace the shared Preview bitmap with a rotated copy and move the crop
 * rectangle to match. The read item writes the crop into RecognitionContext's Preview before
 * recognition starts.
 */
package com.mitavik.mobile.textgrabber;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mitavik.mobile.crop.CropView;
import com.mitavik.mobile.push.ui.base.BaseSherlockFragmentActivity;
import com.mitavik.mobile.textgrabber.ui.dialog.InfoDialogFragment;
import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;
import com.mitavik.mobile.textgrabber.utils.Preview;
import com.mitavik.mobile.textgrabber.utils.StyleHelper;

public class CropImageActivity extends BaseSherlockFragmentActivity implements RecognitionContext.LoadImageCallback,
        InfoDialogFragment.InfoDialogListener {

    private static final String TAG = "CropImageActivity";

    /**
     * These keys serve both as intent extras and as saved-state Bundle keys; EXTRA_FIXED carries
     * the value of _cropUnfixed.
     */
    private static final String EXTRA_IMAGE_URI = "com.mitavik.mobile.textgrabber.IMAGE_URI";
    private static final String EXTRA_NOTE_ID = "com.mitavik.mobile.textgrabber.NOTE_ID";
    private static final String EXTRA_CROP_RECT = "com.mitavik.mobile.textgrabber.CROP_RECT";
    private static final String EXTRA_FIXED = "com.mitavik.mobile.textgrabber.FIXED";
    private static final String EXTRA_CROP_ANGLE = "com.mitavik.mobile.textgrabber.CROP_ANGLE";

    /**
     * setupCrop checks for a fragment with TAG_LOAD_IMAGE_ERROR so no image is shown behind the
     * load-error dialog; onInfoDialogOk starts recognition only for TAG_CROP_ERROR.
     */
    private static final String TAG_LOAD_IMAGE_ERROR = "com.mitavik.mobile.textgrabber.LOAD_IMAGE_ERROR";
    private static final String TAG_CROP_ERROR = "com.mitavik.mobile.textgrabber.CROP_ERROR";

    // Note id used when none was passed in
    private static final long NEW_NOTE_ID = Integer.MIN_VALUE;

    public static void start(Context context, Uri imageUri, long noteId) {
        Intent intent = new Intent(context, CropImageActivity.class)
                .putExtra(EXTRA_IMAGE_URI, imageUri).putExtra(EXTRA_NOTE_ID, noteId);
        context.startActivity(intent);
    }

    /**
     * Crop in bitmap pixel coordinates: restored from saved state, re-read from the view before
     * saving or rotating, and passed to CropView.setCrop.
     */
    private Rect _cropRect = null;
    private Preview _preview = null;
    private CropView _imageView;
    private boolean _isImageLoaded = false;
    /**
     * Passed negated as the second argument of setCrop; stored both in the preference under
     * key_crop_state on pause and in the saved state.
     */
    private boolean _cropUnfixed = true;
    /**
     * Manual rotation read back from the Preview after each rotate; dispatchImageLoaded reapplies
     * it to a freshly loaded Preview, so turns survive recreation.
     */
    private int _cropAngle = 0;
    private Uri _imageUri;
    private long _noteId;
    private final MenuItem.OnMenuItemClickListener _menuItemListener = new MenuItem.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Log.d(TAG, "onMenuItemClick");
            final int itemId = item.getItemId();
            switch (itemId) {
            case R.id.menuitem_read:
                // Touch is locked and the crop is read from the view before its bitmap is cleared
                // and the activity finishes.
                _imageView.setTouchLock(true);
                Rect cropRectangle = _imageView.getCrop();
                RecognitionContext.getInstance().getPreview().setCropRect(cropRectangle);
                _imageView.setBitmap(null);
                RecognitionActivity.start(CropImageActivity.this, _imageUri, _noteId);
                finish();
                break;

            default:
                return false;
            }
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        // initialize fails only when no image URI was found; the activity then finishes without a
        // layout, so _imageView stays null.
        if (!initialize(savedInstanceState)) {
            Log.w(TAG, "Failed to initialize activity");
            finish();
        } else {
            setContentView(R.layout.crop_image_activity);
            StyleHelper.setBackground(getWindow(), this, R.drawable.background_dark);

            setupActionbar();
            setupViews();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The bitmap is dropped and reloaded on every resume; onPause cancels any load still
        // pending.
        _imageView.setBitmap(null);

        loadImage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.v(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(outState);

        outState.putParcelable(EXTRA_IMAGE_URI, _imageUri);
        // The crop is taken from the view at save time so the latest user drag is kept.
        _cropRect = _imageView.getCrop();
        outState.putParcelable(EXTRA_CROP_RECT, _cropRect);
        outState.putBoolean(EXTRA_FIXED, _cropUnfixed);
        outState.putLong(EXTRA_NOTE_ID, _noteId);
        outState.putInt(EXTRA_CROP_ANGLE, _cropAngle);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancelling here stops a load from completing while the activity is paused.
        RecognitionContext.cancelGetImage();
        PreferenceUtils.setValue(this, getString(R.string.key_crop_state), _cropUnfixed);
    }

    private void setupViews() {
        _imageView = (CropView) findViewById(R.id.imageView);

        findViewById(R.id.buttonLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate(-90);
            }
        });
        findViewById(R.id.buttonRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate(90);
            }
        });

        // Match the bottom bar height to the action bar height
        TypedValue typedValue = new TypedValue();
        // actionBarSize resolves to a complex dimension, converted to whole pixels for the current
        // display.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            LinearLayout layout = (LinearLayout) findViewById(R.id.crop_bottom_layout);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            params.height = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }

    }

    /**
     * Rotates by angle, which the buttons pass as 90 or -90. The bitmap copy is made with the pure
     * rotation; the translation is appended afterwards and affects only the crop mapping. Example:
     * a 400x300 image turned 90 becomes 300x400; rotation maps (x,y) to (-y,x), so crop
     * (10,20,110,70) becomes (-70,10,-20,110), and shifting by the new width 300 gives
     * (230,10,280,110).
     */
    private void rotate(int angle) {
        if (_isImageLoaded || null == _imageView) {
            Matrix matrix = new Matrix();

            matrix.postRotate(angle);
            _preview.setManualCropRotation(angle);
            Bitmap image = _preview.getPreviewBitmap();
            if (null != image) {
                // createBitmap with a rotation matrix returns a new bitmap with swapped width and
                // height, placed at the origin.
                image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);

                _cropRect = _imageView.getCrop();
                if (_cropRect != null) {
                    RectF rectf = new RectF(_cropRect);

                    // Shift the rotated crop rectangle back into the image bounds
                    switch (angle) {
                    case 90:
                        matrix.postTranslate(image.getWidth(), 0);
                        break;
                    case -90:
                        matrix.postTranslate(0, image.getHeight());
                        break;
                    }
                    matrix.mapRect(rectf);

                    // The float-to-int casts truncate toward zero.
                    _cropRect = new Rect((int) rectf.left, (int) rectf.top, (int) rectf.right, (int) rectf.bottom);
                }

                // The value reported by the Preview, not the step just applied, becomes the saved
                // angle.
                _cropAngle = _preview.getManualCropRotation();
                _preview.setPreviewBitmap(image);
                setupCrop(image);
            }
        }
    }

    /**
     * invalidateOptionsMenu on Activity needs API 11, hence the Honeycomb target annotation.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setupCrop(Bitmap image) {
        if (!isFragmentOn(TAG_LOAD_IMAGE_ERROR)) {
            _imageView.setBitmap(image);
            // setCrop is skipped for a recycled bitmap, but the image still counts as loaded.
            if (!image.isRecycled()) {
                _imageView.setCrop(_cropRect, !_cropUnfixed);
            }
            _isImageLoaded = true;
            _imageView.postInvalidate();

            // Rebuilding the menu runs onPrepareOptionsMenu, which enables the read item now that
            // _isImageLoaded is true.
            invalidateOptionsMenu();
        }
    }

    private void setupActionbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_crop);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.crop, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The listener is attached on every prepare, and the item stays disabled until an image
        // has been shown.
        MenuItem menuItemRead = menu.findItem(R.id.menuitem_read);
        menuItemRead.setOnMenuItemClickListener(_menuItemListener);
        menuItemRead.setEnabled(_isImageLoaded);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.d(TAG, "onOptionsItemSelected");
        boolean handled = true;
        final int itemId = item.getItemId();

        switch (itemId) {
        case android.R.id.home:
            if (null != _imageView) {
                _imageView.setBitmap(null);
            }
            // On API 16 and above Up navigates to the parent activity; older versions fall back to
            // Back.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                NavUtils.navigateUpFromSameTask(this);
            } else {
                onBackPressed();
            }
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private boolean initialize(Bundle savedInstanceState) {

        // A null Bundle means a fresh start, so values come from the intent and preferences rather
        // than saved state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            _imageUri = intent.getParcelableExtra(EXTRA_IMAGE_URI);

            // A shared image replaces any URI from EXTRA_IMAGE_URI; other share types keep it.
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                if (type.startsWith("image/")) {
                    _imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                }
            }

            _cropUnfixed = PreferenceUtils.getValue(this, getString(R.string.key_crop_state));
            // Without an EXTRA_NOTE_ID the note id becomes NEW_NOTE_ID.
            _noteId = intent.getLongExtra(EXTRA_NOTE_ID, NEW_NOTE_ID);
        } else {
            _imageUri = savedInstanceState.getParcelable(EXTRA_IMAGE_URI);
            _cropRect = savedInstanceState.getParcelable(EXTRA_CROP_RECT);
            _cropUnfixed = savedInstanceState.getBoolean(EXTRA_FIXED);
            _noteId = savedInstanceState.getLong(EXTRA_NOTE_ID, NEW_NOTE_ID);
            _cropAngle = savedInstanceState.getInt(EXTRA_CROP_ANGLE);
        }
        return _imageUri != null;
    }

    @Override
    public void onImageLoaded(Preview preview) {
        dispatchImageLoaded(preview);
    }

    @Override
    public void onErrorLoadingImage() {
        createDialog(getResources().getString(R.string.error_loading_image), TAG_LOAD_IMAGE_ERROR);
    }

    private void loadImage() {
        Uri uri = _imageUri;
        RecognitionContext.getImage(uri, this);
    }

    /**
     * A null Preview or one without a bitmap is treated like a failed load and shows the error
     * dialog.
     */
    private void dispatchImageLoaded(Preview preview) {
        Log.v(TAG, "dispatchImageLoaded()");
        _preview = preview;
        if (_preview != null && !_preview.isBitmapNull()) {
            // The saved angle is set before the bitmap is shown, so rotate() later reads back a
            // consistent value.
            _preview.setManualCropRotation(_cropAngle);
            setupCrop(_preview.getPreviewBitmap());
        } else {
            createDialog(getResources().getString(R.string.error_loading_image), TAG_LOAD_IMAGE_ERROR);
        }
    }

    @Override
    public void onInfoDialogOk(DialogFragment dialogFragment) {
        // Either dialog closes the activity; only the crop error first starts recognition on the
        // uncropped image.
        if (dialogFragment.getTag().equals(TAG_CROP_ERROR)) {
            _imageView.setBitmap(null);

            RecognitionActivity.start(this, _imageUri, _noteId);
        }
        finish();
    }

    /**
     * An existing dialog with the same tag is removed so only one remains; committing with state
     * loss lets a load callback that arrives after onSaveInstanceState still show it.
     */
    private void createDialog(String message, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        InfoDialogFragment dialog = InfoDialogFragment.newInstance(R.string.dialog_error, message);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.add(dialog, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private boolean isFragmentOn(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag) != null;
    }
}
