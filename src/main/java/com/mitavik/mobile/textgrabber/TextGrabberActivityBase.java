/*
 * Serves as the shared base for the main screen: onCreate checks the OCR engine, seeds
 * recognition-language preferences, builds views and listeners, and sets up a camera-permission
 * wrapper that later launches capture. Shared preferences are the source of truth for the language
 * label and the crop checkbox; the activity listens for preference changes and rebuilds both views
 * from them. Clicks route to image capture or opening, crop toggling, language options and the
 * full-version link. The wrapper needs the activity's resume, save-state and permission-result
 * calls, which are forwarded to it.
 */
package com.mitavik.mobile.textgrabber;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitavik.mobile.ocr4.Engine;
import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.push.ui.base.BaseSherlockFragmentActivity;
import com.mitavik.mobile.textgrabber.licensing.FeatureLimiter;
import com.mitavik.mobile.textgrabber.permission.CheckPermissionActionWrapper;
import com.mitavik.mobile.textgrabber.database.Note;
import com.mitavik.mobile.textgrabber.ui.dialog.InfoDialogFragment;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.utils.PreferenceUtils;
import com.mitavik.mobile.textgrabber.utils.StyleHelper;
import com.mitavik.mobile.textgrabber.utils.UriUtils;

import java.util.Locale;
import java.util.Set;

public abstract class TextGrabberActivityBase extends BaseSherlockFragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener,
		View.OnClickListener, FeatureLimiter.Limitable, InfoDialogFragment.InfoDialogListener {

	private CheckBox _cropEnable;
	private TextView _languages;
	/**
	 * Prefix for per-language boolean preference keys; each key is this prefix plus the language's
	 * string form.
	 */
	private String _languageKeyPrefix;

	private CheckPermissionActionWrapper mCameraActionWrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v("TextGrabberActivityBase", "onCreate()");
		super.onCreate(savedInstanceState);

		// Engine failed to initialize
		if (Engine.getInstance() == null) {
			// Only shows the dialog; setup continues, and pressing OK on it finishes the activity
			// through onInfoDialogOk.
			createErrorDialog();
		}

		if (!initialize(savedInstanceState)) {
			Log.e("TextGrabberActivityBase", "Failed to initialize");
			finish();
		} else {
			setContentView(R.layout.main_view);

			StyleHelper.setBackground(getWindow(), this, R.drawable.background_dark);

			// Loading preferences
			PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

			SharedPreferences sharedPreferences = getDefaultSharedPreferences();

			// Set up default languages (English) if not set.
			String englishPrefKey = _languageKeyPrefix + RecognitionLanguage.English;
			// Only an absent key is set, so a user who turned English off keeps that choice.
			if (!sharedPreferences.contains(englishPrefKey)) {
				sharedPreferences.edit().putBoolean(englishPrefKey, true).commit();
			}

			// Set up language if it is first start
			if (PreferenceUtils.checkFirstStart(this)) {
				String localeCode = Locale.getDefault().getLanguage();
				if (!TextUtils.isEmpty(localeCode)) {
					// Example: a locale code of "de" is looked up; the matching language is
					// enabled only if its key is unset and the engine lists it as available. A
					// null engine leaves it off.
					RecognitionLanguage defaultLanguage = LanguageUtils.getLanguageByCode(this, localeCode);
					if (defaultLanguage != null) {
						String defaultPrefKey = _languageKeyPrefix + defaultLanguage;
						Engine engine = Engine.getInstance();
						Set<RecognitionLanguage> languages = engine != null ? engine.getLanguagesAvailableForOcr() : null;
						if (!sharedPreferences.contains(defaultPrefKey) && languages != null && languages.contains(defaultLanguage)) {
							sharedPreferences.edit().putBoolean(defaultPrefKey, true).commit();
						}
					}

					//Used to set default target language to translation mode
					PreferenceUtils.setTargetLanguage(this, LanguageUtils.getLang(this, localeCode));
				}
			}

			setupViews();
			setupListeners();
			setupActionBar();

			if (PreferenceUtils.checkFirstStartCurrentVersion(this)){
				// Shown on the first start of each app version, as decided by PreferenceUtils.
				createFeaturesDialog();
			}

			// Created last; onResume, onSaveInstanceState and onRequestPermissionsResult forward
			// to this wrapper, and its saved state is passed back in here.
			initActionWrappers(savedInstanceState);
		}
	}

	private void initActionWrappers(Bundle savedInstanceState) {
		if (this != null) {
			// The runnable is given to the wrapper together with the CAMERA permission; when run,
			// it clears the recognition context and opens GetImageActivity with true, the same
			// call the open-photo button makes with false.
			mCameraActionWrapper = new CheckPermissionActionWrapper(this, new String[]{Manifest.permission.CAMERA}, new Runnable() {
							@Override
							public void run() {
								cleanupRecognitionContext();
								if (TextGrabberActivityBase.this != null) {
									GetImageActivity.start(TextGrabberActivityBase.this, true, Note.INVALID_NOTE_ID);
								}

							}
						}
			);
			mCameraActionWrapper.onCreate(savedInstanceState);
		}
	}

	/*
	 *  life cycle
	 */

	@Override
	public void onResume() {
		Log.v("TextGrabberActivityBase", "onResume()");
		super.onResume();
		mCameraActionWrapper.onResume();

	}

	@Override
	public void onSaveInstanceState(Bundle out) {
		super.onSaveInstanceState(out);
		mCameraActionWrapper.onSaveInstanceState(out);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		mCameraActionWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}




	private void createFeaturesDialog() {
		DialogFragment dialogFrag = InfoDialogFragment.newInstance(
				R.string.dialog_features_title, R.string.dialog_features_message);
		dialogFrag.show(getSupportFragmentManager(), "DIALOG_INFO_FEATURES");
	}

	private void createErrorDialog() {
		//Initializing error dialog
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		DialogFragment newFragment = InfoDialogFragment.newInstance(R.string.dialog_exception, getString(R.string.dialog_initializing_error));
		ft.add(newFragment, DIALOG_INITIALIZING_ERROR);
		// commitAllowingStateLoss lets the dialog be added even if the activity state was already
		// saved; its tag is what onInfoDialogOk matches.
		ft.commitAllowingStateLoss();
	}

	private void setupActionBar() {
		getSupportActionBar().setTitle(R.string.label_application);
	}

	private boolean initialize(Bundle savedInstanceState) {
		_languageKeyPrefix = getString(R.string.recognition_language_prefix);
		return _languageKeyPrefix != null;
	}

	private final void setupViews() {

		_cropEnable = (CheckBox) findViewById(R.id.button_crop_control);
		// State restore is off so the checkbox reflects the crop preference through
		// updateCropStatus instead of a restored view state.
		_cropEnable.setSaveEnabled(false);
		_languages = (TextView) findViewById(R.id.button_language_panel);
		// Registered here and removed in onDestroy; from now on preference edits refresh the
		// language label and the crop checkbox.
		getDefaultSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		updateLanguageView();
		updateCropStatus();
	}

	protected void setupListeners() {
		View cameraButton = findViewById(R.id.button_take_photo);
		boolean camera = checkCameraHardware(this);
		if (camera) {
			cameraButton.setOnClickListener(this);
		} else {
			// Without a camera feature, the capture button is removed from the layout instead of
			// being left without a listener.
			cameraButton.setVisibility(View.GONE);
		}
		View openButton = findViewById(R.id.button_open_photo);
		openButton.setOnClickListener(this);
		View cropEnable = findViewById(R.id.button_crop_control);
		cropEnable.setOnClickListener(this);
		// The local variable shadows the field; it is the language panel found in setupViews,
		// which must run first.
		View _languages = this._languages;
		_languages.setOnClickListener(this);
		View _limitation = findViewById(R.id.label_lite_version);
		_limitation.setOnClickListener(this);
	}

	private boolean checkCameraHardware(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.button_take_photo) {
			mCameraActionWrapper.run();
		} else if (view.getId() == R.id.button_open_photo) {
			cleanupRecognitionContext();
			GetImageActivity.start(this, false, Note.INVALID_NOTE_ID);
		} else if (view.getId() == R.id.button_crop_control) {
			if (view.getClass() == CheckBox.class) {
				// Writing the preference fires onSharedPreferenceChanged, which sets the checkbox
				// from the stored value again.
				PreferenceUtils.setValue(this, getString(R.string.key_enable_crop), ((CheckBox)view).isChecked());
			}
		} else if(view.getId() == R.id.button_language_panel) {
			startActivity(new Intent(this, LanguageOptionsActivity.class));
		} else if (view.getId() == R.id.label_lite_version) {
			// The store_version string resource picks which full-version link opens; any value
			// other than the one compared here uses the other link.
			if(TextUtils.equals(getResources().getString(R.string.store_version), "amazon")){//AMAZON STORE
				Uri fullVersionUrl = Uri.parse(getString(R.string.url_full_version_amazon));
				UriUtils.openUri(this, fullVersionUrl);
			} else {//GOOGLE PLAY STORE
				Uri fullVersionUrl = Uri.parse(getString(R.string.url_full_version));
				UriUtils.openUri(this, fullVersionUrl);
			}
		} else {
			Log.w("TextGrabberActivityBase", "Unknown view: " + view);
		}
	}

	private void cleanupRecognitionContext() {

		Runnable r = new Runnable() {
			@Override
			public void run() {
				Log.v("TextGrabberActivityBase", "cleanupRecognitionContext()");
				RecognitionContext.cleanup();
				Log.d("TextGrabberActivityBase", "cleanupRecognitionContext() finished");
			}
		};
		// Cleanup runs on a new thread so the UI thread is not blocked; callers do not wait for
		// it, so the next activity can start while it is still running.
		new Thread(r).start();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Prefix matching covers every per-language key; the crop key is also matched by prefix.
		if (key.startsWith(_languageKeyPrefix)) {
			updateLanguageView();
		} else if (key.startsWith(getString(R.string.key_enable_crop))) {
			updateCropStatus();
		}
	}

	private final void updateLanguageView() {
		StringBuilder textList = new StringBuilder();
		Set<RecognitionLanguage> recognitionLanguages = PreferenceUtils.getRecognitionLanguages(this);
		// Example with two languages A and B: the text becomes " A B " with a space on both ends.
		// With one language it is "A ", and the trailing space is deleted below to give "A".
		if(recognitionLanguages.size() > 1) {
			textList.append(" ");
		}
		for (RecognitionLanguage lang: recognitionLanguages) {
			textList.append(LanguageUtils.getLang(lang).getShortName(this));
			textList.append(" ");
		}
		if(recognitionLanguages.size() < 2) {
			textList.deleteCharAt(textList.length() - 1);
		}

		_languages.setText(textList);
	}
	private final void updateCropStatus(){
		// Reads the same preference key that a crop checkbox click writes.
		_cropEnable.setChecked(PreferenceUtils.getValue(this, getString(R.string.key_enable_crop)));
	}

	@Override
	protected void onDestroy() {
		Log.v("TextGrabberActivityBase", "onDestroy()");
		super.onDestroy();
		// Pairs with the registration in setupViews.
		getDefaultSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	private final SharedPreferences getDefaultSharedPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_history) {
			HistoryTextViewActivity.start(this);
			return true;
		}
		if (item.getItemId() == R.id.menu_settings) {
			OptionsActivity.start(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Limitation. Method for limiting features in LITE mode
	 */

	@Override
	public void limitFeatures() {
		Log.d("TextGrabberActivityBase", "limitFeatures");
		final View version = getLiteIcon();
		// Shows the lite label, which onClick turns into a link to the full version.
		version.setVisibility(View.VISIBLE);
	}

	@Override
	public void unlimitFeatures() {
		Log.d("TextGrabberActivityBase", "unlimitFeatures");
		final View version = getLiteIcon();
		version.setVisibility(View.GONE);
	}

	private final View getLiteIcon() {
		return findViewById(R.id.label_lite_version);
	}
	private static final String DIALOG_INITIALIZING_ERROR = "TextGrabberActivityBase.DialogInitializeError";

	@Override
	public void onInfoDialogOk(DialogFragment dialog) {
		// Only the engine-initialization error dialog closes the activity; OK on the features
		// dialog is ignored.
		if (TextUtils.equals(dialog.getTag(), DIALOG_INITIALIZING_ERROR)) {
			finish();
		}
	}
}
