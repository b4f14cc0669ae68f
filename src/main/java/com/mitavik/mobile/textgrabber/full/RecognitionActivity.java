/*
 * Shows a captured image, runs text recognition on it in a background service and hands the
 * recognized text on to the text editor. onCreate restores the image URI and state, onStart asks
 * RecognitionContext for the image, and its callback starts RecognitionService with a pending
 * result. Progress arrives as broadcasts while the activity is started, and the final result comes
 * back through onActivityResult with request code 0. Every error, and the prompt for an
 * unavailable language, is an info dialog whose OK button finishes the activity. The
 * _isRecognizing flag survives recreation so that a restart does not launch recognition a second
 * time.
 */
package com.mitavik.mobile.textgrabber.full;

import android.app.Activity;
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
import com.mitavik.mobile.textgrabber.full.database.Note;
import com.mitavik.mobile.textgrabber.full.licensing.FeatureLimiter;
import com.mitavik.mobile.textgrabber.full.licensing.FreeSavesManager;
import com.mitavik.mobile.textgrabber.full.ui.dialog.ConfirmDialogFragment;
import com.mitavik.mobile.textgrabber.full.ui.dialog.InfoDialogFragment;
import com.mitavik.mobile.textgrabber.full.ui.widget.RegionImageView;
import com.mitavik.mobile.textgrabber.full.ui.widget.VerticalProgressBar;
import com.mitavik.mobile.textgrabber.full.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.full.utils.PreferenceUtils;
import com.mitavik.mobile.textgrabber.full.utils.Preview;
import com.mitavik.mobile.textgrabber.full.utils.StyleHelper;

import java.util.Set;

public class RecognitionActivity extends BaseSherlockFragmentActivity implements RecognitionContext.LoadImageCallback,
    FeatureLimiter.Limitable, ConfirmDialogFragment.ConfirmDialogListener, InfoDialogFragment.InfoDialogListener{
    
    /**
     * These keys serve both as launch intent extras and as saved instance state keys, so
     * initialize reads the same names from either source.
     */
    private static final String IMAGE_URI = "IMAGE_URI";
    private static final String IS_RECOGNIZING = "IS_RECOGNIZING";
    private static final String RECOGNITION_PROGRESS = "RECOGNITION_PROGRESS";
    private static final String NOTE_ID = "NOTE_ID";
    
    private static final String TAG = "RecognitionActivity";
    
    /**
     * Fragment tags, one per dialog kind; createDialog and errorLimitDialog replace any fragment
     * already shown under the same tag.
     */
    private static final String DIALOG_LIMIT = "DIALOG_LIMIT";
    private static final String DIALOG_ERROR = "DIALOG_ERROR";
    private static final String DIALOG_DOWNLOAD = "DIALOG_DOWNLOAD";
    
    private Uri _imageUri;
    /**
     * Set once the service has been launched and restored after recreation; startRecognition does
     * nothing while it is true.
     */
    private boolean _isRecognizing;
    private int _recognitionProgress;
    /**
     * When the launch intent has no note id, this holds Integer.MIN_VALUE widened to long.
     */
    private long _noteId;
    /**
     * The first preferred language that the engine cannot recognize, found by startRecognition
     * before it shows the download dialog.
     */
    private RecognitionLanguage _language;
    
    private VerticalProgressBar _progressBar;
    private RegionImageView _imagePreview;
    
    /**
     * Toggled through the FeatureLimiter callbacks; when true, recognition needs an available free
     * save and a successful result uses one up.
     */
    private boolean _isLimited = false;
    private BroadcastReceiver _progressReceiver;
    
    public static void start(final Context context, final Uri imageUri, final long noteId) {
        // Launches this screen through the "RECOGNITION" action, with the image and note id as
        // extras.
        final Intent recognizeIntent = new Intent("RECOGNITION")
                .putExtra(IMAGE_URI, imageUri)
                .putExtra(NOTE_ID, noteId);
        // Limiting the implicit intent to this package keeps another app's activity from receiving
        // the image URI.
        recognizeIntent.setPackage(context.getPackageName());
        context.startActivity(recognizeIntent);
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The indeterminate progress feature is requested before any content view exists, as
        // window features require.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Without an image URI there is nothing to recognize, so the activity closes before
        // inflating any views.
        if (initialize(savedInstanceState) == false) {
            Log.w(TAG, "Failed to initialize activity");
            finish();
            return;
        }
        setSupportProgressBarIndeterminateVisibility(true);
        setContentView(R.layout.recognition_view);
        setupViews();
        setupActionbar();
    }
    
    private void setupActionbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_recognition);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == android.R.id.home) {
            // On API 16 and above the up button goes to the declared parent activity; older
            // versions fall back to a back press.
            if (Build.VERSION.SDK_INT > 15) {
                NavUtils.navigateUpFromSameTask(this);
            } else {
                onBackPressed();
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
    
    @Override
    protected void onStart() {
        Log.v(TAG, "onStart()");
        super.onStart();
        // Runs on every start, so the image is fetched again after the activity returns from the
        // background; the cache in RecognitionContext usually answers at once.
        loadImage();
        // register for recognition progress events from the service
        _progressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                Log.v(TAG, "onReceive(" + intent + ")");
                // Progress broadcasts with no extra reset the bar to 0.
                final int progress = intent.getIntExtra("com.mitavik.mobile.textgrabber.RECOGNITION_PROGRESS", 0);
                dispatchRecognitionProgress(progress);
            }
        };
        registerReceiver(_progressReceiver,
                new IntentFilter("com.mitavik.mobile.textgrabber.action.RECOGNITION_PROGRESS"));
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop()");
        super.onStop();
        // The receiver is recreated in every onStart, so progress only reaches the bar while the
        // activity is visible.
        if (_progressReceiver != null) {
            unregisterReceiver(_progressReceiver);
        }
        // Recognition is cancelled only when the activity is really closing; a rotation or a trip
        // to the background leaves the service running.
        if (isFinishing()) {
            stopRecognition();
        }
    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, "onDestroy()");
        super.onDestroy();
        // Cancels any image load still pending, so its callback cannot reach a destroyed activity.
        RecognitionContext.cancelGetImage();
    }
    
    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        Log.v(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(outState);
        outState.putParcelable(IMAGE_URI, _imageUri);
        outState.putBoolean(IS_RECOGNIZING, _isRecognizing);
        outState.putInt(RECOGNITION_PROGRESS, _recognitionProgress);
        outState.putLong(NOTE_ID, _noteId);
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            // Matches the request code given to createPendingResult in startRecognition.
            case 0:
                // The service is stopped as soon as any result arrives, whatever it is.
                RecognitionService.stop(getApplicationContext());
                // RESULT_OK carries the text; otherwise an exception class name means failure, and
                // a result with neither counts as a cancel that just closes the screen.
                if (resultCode == Activity.RESULT_OK) {
                    CharSequence text = data.getCharSequenceExtra("com.mitavik.mobile.textgrabber.EDIT_TEXT_BUNDLES");
                    dispatchRecognitionSucceeded(text);
                } else if (data.hasExtra("com.mitavik.mobile.textgrabber.EXCEPTION")) {
                    String exception = data.getStringExtra("com.mitavik.mobile.textgrabber.EXCEPTION");
                    dispatchRecognitionFailed(exception);
                } else {
                    dispatchRecognitionCancelled();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private boolean initialize(final Bundle savedInstanceState) {
        // A fresh launch reads the intent and starts with no recognition running; a recreation
        // takes everything from the saved bundle, including whether the service was already
        // launched.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            _imageUri = intent.getParcelableExtra(IMAGE_URI);
            _isRecognizing = false;
            _recognitionProgress = 0;
            _noteId = intent.getLongExtra(NOTE_ID, Integer.MIN_VALUE);
        } else {
            _imageUri = savedInstanceState.getParcelable(IMAGE_URI);
            _isRecognizing = savedInstanceState.getBoolean(IS_RECOGNIZING);
            _recognitionProgress = savedInstanceState.getInt(RECOGNITION_PROGRESS, 0);
            _noteId = savedInstanceState.getLong(NOTE_ID, Integer.MIN_VALUE);
        }
        // Returns false only when no image URI was found, which makes onCreate finish.
        return _imageUri != null;
    }

    private void setupViews() {
        StyleHelper.setBackground(getWindow(), this, R.drawable.background_dark);
        _progressBar = (VerticalProgressBar) findViewById(R.id.progress);
        // Applies the restored progress so a recreated screen shows how far recognition has got.
        dispatchRecognitionProgress(_recognitionProgress);
        _imagePreview = (RegionImageView) findViewById(R.id.image_preview);
        // The crop rectangle comes from the shared RecognitionContext; getInstance throws if
        // createInstance has not run earlier.
        _imagePreview.setCropRect(RecognitionContext.getInstance().getPreview().getCropRect());
    }
    
    private void loadImage() {
        final Uri imageUri = _imageUri;
        RecognitionContext.getImage(imageUri, this);
    }
    
    /**
     * A null bitmap means loading failed and shows the error dialog; otherwise the preview is
     * drawn and recognition begins.
     */
    void dispatchImageLoaded(final Bitmap image) {
        Log.v(TAG, "dispatchImageLoaded()");
        if (image == null) {
            onErrorLoadingImage();
        } else {
            _imagePreview.setImageBitmap(image);
            _imagePreview.invalidate();
            startRecognition();
        }
    }
    
    private void startRecognition() {
        // With limits on and no free save left, the limit dialog is shown and no recognition
        // starts.
        if (_isLimited && !FreeSavesManager.checkSaveAvailable(this)) {
            errorLimitDialog(getString(R.string.dialog_message_limited_feature));
        } else if (_isRecognizing == false) {
            Set<RecognitionLanguage> languageSet = PreferenceUtils.getRecognitionLanguages(this);
            Set<RecognitionLanguage> ocrlanguageSet = Engine.getInstance().getLanguagesAvailableForOcr();
            // The first preferred language the engine lacks stops the launch: for preferences {A,
            // B} where only A is available, B is named in the download dialog and the service is
            // never started.
            for (RecognitionLanguage language: languageSet) {
                if (!ocrlanguageSet.contains(language)) {
                    _language = language;
                    String message = getResources().getString(R.string.dialog_language_unavailabel_text);
                    Log.d(TAG, _language.name());
                    Integer res = LanguageUtils.languageNamesMap.get(_language);
                    String localizedName = getResources().getString(res);
                    message = String.format(message, localizedName);
                    downloadDialog(message);
                    return;
                }
            }
            
            // the service reports its result back to onActivityResult through this pending intent
            final Intent result = new Intent().putExtra(IMAGE_URI, _imageUri);
            // FLAG_ONE_SHOT lets the service deliver its result once, and request code 0 routes it
            // to onActivityResult.
            final PendingIntent pendingResult = createPendingResult(0, result,
                    PendingIntent.FLAG_ONE_SHOT);
            // run recognition service
            RecognitionService.start(getApplicationContext(), _imageUri, pendingResult);
            _isRecognizing = true;
        }
    }

    /**
     * Tells the running recognition to stop through a broadcast limited to this package, then
     * stops the service itself.
     */
    private void stopRecognition() {
        final Intent cancelIntent = new Intent("com.mitavik.mobile.textgrabber.action.STOP_RECOGNITION")
                .setPackage(getPackageName());
        sendBroadcast(cancelIntent);
        RecognitionService.stop(getApplicationContext());
    }

    private void dispatchRecognitionProgress(final int progress) {
        _recognitionProgress = progress;
        _progressBar.setProgress(progress);
    }

    private void dispatchRecognitionSucceeded(final CharSequence text) {
        Log.v(TAG, "dispatchRecognitionSucceeded()");
        // Empty or null text counts as nothing recognized and shows an error instead of opening
        // the editor.
        if (!TextUtils.isEmpty(text)) {
            if (_isLimited) {
                // A free save is used up only once text has actually been produced.
                FreeSavesManager.processFreeSave(this);
            }
            // The recognized text goes into a note with the id passed at launch; this screen then
            // closes so back does not return to it.
            TextWorkingActivity.start(this, new Note(_noteId, text, null), false, true);
            finish();
        } else {
            errorDialog(getResources().getString(R.string.toast_no_fields));
        }
    }

    private void dispatchRecognitionCancelled() {
        Log.v(TAG, "dispatchRecognitionCancelled()");
        finish();
    }

    void dispatchRecognitionFailed(final String exception) {
        Log.v(TAG, "dispatchRecognitionFailed() " + exception);
        // The service reports failures as exception class names, so they are matched by name to
        // choose a message; unknown names get the generic error.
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
    public void onImageLoaded(final Preview preview) {
        // A null preview is passed on as a null bitmap, which dispatchImageLoaded treats as a load
        // failure.
        dispatchImageLoaded(preview != null ? preview.getPreviewBitmap() : null);
    }

    @Override
    public void onErrorLoadingImage() {
        errorDialog(getResources().getString(R.string.error_loading_image));
    }
    
    @Override
    public void onInfoDialogOk(final DialogFragment dialog) {
        finish();
    }
    
    private void errorLimitDialog(final String errorMessage) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final ConfirmDialogFragment newFragment = ConfirmDialogFragment.newInstance(this, R.string.dialog_limit_error, errorMessage);
        // To make sure there can only be one
        final Fragment prev = getSupportFragmentManager().findFragmentByTag(DIALOG_LIMIT);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(newFragment, DIALOG_LIMIT);
        // commitAllowingStateLoss lets the dialog be added even after state has been saved, such
        // as when a result arrives while the activity is stopped.
        ft.commitAllowingStateLoss();
    }
    
    private void errorDialog(final String errorMessage) {
        createDialog(errorMessage, DIALOG_ERROR);
    }
    
    private void downloadDialog(final String message) {
        createDialog(message, DIALOG_DOWNLOAD);
    }
    
    /**
     * Shared by the error and download dialogs; both use the same dialog_error title and differ
     * only in message and tag.
     */
    private void createDialog(final String errorMessage, String tag) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        final InfoDialogFragment newFragment = InfoDialogFragment.newInstance(R.string.dialog_error, errorMessage);
        // To make sure there can only be one
        final Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(newFragment, tag);
        ft.commitAllowingStateLoss();
    }
    
    @Override
    public void limitFeatures() {
        _isLimited = true;
    }

    @Override
    public void unlimitFeatures() {
        _isLimited = false;
    }
    
    @Override
    public void onDialogOk(DialogFragment dialog) {
        createSerialNumberActivity();
    }

    @Override
    public void onDialogCancel(DialogFragment dialog) {
        finish();
    }
    
    /**
     * Here this only finishes the activity.
     */
    protected void createSerialNumberActivity() {
        finish();
    }
}
