/*
 * Runs note translations off the main thread and reports them to one listener. startTranslation
 * sends the note text through ProxyTranslator for a single language pair, and loadTranslations
 * reads the translations already stored for the note from DatabaseManager. Each kind keeps its own
 * AsyncTask field, and starting a new task cancels the previous one of that kind, so only the
 * latest request of each kind can deliver. stopTranslations cancels whatever is still running.
 */
package com.mitavik.mobile.textgrabber.full.translator;

import android.content.Context;
import android.os.AsyncTask;

import com.mitavik.mobile.textgrabber.full.R;
import com.mitavik.mobile.textgrabber.full.database.DatabaseManager;
import com.mitavik.mobile.textgrabber.full.database.Note;
import com.mitavik.mobile.textgrabber.full.database.Note.LanguagePair;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class TranslationUtils {

    /**
     * Callbacks arrive from onPostExecute on the main thread. At most one fires for each live
     * translation, because a failed one returns an empty map.
     */
    public static interface OnTranslationResultListener {
        void onTranslationException(Exception exception);

        void onTranslationResult(Map<LanguagePair, TranslationData> translation);
    }

    private final OnTranslationResultListener _listener;
    /**
     * These are kept so that later calls can cancel the running task. They are replaced on each
     * start and never cleared.
     */
    private CachedTranslationLoader _cachedTranslationLoader;
    private TranslationAsyncTask _translationAsyncTask;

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

    public void startTranslation(Context context, Note note, LanguagePair direction) {
        if (_translationAsyncTask != null) {
            // cancel(true) interrupts the old task and stops its onPostExecute from running, so a
            // late result for an earlier direction cannot arrive after the new one.
            if (!_translationAsyncTask.isCancelled())
                _translationAsyncTask.cancel(true);
        }
        _translationAsyncTask = new TranslationAsyncTask(context, direction.sourceLanguage, direction.targetLanguage);
        _translationAsyncTask.execute(note);
    }

    public void loadTranslations(Note note) {
        if (_cachedTranslationLoader != null) {
            if (!_cachedTranslationLoader.isCancelled())
                _cachedTranslationLoader.cancel(true);
        }
        _cachedTranslationLoader = new CachedTranslationLoader();
        _cachedTranslationLoader.execute(note);
    }

    /**
     * Maps an exception passed to onTranslationException to a user-visible string: translator or
     * JSON errors, I/O errors and everything else each get their own resource.
     */
    public static String getMessage(Context context, Exception exception) {
        int messageId;
        if ((exception instanceof TranslatorException) || (exception instanceof JSONException)) {
            messageId = R.string.google_translate_exception;
        } else if (exception instanceof IOException) {
            messageId = R.string.io_exception;
        } else {
            messageId = R.string.dialog_translate_exception;
        }
        return context.getString(messageId);
    }

    private class TranslationAsyncTask extends AsyncTask<Note, Void, HashMap<LanguagePair, TranslationData>> {

        private final TextGrabberLanguage _sourceLanguage;
        private final TextGrabberLanguage _targetLanguage;
        private Exception _exception = null;
        private Context _context;

        public TranslationAsyncTask(Context context, TextGrabberLanguage sourceLanguage, TextGrabberLanguage targetLabguage) {
            _context = context;
            _sourceLanguage = sourceLanguage;
            _targetLanguage = targetLabguage;
        }

        @Override
        protected HashMap<LanguagePair, TranslationData> doInBackground(final Note... notes) {
            Note note = notes[0];
            // A null note gives a null result, which onPostExecute treats as nothing to report, so
            // neither callback fires.
            if (note == null) {
                return null;
            }

            // On failure this map goes back empty, and that empty size is what keeps onPostExecute
            // from also reporting a result.
            HashMap<LanguagePair, TranslationData> translation = new HashMap<>();
            try {
                ProxyTranslator translator = new ProxyTranslator();
                TranslationData data = translator.translate(_context,
                        note.getText().toString(), _sourceLanguage, _targetLanguage);

                translation.put(new LanguagePair(_sourceLanguage, _targetLanguage),
                        data);
            } catch (Exception e) {
                // The exception is kept for onPostExecute, which hands it to the listener on the
                // main thread.
                _exception = e;
            }

            return translation;
        }

        @Override
        protected void onPostExecute(HashMap<LanguagePair, TranslationData> result) {
            if (!isCancelled()) {
                if (_exception != null) {
                    _listener.onTranslationException(_exception);
                }

                if (result != null && result.size() != 0) {
                    _listener.onTranslationResult(result);
                }
            }
        }
    }

    private class CachedTranslationLoader extends AsyncTask<Note, Void, HashMap<LanguagePair, TranslationData>> {

        @Override
        protected HashMap<LanguagePair, TranslationData> doInBackground(final Note... notes) {
            Note note = notes[0];
            if (note == null) {
                return null;
            }
            // Returns the pairs stored for this note id. A null or empty map means there is no
            // cached translation, and the listener is not called.
            return DatabaseManager.getInstance().getTranslatedText(note.getId());
        }

        @Override
        protected void onPostExecute(HashMap<LanguagePair, TranslationData> result) {
            if (!isCancelled() && result != null && result.size() != 0) {
                _listener.onTranslationResult(result);
            }
        }
    }
}
