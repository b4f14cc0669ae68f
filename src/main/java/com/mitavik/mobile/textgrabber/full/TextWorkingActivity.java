/*
 * Shows one note on a two-page swipe view, page 0 holding the editable recognized text and page 1
 * its translation, and keeps the note's database record in step with edits. The note comes from
 * the launch intent or the saved state, and onCreate stops early without it. beginTranslation runs
 * on a swipe to page 1, a direction change, a target-language preference change or a restored busy
 * flag; it serves cached text or starts TranslationUtils, whose listener from setupTranslation
 * updates the view and saves. Tagged dialog fragments report back through the listener methods,
 * which delete the note, finish, or reopen language options.
 */
package com.mitavik.mobile.textgrabber.full;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.push.ui.base.BaseSherlockFragmentActivity;
import com.mitavik.mobile.textgrabber.full.database.DatabaseService;
import com.mitavik.mobile.textgrabber.full.database.Note;
import com.mitavik.mobile.textgrabber.full.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.full.translator.TranslationData;
import com.mitavik.mobile.textgrabber.full.translator.TranslationUtils;
import com.mitavik.mobile.textgrabber.full.ui.dialog.AnimatedDialogFragment;
import com.mitavik.mobile.textgrabber.full.ui.dialog.ConfirmDialogFragment;
import com.mitavik.mobile.textgrabber.full.ui.dialog.InfoDialogFragment;
import com.mitavik.mobile.textgrabber.full.ui.widget.CustomSwipeView;
import com.mitavik.mobile.textgrabber.full.ui.widget.TargetLanguageView;
import com.mitavik.mobile.textgrabber.full.utils.AnalyticsUtils;
import com.mitavik.mobile.textgrabber.full.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.full.utils.PreferenceUtils;
import com.mitavik.mobile.textgrabber.full.utils.StringUtils;
import com.mitavik.mobile.textgrabber.full.utils.StyleHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * Detailed Text View Activity. Used for display and work with translated text
 */
public class TextWorkingActivity extends BaseSherlockFragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
        AnimatedDialogFragment.AnimatedDialogFragmentListener, ConfirmDialogFragment.ConfirmDialogListener,
        InfoDialogFragment.InfoDialogListener {
    /**
     * Request code of the pending result given to DatabaseService.add; onActivityResult reads the
     * new note id, or a database error, under this code.
     */
    private static final int NOTE_CREATE_REQUEST_CODE = 0;
    /**
     * Request code for LanguageOptionsActivity, opened when the recognition error dialog is
     * cancelled; a RESULT_OK reply restarts recognition.
     */
    private static final int LANGUAGE_OPTIONS_REQUEST_CODE = 1;

    /**
     * Never null once onCreate gets past initialize, since a missing note makes it finish first.
     */
    private Note _note;
    private TranslationUtils _translationUtils;
    /**
     * Mirrors the indeterminate progress indicator and is kept in the saved state, so
     * setupActionBar can restart a translation that was running when the activity was destroyed.
     */
    private boolean _progressBarVisible;
    private ImageView _typeEngine;
    /**
     * True when opened from history; it keeps delete enabled and stops the back key from
     * navigating up.
     */
    private boolean _isFromHistory = false;
    private CustomSwipeView _swipeView;
    /**
     * Set just before deleting so saveIfNeeded, which may still run from onPause, does not write
     * the deleted note back.
     */
    private boolean _isOnDelete = false;
    /**
     * Set when adding the note to the database is reported as cancelled; from then on saveIfNeeded
     * and onResume write nothing, and the flag survives recreation.
     */
    private boolean _isExceptionOccured = false;
    /**
     * Read only from the launch intent and never put into the saved state, so after recreation it
     * is false and the rate-dialog branch in setupViews is skipped.
     */
    private boolean is_recording;
    /**
     * True on a fresh start so the recognition error dialog shows; after recreation it is true
     * only if that dialog fragment still existed, so a dismissed dialog is not shown again.
     */
    private boolean _isRecErrorDialogShown = true;

    /**
     * The extra keys must match those read in initialize; the progress-bar extra is not set here,
     * so a screen started this way begins with no translation running.
     */
    public static void start(Context context, Note note, boolean isFromHistory, boolean is_recording) {
        Intent intent = new Intent("TEXT_WORKING_ACTIVITY");
        intent.putExtra("textworkingactivity.note", note);
        intent.putExtra("textworkingactivity.isfromhistory", isFromHistory);
        intent.putExtra("is_recording", is_recording);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * Checks the application flag and, when it allows, calls setShowRateDialog and then shows the
     * dialog through a fresh fragment transaction.
     */
    private void showRateApplicationDialog() {
        TextGrabberApplication app = TextGrabberApplication.getInstance();
        if (app.isShowRateDialog()) {
            app.setShowRateDialog();
            DialogFragment newFragment = RateApplicationDialogFragment.newInstance();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            newFragment.show(transaction, "RateApplicationDialogFragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        // Finishing and returning here skips every view lookup, so later code never sees a null
        // note.
        boolean initiated = initialize(savedInstanceState);
        if (!initiated) {
            finish();
            return;
        }

        // The translator must exist before loadTranslations; stored translations are loaded only
        // on a fresh start, not for a note restored from the bundle.
        setupTranslation();

        if (savedInstanceState == null) {
            _translationUtils.loadTranslations(_note);
        }

        setContentView(R.layout.textworking_layout);
        StyleHelper.setBackground(getWindow(), this, R.drawable.background_light);
        _typeEngine = (ImageView) findViewById(R.id.type_engine);
        _swipeView = (CustomSwipeView) findViewById(R.id.swipe_view);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Paired with the unregister call in onDestroy; target-language changes arrive in
        // onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this);
        setupViews(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setupTranslation() {
        _translationUtils = new TranslationUtils(new TranslationUtils.OnTranslationResultListener() {
            @Override
            public void onTranslationResult(Map<Note.LanguagePair, TranslationData> result) {
                setTranslationProgressBarVisible(false);
                _note.setTextTranslations(result);

                if (!_swipeView.isTextUpdated(_note)) {
                    Note.LanguagePair langDirection = _swipeView.getLanguageDirection();
                    TranslationData data = result.get(langDirection);
                    // Fallback when the requested direction has no entry: whichever pair the map's
                    // iterator returns first is shown.
                    if (data == null && result.size() > 0) {
                        data = result.entrySet().iterator().next().getValue();
                    }
                    _swipeView.setTargetText(data.getText());
                    if (data.getSourceLang() != null) {
                        langDirection.sourceLanguage = data.getSourceLang();
                    }
                    _swipeView.setLanguageDirection(langDirection);
                    // The engine picks the badge image; any engine other than these two hides the
                    // badge.
                    switch (data.getEngine()) {
                        case BING:
                            _typeEngine.setVisibility(View.VISIBLE);
                            _typeEngine.setImageResource(R.drawable.ic_translate_ms);
                            break;
                        case GOOGLE:
                            _typeEngine.setVisibility(View.VISIBLE);
                            _typeEngine.setImageResource(R.drawable.ic_translate_google);
                            break;
                        default:
                            _typeEngine.setVisibility(View.GONE);
                            break;
                    }
                    _note.setLastDirection(langDirection);
                }
                // Runs whether or not the view was updated, so stored translations reach the
                // database, and those of a text edited meanwhile are dropped.
                saveIfNeeded();
            }

            @Override
            public void onTranslationException(Exception e) {
                setTranslationProgressBarVisible(false);
                String message = TranslationUtils.getMessage(TextWorkingActivity.this, e);
                createExceptionDialog("DIALOG_TRANSLATE_ERROR", message);
                _swipeView.setTargetText("");
                _typeEngine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs on every resume: the title follows the current page, and a busy flag still true, from
     * the bundle or the intent, restarts translation because onDestroy stopped the earlier
     * request.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        if (_swipeView.getCurrentPage() == 0) {
            actionBar.setTitle(R.string.label_recognition_result);
        } else {
            actionBar.setTitle(R.string.title_translation);
        }

        setTranslationProgressBarVisible(_progressBarVisible);

        if (_progressBarVisible) {
            beginTranslation();
        }
    }

    private void setupViews(Bundle savedInstanceState) {
        // Only a fresh start resets the page to 0 and fills the view from the note; after
        // recreation the view content is not set here.
        if (savedInstanceState == null) {
            _swipeView.setCurrentSwipePage(0);
            _swipeView.setupContent(_note);
        }

        _swipeView.setOnPageChangedListener(new SwipeView.OnPageChangedListener() {
            @Override
            public void onPageChanged(int oldPage, int newPage) {
                // Every arrival on page 1 calls beginTranslation, which answers from the note's
                // cache when it can, so revisits need not reach the translator.
                _swipeView.setupFocus(newPage);

                if (newPage == 1) {
                    // Analytics
                    AnalyticsUtils.trackScreen(R.string.gat_sc_translation);

                    getSupportActionBar().setTitle(R.string.title_translation);
                    beginTranslation();
                } else {
                    //Analytics
                    AnalyticsUtils.trackScreen(R.string.gat_sc_recognition_result);

                    getSupportActionBar().setTitle(R.string.label_recognition_result);
                }
            }
        });

        _swipeView.setDirectionListener(new TargetLanguageView.OnLanguageDirectionChangedListener() {
            @Override
            public void languageDirectionChanged() {
                beginTranslation();
            }
        });

        // The alert icon reopens the error dialog on click; the dialog also opens by itself when
        // recognition is judged poor and _isRecErrorDialogShown allows it.
        boolean hasFineRecognitionError = !_note.isTextRecognizedFine(this);

        _swipeView.setAlertViewAttribute(
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        errorDialog(getFormattedText(getResources().getString(R.string.error_recognizing_text)));
                    }
                }, hasFineRecognitionError);

        if (hasFineRecognitionError && _isRecErrorDialogShown) {
            errorDialog(getFormattedText(getResources().getString(R.string.error_recognizing_text)));
        }

        // Only for a launch with the recording extra whose text passes the percentage check does
        // the rate flag get set and the dialog get shown.
        if (is_recording && _note.isTextRecognizedFineByPercent(this)) {
            TextGrabberApplication.getInstance().setShowRateDialog();

            if (TextGrabberApplication.getInstance().isShowRateDialog()) {
                showRateApplicationDialog();
            }
        }
    }

    /**
     * Returns false when no note is found. The two sources differ: the exception and
     * recognition-dialog flags come only from the bundle, the recording flag only from the intent,
     * and the progress extra defaults to false.
     */
    private boolean initialize(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            _note = intent.getParcelableExtra("textworkingactivity.note");
            _progressBarVisible = intent.getBooleanExtra("textworkingactivity.progressbar.status", false);
            _isFromHistory = intent.getBooleanExtra("textworkingactivity.isfromhistory", false);
            is_recording = intent.getBooleanExtra("is_recording", false);
        } else {
            _note = savedInstanceState.getParcelable("textworkingactivity.note");
            _progressBarVisible = savedInstanceState.getBoolean("textworkingactivity.progressbar.status", false);
            _isExceptionOccured = savedInstanceState.getBoolean("textworkingactivity.exception", false);
            _isFromHistory = savedInstanceState.getBoolean("textworkingactivity.isfromhistory", false);
            _isRecErrorDialogShown = savedInstanceState.getBoolean("textworkingactivity.recerrorshown", true);
        }
        return _note != null;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        // Returning true consumes every trackball event, so none reach the views.
        return true;
    }

    /**
     * Blank text, or text without letters such as "123", clears the target and returns without
     * showing progress. Edited text replaces the note's text and drops every cached translation
     * before saving, so a translation of older text is never served. The direction's cached text
     * is shown at once when present; otherwise the request is logged to analytics and the result
     * arrives in the setupTranslation listener.
     */
    private void beginTranslation() {
        CharSequence source = _swipeView.getSourceText();
        if (TextUtils.isEmpty(source) || !StringUtils.textContainsLetters(source.toString())) {
            _swipeView.setTargetText("");
            return;
        }

        setTranslationProgressBarVisible(true);

        Log.d(TextWorkingActivity.class.getSimpleName(), "beginTranslation");
        if (_swipeView.isTextUpdated(_note)) {
            Log.d(TextWorkingActivity.class.getSimpleName(), "update note");
            _note.setText(source);
            _note.clearTranslatedText();
            saveIfNeeded();
        }

        Note.LanguagePair direction = _swipeView.getLanguageDirection();
        String cachedTranslation = _note.getTranslatedText(direction);
        if (!TextUtils.isEmpty(cachedTranslation)) {
            _note.setLastDirection(direction);
            _swipeView.setTargetText(cachedTranslation);
            _typeEngine.setVisibility(View.GONE);

            setTranslationProgressBarVisible(false);

            saveIfNeeded();
        } else {
            StringBuilder languages = new StringBuilder();
            languages.append("Source language: ").append(direction.sourceLanguage);
            languages.append("; target language: ").append(direction.targetLanguage);
            AnalyticsUtils.trackEvent(R.string.gat_ec_user, R.string.gat_ea_translated_text, languages.toString());
            _translationUtils.startTranslation(this, _note, direction);
        }
    }

    /**
     * Writes nothing during deletion, after a database error, or while the note still has the id
     * that onResume treats as not yet added. It copies the view text into the note and updates the
     * database only when that text is non-empty.
     */
    private void saveIfNeeded() {
        Log.d(TextWorkingActivity.class.getSimpleName(), "begin save");
        if (!_isOnDelete && _note.getId() != -2147483648L && !_isExceptionOccured) {
            if (_swipeView.isTextUpdated(_note)) {
                _note.clearTranslatedText();
            }
            _note.setText(_swipeView.getSourceText());
            Log.d(TextWorkingActivity.class.getSimpleName(), "note updated in save mode " + _note.getId());
            if (!TextUtils.isEmpty(_swipeView.getSourceText())) {
                DatabaseService.update(getApplicationContext(), _note);
            }
        }
    }

    /**
     * Single place that changes the indicator, keeping it and _progressBarVisible in step for
     * onSaveInstanceState.
     */
    private void setTranslationProgressBarVisible(boolean visible) {
        _progressBarVisible = visible;
        setSupportProgressBarIndeterminateVisibility(_progressBarVisible);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics
        AnalyticsUtils.trackScreen(R.string.gat_sc_recognition_result);

        // With note saving on, a note still carrying the placeholder id is added, and its new id
        // returns once through the one-shot pending result to onActivityResult; any other note is
        // updated.
        if (PreferenceUtils.shouldSaveNote(this) && !_isExceptionOccured) {
            if (_note.getId() == -2147483648L) {
                Intent intent = new Intent();
                PendingIntent pendingResult = createPendingResult(NOTE_CREATE_REQUEST_CODE, intent, PendingIntent.FLAG_ONE_SHOT);
                DatabaseService.add(getApplicationContext(), _note, pendingResult);
            } else {
                DatabaseService.update(getApplicationContext(), _note);
            }
        }
        setupActionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Edited text is stored and cached translations dropped; the save is skipped for empty
        // text.
        if (_swipeView.isTextUpdated(_note)) {
            _note.clearTranslatedText();
            _note.setText(_swipeView.getSourceText());
            if (!TextUtils.isEmpty(_swipeView.getSourceText())) {
                saveIfNeeded();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The listener is removed so no preference callback reaches a destroyed activity. The null
        // check covers an onCreate that finished before setupTranslation ran.
        super.onDestroy();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        if (_translationUtils != null) {
            _translationUtils.stopTranslations();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("textworkingactivity.note", _note);
        outState.putBoolean("textworkingactivity.progressbar.status", _progressBarVisible);
        outState.putBoolean("textworkingactivity.exception", _isExceptionOccured);
        outState.putBoolean("textworkingactivity.isfromhistory", _isFromHistory);
        // Stores whether the recognition error dialog is on screen now, not the field's current
        // value.
        outState.putBoolean("textworkingactivity.recerrorshown",
                getSupportFragmentManager().findFragmentByTag("DIALOG_RECOGNITION_ERROR") != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The extra missing on success falls back to the placeholder id; invalidateOptionsMenu
            // makes onPrepareOptionsMenu run again. On cancellation all further saves stop and a
            // DIALOG_ERROR dialog opens whose OK closes the screen, with database_exception as the
            // default message.
            case NOTE_CREATE_REQUEST_CODE:
                if (Activity.RESULT_OK == resultCode) {
                    long id = data.getLongExtra("com.mitavik.mobile.textgrabber.NOTE_ID", -2147483648L);
                    _note.setId(id);
                    invalidateOptionsMenu();
                } else if (Activity.RESULT_CANCELED == resultCode) {
                    _isExceptionOccured = true;
                    int errorId = data.getIntExtra("com.mitavik.mobile.textgrabber.EXCEPTION", R.string.database_exception);
                    createExceptionDialog("DIALOG_ERROR", getString(errorId));
                }
                break;
            // The user confirmed new language options, so recognition restarts on the preview
            // image under the same note id and this screen closes.
            case LANGUAGE_OPTIONS_REQUEST_CODE:
                if (Activity.RESULT_OK == resultCode) {
                    Uri imageUri = RecognitionContext.getInstance().getPreview().getImageUri();
                    RecognitionActivity.start(this, imageUri, _note.getId());
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the translation page returns to page 0 instead of leaving.
        if (_swipeView.getCurrentPage() == 1) {
            _swipeView.scrollToPage(0);
        } else {
            super.onBackPressed();
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.text_working, menu);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Delete stays available when notes are saved, when opened from history, or when the note
        // is not a default note.
        boolean deleteIsEnabled = PreferenceUtils.shouldSaveNote(this) || _isFromHistory || !_note.isNoteDefault();
        MenuItem deleteItem = menu.findItem(R.id.menu_delete);
        deleteItem.setEnabled(deleteIsEnabled);
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Call navigateUpFromSameTask() only with SDK Version greater than
            // ICE_CREAM_SANDWICH_MR1
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                NavUtils.navigateUpFromSameTask(this);
            } else {
                onBackPressed();
            }
        } else if (itemId == R.id.menu_delete) {
            String warningText = getString(R.string.dialog_delete_note);
            // The DIALOG_DELETE tag is what onDialogOk checks before deleting.
            createDialog(warningText, "DIALOG_DELETE");
        } else if (itemId == R.id.menu_history) {
            HistoryTextViewActivity.start(this);
        } else if (itemId == R.id.menu_settings) {
            OptionsActivity.start(this);
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on page 0 of a note not opened from history navigates up on newer systems; every
        // other case goes to default handling, and onBackPressed handles page 1. The null check
        // covers an onCreate that finished early.
        if (keyCode == KeyEvent.KEYCODE_BACK && _swipeView != null && _swipeView.getCurrentPage() == 0 && !_isFromHistory) {
            // Call navigateUpFromSameTask() only with SDK Version greater than
            // ICE_CREAM_SANDWICH_MR1
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                NavUtils.navigateUpFromSameTask(this);
            } else {
                onBackPressed();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Appends the recognition language names in grey after the base text. For languages English
     * and German the result is base + " English, German.", grey from the end of the base text
     * through the final period.
     */
    private CharSequence getFormattedText(String baseText) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Set<RecognitionLanguage> recLanguages = PreferenceUtils.getRecognitionLanguages(this);
        builder.append(baseText);

        int startIndex = builder.length(); // Index to start another text color

        Iterator<RecognitionLanguage> iterator = recLanguages.iterator();

        builder.append(" " + LanguageUtils.getLang(iterator.next()).getName(this)); // First element with space
        while (iterator.hasNext()) {
            builder.append(", " + LanguageUtils.getLang(iterator.next()).getName(this)); // Elements which is separated with comma
        }
        builder.append(".");

        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_grey));

        // The span starts at the first appended space and runs to the end, so the period is grey
        // too.
        builder.setSpan(span, startIndex, builder.length(), Spannable.SPAN_POINT_MARK);

        return builder;
    }

    /**
     * Any previous dialog with the same tag is removed first so only one is shown.
     * commitAllowingStateLoss lets this run even after the state is saved, and onSaveInstanceState
     * looks for this tag.
     */
    private void errorDialog(CharSequence errorText) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        AnimatedDialogFragment newFragment = AnimatedDialogFragment.newInstance(R.string.dialog_error, errorText);

        Fragment prev = getSupportFragmentManager().findFragmentByTag("DIALOG_RECOGNITION_ERROR");
        if (prev != null) {
            ft.remove(prev);
        }

        ft.add(newFragment, "DIALOG_RECOGNITION_ERROR");
        ft.commitAllowingStateLoss();

    }

    /**
     * The title is always dialog_delete; the tag alone decides how onDialogOk reacts.
     */
    private void createDialog(String warningText, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        DialogFragment newFragment = ConfirmDialogFragment.newInstance(TextWorkingActivity.this, R.string.dialog_delete, warningText);

        Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(newFragment, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDialogOk(DialogFragment dialog) {
        if (dialog.getTag().equals("DIALOG_DELETE")) {
            _isOnDelete = true;
            DatabaseService.deleteNote(getApplicationContext(), _note);
            finish();
        }
    }

    @Override
    public void onDialogCancel(DialogFragment dialog) {
        // Currently not used
    }

    @Override
    public void onInfoDialogOk(DialogFragment dialog) {
        if (dialog.getTag().equals("DIALOG_ERROR")) {
            finish();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals(this.getString(R.string.key_target_language))) {
            TextGrabberLanguage sourceLanguage = _swipeView.getLanguageDirection().sourceLanguage;
            Note.LanguagePair languagePair = new Note.LanguagePair(sourceLanguage, PreferenceUtils.getTargetLanguage(this));
            _swipeView.setLanguageDirection(languagePair);
            beginTranslation();
        }
    }

    /**
     * Same replace-then-add pattern as errorDialog; the caller's tag decides what onInfoDialogOk
     * does.
     */
    private void createExceptionDialog(String tag, String errorText) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        DialogFragment newFragment = InfoDialogFragment.newInstance(R.string.dialog_exception, errorText);

        Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }

        ft.add(newFragment, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onAnimatedDialogOk(DialogFragment dialog) {
        _isOnDelete = true;
        DatabaseService.deleteNote(getApplicationContext(), _note);
        finish();
    }

    @Override
    public void onAnimatedDialogCancel(DialogFragment dialog) {
        Intent intent = new Intent(this, LanguageOptionsActivity.class);
        intent.putExtra(LanguageOptionsFragment.KEY_NEED_TO_RECOGNIZE, true);
        startActivityForResult(intent, LANGUAGE_OPTIONS_REQUEST_CODE);
    }
}
