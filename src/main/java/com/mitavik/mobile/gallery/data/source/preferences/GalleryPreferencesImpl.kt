/*
 * Keeps the gallery's sort order and a flag for whether the neural network hint was shown in a
 * private SharedPreferences file, and exposes reads and writes as RxJava streams subscribed on the
 * io scheduler. Each method reads sharedPreferences when it builds its stream, so the first call
 * creates the preferences on the caller's thread. Writes commit synchronously and turn a failed
 * commit into an error. Reads go through Maybe, so a missing key completes empty and toSingle
 * supplies a default. The change observable only signals that the sort order changed, so the value
 * must be read separately.
 */
package com.mitavik.mobile.gallery.data.source.preferences

import android.content.Context
import android.content.SharedPreferences
import com.mitavik.mobile.gallery.data.entity.SortOrder
import com.mitavik.mobile.rxjava.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import javax.inject.Inject

class GalleryPreferencesImpl @Inject constructor(
        private val context: Context,
        private val schedulers: SchedulerProvider
) : GalleryPreferences {

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first accesses still get a single
     * instance.
     */
    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_PRIVATE)
    }

    override fun getSaveSortOrderCompletable(sortOrder: SortOrder): Completable {
        // Fetched outside create so lazy initialization happens at call time, not on the io
        // thread.
        val preferences = sharedPreferences

        return Completable.create { emitter ->
            try {
                val editor = preferences.edit()
                editor.putInt(KEY_SORT_ORDER, sortOrder.code)
                // commit blocks until written and returns false on failure, which becomes an
                // IllegalStateException below.
                val success = editor.commit()
                // Signalling a disposed emitter is skipped, so a cancelled subscriber gets no late
                // result.
                if (!emitter.isDisposed) {
                    if (success) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(IllegalStateException("Failed to commit changes"))
                    }
                }
            } catch (throwable: Throwable) {
                if (!emitter.isDisposed) {
                    emitter.onError(throwable)
                }
            }
        }
                .subscribeOn(schedulers.io())
    }

    override fun getMarkNeuralNetworkHintAsShownCompletable(): Completable {
        val preferences = sharedPreferences
        return Completable.create { emitter ->
            try {
                val editor = preferences.edit()
                // Only true is ever written, so once set the flag cannot be cleared through this
                // class.
                editor.putBoolean(KEY_NEURAL_NETWORK_HINT_SHOWN, true)

                val success = editor.commit()
                if (!emitter.isDisposed) {
                    if (success) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(IllegalStateException("Failed to commit changes"))
                    }
                }
            } catch (throwable: Throwable) {
                if (!emitter.isDisposed) {
                    emitter.onError(throwable)
                }
            }
        }
                .subscribeOn(schedulers.io())
    }

    override fun getSortOrderSingle(): Single<SortOrder> {
        val preferences = sharedPreferences

        // An absent key completes empty, and toSingle turns that into BY_DATE, so a fresh install
        // reads BY_DATE.
        return Maybe.create<Int> { emitter ->
            try {
                // contains separates a missing key from a stored 0, since getInt's default 0 would
                // otherwise read as BY_NAME.
                val code = if (preferences.contains(KEY_SORT_ORDER)) {
                    preferences.getInt(KEY_SORT_ORDER, /* defValue = */0)
                } else {
                    null
                }
                if (!emitter.isDisposed) {
                    if (code == null) {
                        emitter.onComplete()
                    } else {
                        emitter.onSuccess(code)
                    }
                }
            } catch (throwable: Throwable) {
                if (!emitter.isDisposed) {
                    emitter.onError(throwable)
                }
            }
        }
                .map { code ->
                    when (code) {
                        // Stored 0 gives BY_NAME and 1 gives BY_DATE; any other value, such as 2,
                        // fails the Single with IllegalArgumentException instead of using the
                        // default.
                        0 -> SortOrder.BY_NAME
                        1 -> SortOrder.BY_DATE
                        else -> throw IllegalArgumentException("Unknown enum value=$code")
                    }
                }
                .toSingle(/* defaultItem = */ SortOrder.BY_DATE)
                .subscribeOn(schedulers.io())
    }

    override fun getNeuralNetworkHintShownSingle(): Single<Boolean> {
        val preferences = sharedPreferences

        return Maybe.create<Boolean> { emitter ->
            try {
                // A missing key yields empty, which toSingle turns into false, the same as a
                // stored false.
                val code = if (preferences.contains(KEY_NEURAL_NETWORK_HINT_SHOWN)) {
                    preferences.getBoolean(KEY_NEURAL_NETWORK_HINT_SHOWN, /* defValue = */false)
                } else {
                    null
                }
                if (!emitter.isDisposed) {
                    if (code == null) {
                        emitter.onComplete()
                    } else {
                        emitter.onSuccess(code)
                    }
                }
            } catch (throwable: Throwable) {
                if (!emitter.isDisposed) {
                    emitter.onError(throwable)
                }
            }
        }
                .toSingle(/* defaultItem = */false)
                .subscribeOn(schedulers.io())
    }

    override fun getSortOrderChangesObservable(): Observable<*> {
        val preferences = sharedPreferences

        // Emits only the key name as a signal, with no subscribeOn, so registration runs on the
        // subscribing thread.
        return Observable.create<String> { emitter ->

            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (!emitter.isDisposed && KEY_SORT_ORDER == key) {
                    emitter.onNext(KEY_SORT_ORDER)
                }
            }

            // The disposable is set before registering, so disposing always unregisters, and the
            // action keeps a reference to the listener that SharedPreferences itself holds only
            // weakly.
            emitter.setDisposable(Disposables.fromAction {
                preferences.unregisterOnSharedPreferenceChangeListener(listener)
            })
            preferences.registerOnSharedPreferenceChangeListener(listener)

            // Emit the key once right after subscribing
            if (!emitter.isDisposed) {
                // Gives each subscriber one signal at once, so it loads the current order before
                // any change happens.
                emitter.onNext(KEY_SORT_ORDER)
            }
        }
    }

    private val sharedPreferences get() = preferencesLazy.value

    private companion object {
        /**
         * Renaming the file or keys would leave existing stored values unread.
         */
        const val PREFERENCES_FILENAME = "com_mitavik_mobile_gallery_preferences_PREFERENCES_FILENAME"
        const val KEY_SORT_ORDER = "SORT_ORDER"
        const val KEY_NEURAL_NETWORK_HINT_SHOWN = "NEURAL_NETWORK_HINT_SHOWN"
    }
}
