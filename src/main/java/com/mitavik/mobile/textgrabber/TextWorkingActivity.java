/*
 * Shows a recognized note on a two-page swipe view, with the recognized source text on page 0 and
 * its translation on page 1, and keeps the note stored through DatabaseService. onCreate restores
 * the note from the launch intent or the saved state and builds a TranslationUtils whose listener
 * writes results back into the note and the view. It also wires page, direction and preference
 * listeners that all lead into beginTranslation. beginTranslation serves a translation already
 * stored in the note or starts an asynchronous request, and most paths end in saveIfNeeded, which
 * writes only once the note has a database id and no delete or database error has happened.
 * Dialogs are added under a tag, and their callbacks read that tag to decide what to do.
 */
package com.mitavik.mobile.textgrabber;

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
import com.mitavik.mobile.textgrabber.database.DatabaseService;
import com.mitavik.mobile.textgrabber.database.Note;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;
import com.mitavik.mobile.textgrabber.translator.TranslationUtils;
import com.mitavik.mobile.textgrabber.ui.dialog.AnimatedDialogFragment;
import com.mitavik.mobile.textgrabber.ui.dialog.ConfirmDialogFragment;
import com.mitavik.mobile.textgrabber.ui.dialog.InfoDialogFragment;
import com.mitavik.mobile.textgrabber.ui.widget.CustomSwipeView;
import com.mitavik.mobile.textgrabber.ui.widget.TargetLanguageView;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;
import com.mitavik.mobile.textgrabber.app.util.StringUtils;
import com.mitavik.mobile.textgrabber.utils.StyleHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import uk.co.jasonfry.android.tools.ui.SwipeView;

/**
 * Implements four listener interfaces so the dialog fragments and the default SharedPreferences
 * can call back into it; the flags below are the shared state that those callbacks and the
 * lifecycle methods check.
 */
public class TextWorkingActivity extends BaseSherlockFragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener, AnimatedDialogFragment.AnimatedDialogFragmentListener, ConfirmDialogFragment.ConfirmDialogListener,InfoDialogFragment.InfoDialogListener{

    /**
     * The note being shown, loaded by initialize from the intent or the saved bundle; it holds the
     * translations keyed by language pair and is the object written to the database.
     */
    private Note _note;
    private ImageView _typeEngine;
    private CustomSwipeView _swipeView;
    private TranslationUtils _translationUtils;
    /**
     * Mirrors the action-bar spinner and is saved in the instance state; setupActionBar treats
     * true as a translation cut off by recreation and starts it again.
     */
    private boolean _progressBarVisible;
    /**
     * When true, the back key on page 0 takes the default path instead of navigating up, and the
     * delete menu item stays enabled.
     */
    private boolean _isFromHistory = false;
    /**
     * Set just before the note is deleted so that a later saveIfNeeded, for example from onPause,
     * cannot write it back.
     */
    private boolean _isOnDelete = false;
    /**
     * Set when adding the note to the database failed; it blocks saveIfNeeded and the add or
     * update in onResume, and it survives recreation.
     */
    private boolean _isExceptionOccured = false;
    /**
     * Starts true so the recognition error dialog appears on first creation; after recreation it
     * is true only if that dialog was still attached, so the dialog is not stacked.
     */
    private boolean _isRecErrorDialogShown = true;


    /**
     * Launches by implicit action, limited to this app's package by setPackage; initialize reads
     * both extras back under the same keys.
     */
    public static void start(Context context, Note note, boolean isFromHistory) {
        Intent intent = new Intent("com.mitavik.mobile.textgrabber.TEXT_WORKING_ACTIVITY");
        intent.putExtra("com.mitavik.mobile.textgrabber.textworkingactivity.note", note);
        intent.putExtra("com.mitavik.mobile.textgrabber.textworkingactivity.isfromhistory", isFromHistory);
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The progress window feature has to be requested before content is set, because
        // setTranslationProgressBarVisible relies on that spinner later.
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        if (!initialize(savedInstanceState)) {
            finish();
        }

        // The helper has to exist before loadTranslations below and before onResume, whose
        // setupActionBar may call beginTranslation.
        setupTranslation();

        if (savedInstanceState == null) {
            // fresh start, so setup the translations for display
            _translationUtils.loadTranslations(_note);
        }

        setContentView(R.layout.textworking_layout);

        StyleHelper.setBackground(getWindow(), this, R.drawable.background_light);

        _typeEngine = (ImageView) findViewById(R.id.type_engine);
        _swipeView = (CustomSwipeView) findViewById(R.id.swipe_view);

        // Paired with the unregister call in onDestroy; onSharedPreferenceChanged reacts only to
        // the target-language key.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        setupViews(savedInstanceState);
    }

    /**
     * Creates the one TranslationUtils for this activity; its listener is where asynchronous
     * results arrive, both on success and on failure.
     */
    private void setupTranslation() {
        _translationUtils = new TranslationUtils(new TranslationUtils.OnTranslationResultListener() {
            @Override
            public void onTranslationResult(Map<Note.LanguagePair, TranslationData> result) {

                setTranslationProgressBarVisible(false);

                // The whole result map replaces the note's translations, so a later
                // beginTranslation for any pair in it is served from the note without a new
                // request.
                _note.setTextTranslations(result);

                // If the source text was edited while the request ran, the result belongs to the
                // old text, so it is not shown and the direction is left unchanged; saveIfNeeded
                // drops it with the old text's other translations.
                if (!_swipeView.isTextUpdated(_note)) {

                    Note.LanguagePair languagePair = _swipeView.getLanguageDirection();

                    TranslationData translation = result.get(languagePair);

                    // When the current pair is not a key of the result, the first entry of the map
                    // is shown instead.
                    if (translation == null && result.size() > 0) {
                        translation = result.entrySet().iterator().next().getValue();
                    }

                    _swipeView.setTargetText(translation.getText());

                    TextGrabberLanguage detected = translation.getSourceLang();

                    if (detected != null) {
                        // A source language was detected, so show it in the direction
                        languagePair.sourceLanguage = detected;
                    }

                    _swipeView.setLanguageDirection(languagePair);

                    // The engine icon shows which service produced the text; any other engine
                    // value hides it.
                    switch (translation.getEngine()) {
                        case GOOGLE:
                            _typeEngine.setVisibility(View.VISIBLE);
                            _typeEngine.setImageResource(R.drawable.ic_translate_google);
                            break;

                        case BING:
                            _typeEngine.setVisibility(View.VISIBLE);
                            _typeEngine.setImageResource(R.drawable.ic_translate_ms);
                            break;

                        default:
                            _typeEngine.setVisibility(View.GONE);
                            break;
                    }


                    // Have to keep last direction
                    _note.setLastDirection(languagePair);
                }

                // Runs for outdated results too, so a saved note takes the edited text without the
                // old text's translations.
                saveIfNeeded();
            }

            @Override
            public void onTranslationException(Exception e) {
                setTranslationProgressBarVisible(false);

                String exceptionMessage = TranslationUtils.getMessage(TextWorkingActivity.this, e);

                // The DIALOG_TRANSLATE_ERROR tag is not one that onInfoDialogOk closes on, so the
                // activity stays open after this error.
                createExceptionDialog("DIALOG_TRANSLATE_ERROR", exceptionMessage);

                // Clearing the text and the icon leaves page 1 empty instead of showing an older
                // translation.
                _swipeView.setTargetText("");
                _typeEngine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called from every onResume: the title follows the current page and the spinner state is
     * applied again to the window.
     */
    private void setupActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		if (_swipeView.getCurrentPage() == 0) {
			bar.setTitle(R.string.label_recognition_result);
		} else {
			bar.setTitle(R.string.title_translation);
		}
		setTranslationProgressBarVisible(_progressBarVisible);
		// restart a translation that was still in progress
		if (_progressBarVisible) {
			beginTranslation();
		}
	}

    /**
     * On a fresh start the swipe view is filled from the note and set to page 0; after recreation
     * these two steps are skipped.
     */
    private void setupViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            _swipeView.setCurrentSwipePage(0);
            _swipeView.setupContent(_note);
        }

		// Every swipe to page 1 calls beginTranslation, which finishes at once without a request
		// when the note already holds a translation for the current direction.
		_swipeView.setOnPageChangedListener(new SwipeView.OnPageChangedListener() {
			
			@Override
			public void onPageChanged(int oldPage, int newPage) {
				_swipeView.setupFocus(newPage);
				if (newPage == 1) {
					getSupportActionBar().setTitle(R.string.title_translation);
					beginTranslation();
				} else {
					getSupportActionBar().setTitle(R.string.label_recognition_result);
				}
			}
		});

		// Changing either language in the target view runs beginTranslation again for the new
		// pair.
		_swipeView.setDirectionListener(new TargetLanguageView.OnLanguageDirectionChangedListener() {
			@Override
			public void languageDirectionChanged() {
				beginTranslation();
			}
		});

        // When recognition was poor, the alert view is turned on and clicking it opens the same
        // error dialog again.
        boolean isRecognitionFine = _note.isTextRecognizedFine(this);
        _swipeView.setAlertViewAttribute(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog(getFormattedText(getResources().getString(R.string.error_recognizing_text)));
            }
        }, !isRecognitionFine);

        // Shown automatically only when the flag allows it, so a dialog the user already dismissed
        // does not come back after rotation.
        if (!isRecognitionFine && _isRecErrorDialogShown) {
            errorDialog(getFormattedText(getResources().getString(R.string.error_recognizing_text)));
        }
    }

    /**
     * Reads the note and flags from the launch intent on first creation and from the saved bundle
     * afterwards; the keys match those written by start and onSaveInstanceState. Returns false
     * only when no note was found. On a fresh start _isExceptionOccured stays false and
     * _isRecErrorDialogShown stays true.
     */
    private boolean initialize(Bundle savedInstanceState) {

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            _note = intent.getParcelableExtra("com.mitavik.mobile.textgrabber.textworkingactivity.note");
            _progressBarVisible = intent.getBooleanExtra("com.mitavik.mobile.textgrabber.textworkingactivity.progressbar.status", false);
            _isFromHistory = intent.getBooleanExtra("com.mitavik.mobile.textgrabber.textworkingactivity.isfromhistory", false);
        } else {
            _note = savedInstanceState.getParcelable("com.mitavik.mobile.textgrabber.textworkingactivity.note");
            _progressBarVisible = savedInstanceState.getBoolean("com.mitavik.mobile.textgrabber.textworkingactivity.progressbar.status", false);
            _isExceptionOccured = savedInstanceState.getBoolean("com.mitavik.mobile.textgrabber.textworkingactivity.exception", false);
            _isFromHistory = savedInstanceState.getBoolean("com.mitavik.mobile.textgrabber.textworkingactivity.isfromhistory", false);
            _isRecErrorDialogShown = savedInstanceState.getBoolean("com.mitavik.mobile.textgrabber.textworkingactivity.recerrorshown", true);
        }

        return _note != null;
    }

	/**
	 * Consumes every trackball event so that none reaches the views.
	 */
	@Override
	public boolean dispatchTrackballEvent(MotionEvent ev) {
		return true;
	}

    /**
     * The shared entry point for page changes, direction changes and target-language changes. Text
     * that is empty or contains no letters, such as "123 -", clears the target text and starts
     * nothing.
     */
    private void beginTranslation() {
        CharSequence sourceText = _swipeView.getSourceText();

        if (TextUtils.isEmpty(sourceText) || !StringUtils.textContainsLetters(sourceText.toString())) {
            _swipeView.setTargetText("");
            return;
        }

        setTranslationProgressBarVisible(true);
        Log.d("TextWorkingActivity", "beginTranslation");

        if (_swipeView.isTextUpdated(_note)) {
            // update the note with the latest text, and clear all translations
            Log.d("TextWorkingActivity", "update note");
            _note.setText(sourceText);
            _note.clearTranslatedText();
            saveIfNeeded();
        }

        Note.LanguagePair languagePair = _swipeView.getLanguageDirection();
        String translation = _note.getTranslatedText(languagePair);

        // Stored translation found: it is shown, the direction is recorded and the spinner stops
        // without any request; the engine icon is hidden.
        if (!TextUtils.isEmpty(translation)) {
            _note.setLastDirection(languagePair);
            _swipeView.setTargetText(translation);
            _typeEngine.setVisibility(View.GONE);
            setTranslationProgressBarVisible(false);
            saveIfNeeded();

        } else {
            // No stored translation: the result arrives later in the listener built by
            // setupTranslation.
            _translationUtils.startTranslation(this, _note, languagePair);
        }
    }

    /**
     * Writes the note only when it has a database id, is not being deleted and no database error
     * was reported. The text is copied from the view first, dropping the translations of an edited
     * text, and an empty source text is never written.
     */
    private void saveIfNeeded() {

        Log.d("TextWorkingActivity", "begin save");

        // An id of -2147483648 means the note has no row yet: onResume adds such a note instead of
        // updating it, and onActivityResult stores the id that comes back.
        if (_isOnDelete || (_note.getId() == Note.INVALID_NOTE_ID) || _isExceptionOccured) {
            return;
        }

        if (_swipeView.isTextUpdated(_note)) {
            _note.clearTranslatedText();
        }
        _note.setText(_swipeView.getSourceText());

        Log.d("TextWorkingActivity", "note updated in save mode " + _note.getId());

        if (!TextUtils.isEmpty(_swipeView.getSourceText())) {
            DatabaseService.update(getApplicationContext(), _note);
        }
    }

    /**
     * The one place that changes the spinner, so the saved flag and what is displayed always
     * agree.
     */
    private void setTranslationProgressBarVisible(boolean visible) {
        _progressBarVisible = visible;
        setSupportProgressBarIndeterminateVisibility(_progressBarVisible);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only when the save-notes preference is on. A note without an id is added with a one-shot
        // pending result, request code 0, which brings the new id or the error to
        // onActivityResult; a stored note is updated.
        if (PreferenceUtils.shouldSaveNote(this) && !_isExceptionOccured) {
            if (_note.getId() == Note.INVALID_NOTE_ID) {
                Intent intent = new Intent();
                PendingIntent result = createPendingResult(0, intent, PendingIntent.FLAG_ONE_SHOT);
                DatabaseService.add(getApplicationContext(), _note, result);
            } else {
                DatabaseService.update(getApplicationContext(), _note);
            }
        }

        // Runs last so that a translation restarted by setupActionBar begins after the note has
        // been added or updated.
        setupActionBar();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Edited source text makes every stored translation invalid, so they are cleared and the
        // new text is set; saveIfNeeded still declines for unsaved, deleted or failed notes.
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
        super.onDestroy();

        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);

        // Paired with setupTranslation, just as the unregister call above pairs with onCreate.
        _translationUtils.stopTranslations();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("com.mitavik.mobile.textgrabber.textworkingactivity.note", _note);
        outState.putBoolean("com.mitavik.mobile.textgrabber.textworkingactivity.progressbar.status", _progressBarVisible);
        outState.putBoolean("com.mitavik.mobile.textgrabber.textworkingactivity.exception", _isExceptionOccured);
        outState.putBoolean("com.mitavik.mobile.textgrabber.textworkingactivity.isfromhistory", _isFromHistory);
        // Records whether the recognition error dialog is still attached, so initialize can
        // prevent a second automatic one after recreation.
        outState.putBoolean("com.mitavik.mobile.textgrabber.textworkingactivity.recerrorshown", getSupportFragmentManager().findFragmentByTag("DIALOG_RECOGNITION_ERROR") != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 0 is the pending result of DatabaseService.add from onResume; request 1 is
        // LanguageOptionsActivity, started from the recognition error dialog.
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    long noteId = data.getLongExtra("com.mitavik.mobile.textgrabber.NOTE_ID", Note.INVALID_NOTE_ID);
                    // With a real id, saveIfNeeded starts writing; the menu is rebuilt so
                    // onPrepareOptionsMenu works out the delete item again.
                    _note.setId(noteId);
                    invalidateOptionsMenu();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    //show a msg alert for db exception
                    _isExceptionOccured = true;
                    // Falls back to the general database message when the result has no message
                    // id; the DIALOG_ERROR tag makes onInfoDialogOk close the activity.
                    int exceptionMessageId = data.getIntExtra("com.mitavik.mobile.textgrabber.EXCEPTION", R.string.database_exception);
                    createExceptionDialog("DIALOG_ERROR", getString(exceptionMessageId));
                }
                break;

            case 1:
                if (resultCode == Activity.RESULT_OK) {
					// After new recognition languages were chosen, the same preview image is
					// recognized again for this note's id, and this screen closes.
					Uri imageUri = RecognitionContext.getInstance().getPreview()
							.getImageUri();
					RecognitionActivity.start(this, imageUri, _note.getId());
					finish();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Back on the translation page returns to the text page instead of leaving.
		if (_swipeView.getCurrentPage() == 1) {
			_swipeView.scrollToPage(0);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.text_working, menu);
		return true;
	}

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Delete is enabled when notes are saved by preference, when the screen was opened from
        // history, or when the note is not the default one.
        boolean enable_delete_button = PreferenceUtils.shouldSaveNote(this) || _isFromHistory || !_note.isNoteDefault();

        menu.findItem(R.id.menu_delete).setEnabled(enable_delete_button);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // Versions newer than ICE_CREAM_SANDWICH_MR1 navigate up to the parent; older ones
                // fall back to back handling.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    NavUtils.navigateUpFromSameTask(this);
                } else {
                    onBackPressed();
                }
                break;

            case R.id.menu_delete:
                String msg = getString(R.string.dialog_delete_note);
                // The DIALOG_DELETE tag is what onDialogOk checks before deleting.
                createDialog(msg, "DIALOG_DELETE");
                break;

            case R.id.menu_history:
                HistoryTextViewActivity.start(this);
                break;

            case R.id.menu_settings:
                OptionsActivity.start(this);
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean handled = false;

        // Back on page 0, when the screen was not opened from history, navigates up like the home
        // button; in every other case the key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && _swipeView != null && _swipeView.getCurrentPage() == 0 && !_isFromHistory) {

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                NavUtils.navigateUpFromSameTask(this);
            } else {
                onBackPressed();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /*
	 * Functions responsible for errors handling and showing fragments
	 */

    private CharSequence getFormattedText(String errorText) {
        // Builds the message followed by the selected recognition language names, for example the
        // error text then " English, German."; startFirstLangName marks where the grey span
        // starts, so the leading space, the names and the final period are grey.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        Set<RecognitionLanguage> languages = PreferenceUtils.getRecognitionLanguages(this);
        ssb.append(errorText);
        int startFirstLangName = ssb.length();

        Iterator<RecognitionLanguage> iterator = languages.iterator();

        // The first name is added without a comma before the loop, so the set must hold at least
        // one language.
        ssb.append(" " + LanguageUtils.getLang(iterator.next()).getName(this));
        while (iterator.hasNext()) {
            RecognitionLanguage language = iterator.next();
            ssb.append(", " + LanguageUtils.getLang(language).getName(this));
        }
        ssb.append(".");

        ForegroundColorSpan grey = new ForegroundColorSpan(getResources().getColor(R.color.text_grey));
        ssb.setSpan(grey, startFirstLangName, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }


    /**
     * Removes any dialog already attached under DIALOG_RECOGNITION_ERROR and adds the new one in a
     * single transaction, so only one is attached; commitAllowingStateLoss lets the commit go
     * through even after the state was saved.
     */
    private void errorDialog(CharSequence message) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        DialogFragment newFragment = AnimatedDialogFragment.newInstance(R.string.dialog_error, message);

        Fragment prev = getSupportFragmentManager().findFragmentByTag("DIALOG_RECOGNITION_ERROR");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(newFragment, "DIALOG_RECOGNITION_ERROR");
        ft.commitAllowingStateLoss();
    }

    /**
     * The same replace-by-tag pattern with a confirm dialog; the title is always the delete title,
     * whatever msg contains.
     */
    private void createDialog(String msg, String dialogKey) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        DialogFragment newFragment = ConfirmDialogFragment.newInstance(this, R.string.dialog_delete, msg);

        Fragment prev = getSupportFragmentManager().findFragmentByTag(dialogKey);
        if (prev != null) {
            ft.remove(prev);
        }
        ft.add(newFragment, dialogKey);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onDialogOk(DialogFragment dialog) {

        // Only the delete confirmation is acted on; the flag is set before deleting so onPause
        // cannot save the note back.
        String tag = dialog.getTag();

        if (tag.equals("DIALOG_DELETE")) {
            //delete and close activity
            _isOnDelete = true;
            DatabaseService.deleteNote(getApplicationContext(), _note);
            finish();
        }
    }

    @Override
    public void onDialogCancel(DialogFragment dialog) {
    }

    /**
     * Only the database error dialog closes the screen; the translation error dialog only
     * dismisses itself.
     */
    @Override
    public void onInfoDialogOk(DialogFragment dialog) {
        String tag = dialog.getTag();
        if (tag.equals("DIALOG_ERROR")) {
            finish();
        }
    }

    /**
     * OK on the recognition error dialog discards the note in the same way as a confirmed delete.
     */
    @Override
    public void onAnimatedDialogOk(DialogFragment dialog) {
        _isOnDelete = true;
        DatabaseService.deleteNote(getApplicationContext(), _note);
        finish();
    }

    /**
     * Cancel opens the language options with a request to recognize again; request code 1 makes
     * onActivityResult restart recognition with the new languages.
     */
    @Override
    public void onAnimatedDialogCancel(DialogFragment dialog) {

        Intent intent = new Intent(TextWorkingActivity.this, LanguageOptionsActivity.class);
        intent.putExtra(LanguageOptionsFragment.KEY_NEED_TO_RECOGNIZE, true);
        startActivityForResult(intent, 1);

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only the target-language key matters here: the current source language is kept, the new
        // target is applied, and translation runs again.
        if (key.equals(getString(R.string.key_target_language))) {

            TextGrabberLanguage language = _swipeView.getLanguageDirection().sourceLanguage;

            Note.LanguagePair direction = new Note.LanguagePair(
                    language,
                    PreferenceUtils.getTargetLanguage(this));

            _swipeView.setLanguageDirection(direction);

            beginTranslation();
        }
    }

    /**
     * The tag chosen by the caller decides the outcome in onInfoDialogOk: DIALOG_ERROR finishes
     * the activity, and any other tag does not.
     */
    private void createExceptionDialog(String dialogKey, String exceptionText) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        DialogFragment fragment = InfoDialogFragment.newInstance(R.string.dialog_exception, exceptionText);

        Fragment previousDialog = getSupportFragmentManager().findFragmentByTag(dialogKey);
        if (previousDialog != null) {
            transaction.remove(previousDialog);
        }

        transaction.add(fragment, dialogKey);
        transaction.commitAllowingStateLoss();
    }

}
