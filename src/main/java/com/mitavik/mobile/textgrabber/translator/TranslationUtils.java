/*
 * Runs translation work for one note off the main thread and hands results to one listener.
 * loadTranslations reads stored translations from DatabaseManager, and startTranslation asks
 * ProxyTranslator for a new translation in one language direction. Each kind of work keeps one
 * task field, and starting a new task cancels the running one of that kind, so a late result from
 * an older request is dropped. stopTranslations cancels both kinds, and getMessage turns a
 * reported exception into a user-facing string.
 */
package com.mitavik.mobile.textgrabber.translator;

import android.content.Context;
import android.os.AsyncTask;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.database.DatabaseManager;
import com.mitavik.mobile.textgrabber.database.Note;
import com.mitavik.mobile.textgrabber.database.Note.LanguagePair;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class TranslationUtils {

	/**
	 * Receives results and errors from both task kinds, always from onPostExecute on the main
	 * thread.
	 */
	private final OnTranslationResultListener _listener;

	/**
	 * Latest task of each kind; null until first started, and kept after it finishes or is
	 * cancelled.
	 */
	private CachedTranslationLoader _cachedTranslationLoader;
	private TranslationAsyncTask _translationAsyncTask;

	public static interface OnTranslationResultListener {
		public void onTranslationResult(Map<LanguagePair, TranslationData> translation);

		public void onTranslationException(Exception exception);
	}

	public TranslationUtils(OnTranslationResultListener listener) {
		_listener = listener;
	}

	public void stopTranslations() {
		if (_cachedTranslationLoader != null) {
			_cachedTranslationLoader.cancel(true);
		}
		if (_translationAsyncTask != null) {
			_translationAsyncTask.cancel(true);
		}
	}

	/**
	 * The new task replaces the field before it runs, so only its result can still reach the
	 * listener.
	 */
	public void startTranslation(Context context, Note note, LanguagePair direction) {
		if (_translationAsyncTask != null && !_translationAsyncTask.isCancelled()) {
			_translationAsyncTask.cancel(true);
		}
		_translationAsyncTask = new TranslationAsyncTask(context, direction.sourceLanguage, direction.targetLanguage);
		_translationAsyncTask.execute(note);
	}

	public void loadTranslations(Note note) {
		if (_cachedTranslationLoader != null && !_cachedTranslationLoader.isCancelled()) {
			_cachedTranslationLoader.cancel(true);
		}
		_cachedTranslationLoader = new CachedTranslationLoader();
		_cachedTranslationLoader.execute(note);
	}

	private class CachedTranslationLoader extends AsyncTask<Note, Void, HashMap<LanguagePair, TranslationData>> {

		@Override
		protected HashMap<LanguagePair, TranslationData> doInBackground(Note... params) {
			Note note = params[0];
			// A null note yields null, which onPostExecute treats as nothing to report.
			return note == null ? null : DatabaseManager.getInstance().getTranslatedText(note.getId());
		}

		@Override
		protected void onPostExecute(HashMap<LanguagePair, TranslationData> translation) {
			// An empty map means nothing is stored for this note, so the listener is not called at
			// all.
			if (!isCancelled() && translation != null && translation.size() != 0) {
				_listener.onTranslationResult(translation);
			}
		}
	}

	private class TranslationAsyncTask extends AsyncTask<Note, Void, HashMap<LanguagePair, TranslationData>> {

		private final TextGrabberLanguage _sourceLanguage;
		private final TextGrabberLanguage _targetLanguage;

		private Context _context;
		private Exception _exception = null;

		public TranslationAsyncTask(Context context, TextGrabberLanguage sourceLanguage,
				TextGrabberLanguage targetLanguage) {
			_context = context;
			_sourceLanguage = sourceLanguage;
			_targetLanguage = targetLanguage;
		}

		@Override
		protected HashMap<LanguagePair, TranslationData> doInBackground(Note... params) {
			Note note = params[0];
			if (note == null) {
				return null;
			}
			// The map holds at most one entry, keyed by this task's direction.
			HashMap<LanguagePair, TranslationData> translation = new HashMap<LanguagePair, TranslationData>();
			try {

				ProxyTranslator translator = new ProxyTranslator();
				TranslationData data = translator.translate(_context, note.getText().toString(), _sourceLanguage,
						_targetLanguage);
				translation.put(new LanguagePair(_sourceLanguage, _targetLanguage), data);
			} catch (Exception exception) {
				// Failures are kept for the main thread instead of escaping doInBackground.
				_exception = exception;
			}
			return translation;
		}

		protected void onPostExecute(HashMap<LanguagePair, TranslationData> translation) {
			if (!isCancelled()) {
				// Errors are reported first; when translate throws, put is never reached, so only
				// the error reaches the listener.
				if (_exception != null) {
					_listener.onTranslationException(_exception);
				}
				if (translation != null && translation.size() != 0) {
					_listener.onTranslationResult(translation);
				}
			}
		}
	}

	/**
	 * TranslatorException and JSONException share one message, IOException gets io_exception, and
	 * any other exception a generic message.
	 */
	public static String getMessage(Context context, Exception exception) {
		String message;
		if (exception instanceof TranslatorException || exception instanceof JSONException) {
			message = context.getString(R.string.google_translate_exception);
		} else if (exception instanceof IOException) {
			message = context.getString(R.string.io_exception);
		} else {
			message = context.getString(R.string.dialog_translate_exception);
		}
		return message;
	}
}
