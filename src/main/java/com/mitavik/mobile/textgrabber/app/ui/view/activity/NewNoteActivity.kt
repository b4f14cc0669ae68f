/*
 * Hosts a single text-working screen for a recognition result passed in the launching intent.
 * onCreate sets the layout, then adds a TextWorkingFragment to the container only when the
 * container is empty. While the activity is resumed, its Navigator is registered with the app's
 * navigation holder. Activity results for request code 2000 and confirm-dialog callbacks go to
 * whichever fragment findCurrentFragment finds in the container.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.router.Navigator
import com.mitavik.mobile.textgrabber.app.ui.adapter.settings.content.getSettingsList
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.ConfirmDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.SettingsFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working.TextWorkingFragment
import com.mitavik.mobile.textgrabber.app.util.Logger

class NewNoteActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener {

    /**
     * The layout must hold the containerFL view, because attachFragment and findCurrentFragment
     * both use it.
     */
    private val layoutRes = R.layout.activity_new_note

    /**
     * Created lazily on the first onResume, so the same instance is set on every later resume.
     */
    private val navigator by lazy { Navigator.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)

        attachFragment()
    }

    private fun attachFragment() {
        // Skipped when a fragment is already in the container, for example one restored after
        // recreation, so a second fragment is not stacked on it.
        if (findCurrentFragment() == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // A missing extras bundle and a missing result both reach the exception below, so the
            // activity only starts from an intent built by getIntent.
            intent?.extras?.getParcelable<RecognitionResult?>(EXTRA_RECOGNITION_RESULT)
                ?.let {
                    fragmentTransaction.add(
                        com.mitavik.mobile.textgrabber.full.R.id.containerFL,
                        TextWorkingFragment.newInstance(it)
                    )
                    fragmentTransaction.commit()
                    // Leaves attachFragment, so the throw runs only when no result was found.
                    return
                }
            throw IllegalStateException("Should have argument: result")
        }
    }

    override fun onResume() {
        super.onResume()

        // Set here and cleared in onPause, so navigation commands reach the activity only while it
        // is in the foreground.
        App.getNavigationHolder().setNavigator(navigator)
    }

    override fun onPause() {
        App.getNavigationHolder().removeNavigator()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK for this request code is handled; other codes and cancelled results
            // are ignored.
            2000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    when (val fragment = findCurrentFragment()) {
                        is TextWorkingFragment -> {
                            if (data != null) {
                                // Direction is -1 when the extra is absent, and languageName may
                                // be null; both go to the presenter unchanged.
                                val direction = data.getLongExtra(
                                    "dialog_direction_key",
                                    -1L
                                )
                                val languageName =
                                    data.getStringExtra("dialog_language_name")
                                fragment.textWorkingPresenter
                                    .onChangedLanguage(direction, languageName)
                            }
                        }
                        is SettingsFragment -> {
                                // The returned data is ignored here; the settings list is rebuilt
                                // from this context instead.
                                fragment.settingsPresenter.update(getSettingsList(this))
                        }
                    }
                }
            }
        }
    }

    /**
     * Goes to the current fragment only if it implements the listener; otherwise the dialog result
     * is only logged.
     */
    override fun onDialogOk(type: Long) {
        val fragment = findCurrentFragment()
        if (fragment is ConfirmDialogFragment.ConfirmDialogListener) {
            fragment.onDialogOk(type)
        } else {
            Logger.w(TAG, "didn't find fragment for confirmDialog")
        }
    }

    override fun onDialogCancel(type: Long) {
        val fragment = findCurrentFragment()
        if (fragment is ConfirmDialogFragment.ConfirmDialogListener) {
            fragment.onDialogCancel(type)
        } else {
            Logger.w(TAG, "didn't find fragment for confirmDialog")
        }
    }

    /**
     * Returns null when the container is empty or holds a fragment that is not a BaseFragment.
     */
    override fun findCurrentFragment(): BaseFragment? {
        val fragment = supportFragmentManager.findFragmentById(com.mitavik.mobile.textgrabber.full.R.id.containerFL)
        return fragment as? BaseFragment
    }

    companion object {
        private const val TAG = "NewNoteActivity"

        /**
         * Builds the only kind of intent attachFragment accepts, with the result stored as a
         * Parcelable under EXTRA_RECOGNITION_RESULT.
         */
        fun getIntent(context: Context, recognitionResult: RecognitionResult): Intent {
            val intent = Intent(context, NewNoteActivity::class.java)
            intent.putExtra(EXTRA_RECOGNITION_RESULT, recognitionResult)
            return intent
        }

        private const val EXTRA_RECOGNITION_RESULT = "EXTRA_RECOGNITION_RESULT"
    }
}
