/*
 * Asks the user to download a recognition language and shows download progress. Pressing the
 * button starts DownloadService with a PendingIntent from createPendingResult, so the service's
 * outcome returns through onActivityResult with request code 0. Progress arrives as
 * ACTION_DOWNLOAD_PROGRESS broadcasts, received only between onStart and onStop. On success the
 * language's preference is switched on and the key is returned to the caller with RESULT_OK; on
 * failure a toast reports a full sdcard or a failed download. Finishing the activity broadcasts a
 * stop and stops the service.
 */
package com.mitavik.mobile.textgrabber;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.push.ui.base.BaseActivity;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;

/**
 * Activity with progress for downloading additional languages
 * 
 */
public class DownloadActivity extends BaseActivity {

    private static final String TAG = "DownloadActivity";

    private static final String EXTRA_DOWNLOAD_LANGUAGE = "com.mitavik.mobile.textgrabber.DOWNLOAD_LANGUAGE";
    private static final String EXTRA_DOWNLOAD_PROGRESS = "com.mitavik.mobile.textgrabber.DOWNLOAD_PROGRESS";
    private static final String ACTION_DOWNLOAD_PROGRESS = "com.mitavik.mobile.textgrabber.action.DOWNLOAD_PROGRESS";
    private static final String ACTION_STOP_DOWNLOAD = "com.mitavik.mobile.textgrabber.action.STOP_DOWNLOAD";

    private static final String STATE_RECOGNITION_PROGRESS = "com.mitavik.mobile.textgrabber.download.RECOGNITION_PROGRESS";
    private static final String STATE_DOWNLOAD_STARTED = "com.mitavik.mobile.textgrabber.download.DOWNLOAD_STARTED";

    // At or below this much free space a failed download is reported as a full sdcard
    private static final long FREE_SPACE_MIN_BYTES = 1024L;

    /**
     * The caller gets RESULT_OK with the language key in EXTRA_DOWNLOAD_LANGUAGE only after a
     * successful download.
     */
    public static void startForResult(Activity activity, int requestId, String languagekey) {
        Intent intent = new Intent(activity, DownloadActivity.class);
        intent.putExtra(EXTRA_DOWNLOAD_LANGUAGE, languagekey);
        activity.startActivityForResult(intent, requestId);
    }

    private int _recognitionProgress = 0;
    private BroadcastReceiver _progressReceiver;
    private ProgressBar _progressBar;
    private TextView _progressView;
    /**
     * True means the download button is still enabled; the click sets it false, and saving it
     * keeps the button disabled after recreation.
     */
    private boolean _isDownloadStarted = true;
    private String _languageKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate()");
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (!initialize(savedInstanceState)) {
            Log.w(TAG, "Failed to initialize activity");
            finish();
        } else {
            setContentView(R.layout.download_view);
            initializeViews();
        }
    }

    private void initializeViews() {
        // view Download view info
        TextView textView = (TextView) findViewById(R.id.download_textview);
        String format = getResources().getString(R.string.need_download);
        RecognitionLanguage recognitionLanguage = LanguageUtils.getRecognitionLanguage(DownloadActivity.this,
                _languageKey);

        // languageNamesMap maps the language to a string resource id for its display name.
        String languageString = getResources().getString(LanguageUtils.languageNamesMap.get(recognitionLanguage));
        String text = String.format(format, languageString);
        textView.setText(text);

        // view DownloadButton
        final Button button = (Button) findViewById(R.id.download_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _isDownloadStarted = false;
                button.setEnabled(_isDownloadStarted);
                startDownload(_languageKey);
            }
        });
        button.setEnabled(_isDownloadStarted);

        // views Progress
        _progressBar = (ProgressBar) findViewById(R.id.download_progress);
        _progressView = (TextView) findViewById(R.id.download_progress_number);
        // Shows the restored progress at once instead of waiting for the next broadcast.
        dispatchDownloadProgress(_recognitionProgress);
    }

    private boolean initialize(Bundle savedInstanceState) {
        Intent intent = getIntent();
        _languageKey = intent.getStringExtra(EXTRA_DOWNLOAD_LANGUAGE);
        if (null != savedInstanceState) {
            _recognitionProgress = savedInstanceState.getInt(STATE_RECOGNITION_PROGRESS, 0);
            _isDownloadStarted = savedInstanceState.getBoolean(STATE_DOWNLOAD_STARTED);
        }
        // Without a language key the activity finishes in onCreate.
        return _languageKey != null;
    }

    private void startDownload(String langKey) {
        final Intent intent = new Intent().putExtra(EXTRA_DOWNLOAD_LANGUAGE, langKey);
        // Request code 0 matches the case in onActivityResult; FLAG_ONE_SHOT allows the service to
        // send the result once.
        PendingIntent pi = createPendingResult(0, intent, PendingIntent.FLAG_ONE_SHOT);

        DownloadService.start(getApplicationContext(), langKey, pi);
    }

    /**
     * Stores the percentage so it is saved across recreation, and shows it in both views; 42
     * displays as "42%".
     */
    protected void dispatchDownloadProgress(int progress) {
        _recognitionProgress = progress;
        _progressBar.setProgress(_recognitionProgress);
        _progressView.setText(_recognitionProgress + "%");
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        switch (requestCode) {
        case 0:
            if (resultCode == RESULT_OK) {
                Intent i = new Intent();
                i.putExtra(EXTRA_DOWNLOAD_LANGUAGE, _languageKey);
                setResult(RESULT_OK, i); // pass result code to parent activity
                turnOnLanguage(_languageKey);
                finish();
            } else {
                long freeSpace = getSdcardFreeBytesCount();
                // Example: a failure with 512 free bytes reports a full sdcard, while one with
                // 2048 free bytes reports a failed download.
                if (freeSpace <= FREE_SPACE_MIN_BYTES) {
                    ServiceHelper.showToast(this, R.string.toast_sdcard_is_full, Toast.LENGTH_LONG);
                } else {
                    ServiceHelper.showToast(this, R.string.toast_download_failed, Toast.LENGTH_LONG);
                }
                finish();
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void turnOnLanguage(String langKey) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor ed = sp.edit();
        // The preference key is the language key itself, and true marks the language as enabled.
        ed.putBoolean(langKey, true);
        ed.commit();
    }

    @Override
    protected void onStart() {
        Log.v(TAG, "onStart()");
        super.onStart();

        // A new receiver is made on each start and unregistered on stop, so broadcasts sent while
        // stopped are missed and the saved progress is shown instead.
        _progressReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.v(TAG, "onReceive(" + intent + ")");
                int progress = intent.getIntExtra(EXTRA_DOWNLOAD_PROGRESS, 0);
                dispatchDownloadProgress(progress);
            }
        };

        registerReceiver(_progressReceiver, new IntentFilter(ACTION_DOWNLOAD_PROGRESS));
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop()");
        super.onStop();

        if (null != _progressReceiver) {
            unregisterReceiver(_progressReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, "onDestroy()");
        super.onDestroy();
        // isFinishing is false during a configuration change, so recreation keeps the download
        // running; every real finish, including after success, stops it.
        if (isFinishing()) {
            stopDownload();
        }

    }

    private void stopDownload() {
        // setPackage confines the stop broadcast to this app's own receivers.
        Intent intent = new Intent(ACTION_STOP_DOWNLOAD).setPackage(getPackageName());
        sendBroadcast(intent);

        DownloadService.stop(getApplicationContext());

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        Log.v(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(savedInstanceState);
        // Save the current download state
        savedInstanceState.putInt(STATE_RECOGNITION_PROGRESS, _recognitionProgress);
        savedInstanceState.putBoolean(STATE_DOWNLOAD_STARTED, _isDownloadStarted);

    }

    public static long getSdcardFreeBytesCount() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The block count is widened to long before multiplying, since for example 3,000,000
        // blocks of 4096 bytes exceeds the int range.
        return ((long) stat.getAvailableBlocks()) * stat.getBlockSize();
    }

}
