/*
 * Translates a note's text on a background AsyncTask and hands the outcome to an
 * OnTranslationResultListener from onPostExecute, which runs on the main thread. startTranslation
 * cancels any running translation before it starts a new one, so only the newest request should
 * reach the listener, and stopTranslations cancels both task kinds. Results arrive as a map keyed
 * by the source and target language pair. The text is cut to a character cap before
 * ProxyTranslator sees it. A second task kind reads a note's stored translations from
 * DatabaseManager and reports them only when the map is not empty.
 */
package com.mitavik.mobile.textgrabber.app.legacy.translator;

import android.content.Context;
import android.os.AsyncTask;

import com.mitavik.mobile.textgrabber.app.App;
import com.mitavik.mobile.textgrabber.app.R;
import com.mitavik.mobile.textgrabber.app.data.database.DatabaseManager;
import com.mitavik.mobile.textgrabber.app.data.entity.Note;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class TranslationUtils {
    /**
     * Character cap applied by getText, for example a 5000-character note sends only characters 0
     * to 4499.
     */
    private int MAX_TRANSLATED_TEXT_LIMIT = 4500;
    private final OnTranslationResultListener _listener;

    private CachedTranslationLoader _cachedTranslationLoader;
    private TranslationAsyncTask _translationAsyncTask;

    public TranslationUtils(OnTranslationResultListener listener) {
        _listener = listener;
    }

    /**
     * After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a stopped task sends
     * no further callbacks to the listener.
     */
    public void stopTranslations() {
        if (_cachedTranslationLoader != null) {
            _cachedTranslationLoader.cancel(true);
        }
        if (_translationAsyncTask != null) {
            _translationAsyncTask.cancel(true);
        }
    }

    public void startTranslation(Note note, Note.LanguagePair pair) {
        // Cancelling first keeps a slower, older request from delivering its result after a newer
        // one has started.
        if ((_translationAsyncTask != null) && !_translationAsyncTask.isCancelled()) {
            _translationAsyncTask.cancel(true);
        }
        _translationAsyncTask = new TranslationAsyncTask(App.appContext, pair.sourceLanguage, pair.targetLanguage);
        _translationAsyncTask.execute(note);
    }

    private class CachedTranslationLoader extends AsyncTask<Note, Void, HashMap<Note.LanguagePair, TranslationData>> {

        /**
         * A null note yields null, and onPostExecute then returns without calling the listener.
         */
        protected HashMap<Note.LanguagePair, TranslationData> doInBackground(Note... params) {
            Note note = params[0];
            if (note == null) {
                return null;
            }
            return DatabaseManager.getInstance().getTranslatedText(note.getId());
        }

        @Override
        protected void onPostExecute(HashMap<Note.LanguagePair, TranslationData> languagePairTranslationDataHashMap) {
            if (isCancelled()) return;
            if (languagePairTranslationDataHashMap == null) return;
            // An empty map means nothing is stored for this note id, so the listener is not
            // called.
            if (languagePairTranslationDataHashMap.size() != 0) {
                _listener.onTranslationResult(languagePairTranslationDataHashMap);
            }
        }
    }

    private class TranslationAsyncTask extends AsyncTask<Note, Void, HashMap<Note.LanguagePair, TranslationData>> {
        /**
         * Set on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground has finished.
         */
        private Exception _exception = null;
        private final TextGrabberLanguage _sourceLanguage;
        private final TextGrabberLanguage _targetLanguage;
        private Context _context;

        public TranslationAsyncTask(Context context, TextGrabberLanguage sourceLanguage, TextGrabberLanguage targetLanguage) {
            this._context = context;
            this._sourceLanguage = sourceLanguage;
            this._targetLanguage = targetLanguage;
        }

        protected HashMap<Note.LanguagePair, TranslationData> doInBackground(Note... params) {
            Note note = params[0];
            HashMap<Note.LanguagePair, TranslationData> resultHashMap = null;
            if (note == null) {
                return resultHashMap;
            }

            // The map is created before the try block, so a failed translation still returns an
            // empty, non-null map and onPostExecute reports only the exception.
            resultHashMap = new HashMap<>();
            try {
                ProxyTranslator translator = new ProxyTranslator();
                String text = getText(note.getText().toString());
                TranslationData translationData = translator.translate(_context, text, _sourceLanguage, _targetLanguage);

                // Keyed by this task's own language pair, so each run puts at most one entry in
                // the map.
                resultHashMap.put(new Note.LanguagePair(_sourceLanguage, _targetLanguage), translationData);
            } catch (Exception e) {
                _exception = e;
            }
            return resultHashMap;
        }

        private String getText(String text) {
            if (text.length() > MAX_TRANSLATED_TEXT_LIMIT) {
                return text.substring(0, MAX_TRANSLATED_TEXT_LIMIT);
            }
            return text;
        }

        @Override
        protected void onPostExecute(HashMap<Note.LanguagePair, TranslationData> languagePairTranslationDataHashMap) {
            if (isCancelled()) return;
            // When translate throws, put is never reached, so the map stays empty and no result
            // callback follows the exception callback.
            if (_exception != null) {
                _listener.onTranslationException(_exception);
            }
            if (languagePairTranslationDataHashMap == null) return;
            if (languagePairTranslationDataHashMap.size() != 0) {
                _listener.onTranslationResult(languagePairTranslationDataHashMap);
            }
        }
    }

    /**
     * Maps the exception type to a user-facing string: TranslatorException or JSONException gives
     * the translate-service message, IOException gives the server error, and any other exception
     * gives the generic dialog message.
     */
    public static String getMessage(Context context, Exception exception) {
        if (exception instanceof TranslatorException || exception instanceof JSONException) {
            return context.getString(R.string.translation_google_translate_exception);
        }
        if (exception instanceof IOException) {
            return context.getString(R.string.translation_server_error);
        }

        return context.getString(R.string.translation_dialog_translate_exception);
    }

    public interface OnTranslationResultListener {
        public void onTranslationResult(Map<Note.LanguagePair, TranslationData> results);

        public void onTranslationException(Exception e);
    }

}
