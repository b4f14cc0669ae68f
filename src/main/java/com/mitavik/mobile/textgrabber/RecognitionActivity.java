/*
 * Shows the captured image with its crop region and runs OCR on it through RecognitionService. On
 * success it opens TextWorkingActivity with a Note built from the recognized text and the incoming
 * note id. onStart asks RecognitionContext for the image, and the LoadImageCallback methods pass
 * it to dispatchImageLoaded, which calls startRecognition. startRecognition checks the free-save
 * limit and language availability, then starts the service with a one-shot PendingIntent whose
 * reply comes back to onActivityResult. Progress arrives as broadcasts, and _isRecognizing and the
 * progress value survive re-creation so a restart does not launch a second recognition.
 */
package com.mitavik.mobile.textgrabber;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;

import com.mitavik.mobile.ocr4.Engine;
import com.mitavik.mobile.ocr4.ImageLoadingFailedException;
import com.mitavik.mobile.ocr4.RecognitionFailedException;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.push.ui.base.BaseSherlockFragmentActivity;
import com.mitavik.mobile.textgrabber.database.Note;
import com.mitavik.mobile.textgrabber.licensing.FeatureLimiter;
import com.mitavik.mobile.textgrabber.licensing.FreeSavesManager;
import com.mitavik.mobile.textgrabber.ui.dialog.ConfirmDialogFragment;
import com.mitavik.mobile.textgrabber.ui.dialog.InfoDialogFragment;
import com.mitavik.mobile.textgrabber.ui.widget.RegionImageView;
import com.mitavik.mobile.textgrabber.ui.widget.VerticalProgressBar;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;
import com.mitavik.mobile.textgrabber.utils.Preview;
import com.mitavik.mobile.textgrabber.utils.StyleHelper;

import java.util.Set;

public class RecognitionActivity extends BaseSherlockFragmentActivity implements RecognitionContext.LoadImageCallback,
        FeatureLimiter.Limitable, ConfirmDialogFragment.ConfirmDialogListener, InfoDialogFragment.InfoDialogListener{

    private static final String TAG = "RecognitionActivity";
    private static final String EXTRA_IMAGE_URI = "com.mitavik.mobile.textgrabber.IMAGE_URI";
    private static final String EXTRA_IS_RECOGNIZING = "com.mitavik.mobile.textgrabber.IS_RECOGNIZING";
    private static final String EXTRA_RECOGNITION_PROGRESS = "com.mitavik.mobile.textgrabber.RECOGNITION_PROGRESS";
    private static final String EXTRA_NOTE_ID = "com.mitavik.mobile.textgrabber.NOTE_ID";
    /**
     * Key under which the service's successful result carries the recognized text.
     */
    private static final String EXTRA_EDIT_TEXT = "com.mitavik.mobile.textgrabber.EDIT_TEXT_BUNDLES";
    /**
     * Default note id when the intent or saved state has none; the resulting Note is built with
     * this value.
     */
    private static final long INVALID_NOTE_ID = -2147483648L;
    /**
     * Request code given to createPendingResult; the service's reply reaches onActivityResult
     * under this code.
     */
    private static final int REQUEST_RECOGNITION_RESULT = 0;

    protected static final String ACTION_RECOGNITION = "com.mitavik.mobile.textgrabber.RECOGNITION";
    public static final String ACTION_RECOGNITION_PROGRESS = "com.mitavik.mobile.textgrabber.action.RECOGNITION_PROGRESS";
    public static final String ACTION_STOP_RECOGNITION = "com.mitavik.mobile.textgrabber.action.STOP_RECOGNITION";

    public static final String EXTRA_EXCEPTION = "com.mitavik.mobile.textgrabber.EXCEPTION";
    public static final String EXTRA_RECOGNITION_PROGRESS_DATA = "com.mitavik.mobile.textgrabber.RECOGNITION_PROGRESS";

    private RegionImageView _imagePreview;
    private VerticalProgressBar _progressBar;

    private BroadcastReceiver _progressReceiver;

    private Uri _imageUri;
    private long _noteId;
    /**
     * _isLimited is set through limitFeatures and unlimitFeatures; while it is true, starting
     * recognition needs a free save, and each non-empty result uses one up.
     */
    private boolean _isRecognizing, _isLimited = false;
    private RecognitionLanguage _language;
    /**
     * Last progress value seen, kept so the bar can be restored after re-creation.
     */
    private int _recognitionProgress;

    public static void start(Context context, Uri imageUri, long noteId) {
        final Intent intent = new Intent(ACTION_RECOGNITION)
            .putExtra(EXTRA_IMAGE_URI, imageUri)
            .putExtra(EXTRA_NOTE_ID, noteId);
        // Restricting the implicit ACTION_RECOGNITION intent to this package keeps other apps'
        // activities from receiving the image URI.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The indeterminate progress feature must be requested before any content is set, so this
        // precedes super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        // Without an image URI there is nothing to show or recognize, so the activity finishes
        // before inflating its layout.
        if (!initialize(savedInstanceState)) {
            Log.w(TAG, "Failed to initialize activity");
            finish();
        } else {
            setSupportProgressBarIndeterminateVisibility(true);
            setContentView(R.layout.recognition_view);
            setupViews();
            setupActionbar();
        }
    }

    private void setupActionbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_recognition);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean isHandled;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Above API 15, navigateUpFromSameTask goes to the declared parent; older versions
                // fall back to back navigation.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    NavUtils.navigateUpFromSameTask(this);
                } else {
                    onBackPressed();
                }
                isHandled = true;
                break;

            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }

        return isHandled;
    }

    @Override
    protected void onStart() {
        Log.v(TAG, "onStart()");

        super.onStart();

        // Runs on every start; RecognitionContext answers at once from its cached preview when the
        // URI matches and the bitmap is still present, so returning to the screen does not reload
        // the file.
        loadImage();

        // A new receiver is made on each start and unregistered in onStop, so progress reaches the
        // UI only while the activity is visible.
        _progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.v(TAG, "onReceive(" + intent + ")");
                // A broadcast without the extra sets the bar to 0.
                int value = intent.getIntExtra(EXTRA_RECOGNITION_PROGRESS, 0);
                dispatchRecognitionProgress(value);
            }
        };
        registerReceiver(_progressReceiver, new IntentFilter(ACTION_RECOGNITION_PROGRESS));
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop()");

        super.onStop();

        if (_progressReceiver != null) {
            unregisterReceiver(_progressReceiver);
        }

        // Recognition is stopped only when the activity is really finishing, not when it is merely
        // stopped for rotation or another activity, so a running job survives re-creation.
        if (isFinishing()) {
			stopRecognition();
        }

    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, "onDestroy()");

        super.onDestroy();

        // Cancelling the pending load marks its task cancelled, so onPostExecute skips the
        // callback to this destroyed activity.
        RecognitionContext.cancelGetImage();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.v(TAG, "onSaveInstanceState()");

        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_IMAGE_URI, _imageUri);
        outState.putBoolean(EXTRA_IS_RECOGNIZING, _isRecognizing);
        outState.putInt(EXTRA_RECOGNITION_PROGRESS, _recognitionProgress);
        outState.putLong(EXTRA_NOTE_ID, _noteId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_RECOGNITION_RESULT :
                // The service is stopped as soon as any reply arrives, whether success, failure or
                // cancellation.
                RecognitionService.stop(getApplicationContext());

                if (resultCode == RESULT_OK) {
                    final CharSequence text = data.getCharSequenceExtra(EXTRA_EDIT_TEXT);
                    dispatchRecognitionSucceeded(text);
                } else {
                    // A non-OK reply with an exception class name means failure and shows an
                    // error; a reply without one means cancellation and just closes the screen.
                    if (data.hasExtra(EXTRA_EXCEPTION)) {
                        final String exceptionClassName = data.getStringExtra(EXTRA_EXCEPTION);
                        dispatchRecognitionFailed(exceptionClassName);
                    } else {
                        dispatchRecognitionCancelled();
                    }
                }
                break;

            default :
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * A fresh launch reads the URI and note id from the intent, with progress 0 and no recognition
     * running; re-creation reads all four values from the saved bundle. Returns false only when no
     * image URI is found.
     */
    private boolean initialize(Bundle state) {
        if (state == null) {
            final Intent intent = getIntent();
            _imageUri = intent.getParcelableExtra(EXTRA_IMAGE_URI);
            _isRecognizing = false;
            _recognitionProgress = 0;
            _noteId = intent.getLongExtra(EXTRA_NOTE_ID, INVALID_NOTE_ID);
        } else {
            _imageUri = state.getParcelable(EXTRA_IMAGE_URI);
            _isRecognizing = state.getBoolean(EXTRA_IS_RECOGNIZING);
            _recognitionProgress = state.getInt(EXTRA_RECOGNITION_PROGRESS, 0);
            _noteId = state.getLong(EXTRA_NOTE_ID, INVALID_NOTE_ID);
        }

        return _imageUri != null;
    }

    private void setupViews() {
        StyleHelper.setBackground(getWindow(), this, R.drawable.background_dark);
        _progressBar = (VerticalProgressBar) findViewById(R.id.progress);
        dispatchRecognitionProgress(_recognitionProgress);
        _imagePreview = (RegionImageView) findViewById(R.id.image_preview);
        // The crop rectangle comes from the shared preview; getInstance throws if
        // RecognitionContext.createInstance has not run.
        _imagePreview.setCropRect(RecognitionContext.getInstance().getPreview().getCropRect());
    }

    private void loadImage() {
        final Uri uri = _imageUri;
        RecognitionContext.getImage(uri, this);
    }

    void dispatchImageLoaded(Bitmap image) {
        Log.v(TAG, "dispatchImageLoaded()");

        // A null bitmap is handled the same way as a load failure and shows the error dialog.
        if (image == null) {
            onErrorLoadingImage();
        } else {
            _imagePreview.setImageBitmap(image);
            _imagePreview.invalidate();

            startRecognition();
        }
    }

    private void startRecognition() {
        // The limit check comes first: if features are limited and no free save is left, the limit
        // dialog is shown and nothing starts.
        if (_isLimited && !FreeSavesManager.checkSaveAvailable(this)) {
            int errorString = R.string.dialog_message_limited_feature;
            errorLimitDialog(getString(errorString));
            return;
        }

        // Because onStart reloads the image and ends here every time, this flag keeps a restart
        // from launching the service again while a job restored from saved state is still running.
        if (!_isRecognizing) {
            Set<RecognitionLanguage> languages = PreferenceUtils.getRecognitionLanguages(this);
            Set<RecognitionLanguage> availableLanguages = Engine.getInstance().getLanguagesAvailableForOcr();
            // The first selected language that the engine cannot recognize stops the start and
            // shows a dialog naming it; with two selected languages where only the second is
            // missing, the dialog names the second.
            for (RecognitionLanguage language : languages) {
                if (!availableLanguages.contains(language)){
                    _language = language;
                    String errorText = getResources().getString(R.string.dialog_language_unavailabel_text);
                    Log.d(TAG, _language.name());
                    // String.format fills the resource text's format specifier with the localized
                    // name looked up for the missing language.
                    errorText = String.format(errorText, getResources().getString(LanguageUtils.languageNamesMap.get(_language)));
                    downloadDialog(errorText);
                    return;
                }
            }

            final Intent intent = new Intent().putExtra(EXTRA_IMAGE_URI, _imageUri);
            // The one-shot pending result can be sent only once; the service uses it to report,
            // and the reply arrives in onActivityResult.
            PendingIntent pendingIntent = createPendingResult(REQUEST_RECOGNITION_RESULT, intent, PendingIntent.FLAG_ONE_SHOT);

            RecognitionService.start(getApplicationContext(), _imageUri, pendingIntent);
            // The flag is set only after the service has started and is saved in
            // onSaveInstanceState.
            _isRecognizing = true;
        }
    }

    private void stopRecognition() {
        // Sends a stop broadcast limited to this package, then also stops the service directly.
        Intent intent = new Intent(ACTION_STOP_RECOGNITION).setPackage(getPackageName());
        sendBroadcast(intent);
        RecognitionService.stop(getApplicationContext());
    }

    private void dispatchRecognitionProgress(int value) {
        // The value is stored before the bar is updated, so onSaveInstanceState always saves the
        // latest progress.
        _recognitionProgress = value;
        _progressBar.setProgress(value);
    }

    private void dispatchRecognitionSucceeded(CharSequence text) {
        Log.v(TAG, "dispatchRecognitionSucceeded()");

        // Empty or missing text is treated as nothing found: an error dialog is shown and no free
        // save is used.
        if (!TextUtils.isEmpty(text)) {
            if (_isLimited) {
                FreeSavesManager.processFreeSave(this);
            }

            // Opens the text screen with the recognized text tied to the incoming note id, then
            // finishes so Back does not return to recognition.
            TextWorkingActivity.start(this, new Note(_noteId, text, null), false);
            finish();
        } else {
            errorDialog(getResources().getString(R.string.toast_no_fields));
        }
    }

    private void dispatchRecognitionCancelled() {
        Log.v(TAG, "dispatchRecognitionCancelled()");
        finish();
    }

    void dispatchRecognitionFailed(String exception) {
        Log.v(TAG, "dispatchRecognitionFailed() " + exception);

        // Failures arrive as exception class names compared with getName; for example
        // "java.lang.IllegalStateException" picks the third message, and any other name gets the
        // generic one.
        if (exception.equals(ImageLoadingFailedException.class.getName())) {
            errorDialog(getResources().getString(R.string.error_wrong_image_format));
        } else if (exception.equals(RecognitionFailedException.class.getName())) {
            errorDialog(getResources().getString(R.string.error_recognizing_text));
        } else if (exception.equals(IllegalStateException.class.getName())) {
            errorDialog(getResources().getString(R.string.error_recognition_illegalstate));
        } else {
            errorDialog(getResources().getString(R.string.error_recognition));
        }
    }

    @Override
    public void onImageLoaded(Preview preview) {
        dispatchImageLoaded(preview.getPreviewBitmap());
    }

    @Override
    public void onErrorLoadingImage() {
        errorDialog(getResources().getString(R.string.error_loading_image));
    }

    /**
     * OK on either info dialog, error or download, closes the activity.
     */
    @Override
    public void onInfoDialogOk(DialogFragment dialogFragment) {
        finish();
    }

    /**
     * Any dialog already shown under the same tag is removed in the same transaction, so only one
     * is visible. commitAllowingStateLoss lets a late callback commit even after state has been
     * saved.
     */
    private void errorLimitDialog(String errorString) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(this, R.string.dialog_limit_error, errorString);
        String tag = "DIALOG_LIMIT";
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if(fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.add(dialog, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }
    private void errorDialog(String errorString) {
        createDialog(errorString, "DIALOG_ERROR");
    }

    private void downloadDialog(String errorString) {
        createDialog(errorString, "DIALOG_DOWNLOAD");
    }

    /**
     * Error and download dialogs share the same title and differ only by tag, so each replaces
     * only an earlier dialog of its own kind.
     */
    private void createDialog(String errorString, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        InfoDialogFragment dialog = InfoDialogFragment.newInstance(R.string.dialog_error, errorString);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if(fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.add(dialog, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void limitFeatures() {
        _isLimited = true;
    }

    @Override
    public void unlimitFeatures() {
        _isLimited = false;
    }

    /**
     * OK on the limit dialog calls createSerialNumberActivity, which is protected so a subclass
     * can override it; here it only finishes.
     */
    @Override
    public void onDialogOk(DialogFragment dialogFragment) {
        createSerialNumberActivity();
    }

    @Override
    public void onDialogCancel(DialogFragment dialogFragment) {
        finish();
    }

    protected void createSerialNumberActivity() {
            finish();
    }


}
