/*
 * Hosts a single note screen: a new note from a recognition result, or the saved note opened
 * after a save. onCreate sets the layout, then adds a NoteFragment to the container only when the
 * container is empty. While the activity is resumed, its Navigator is registered with the app's
 * navigation holder. Activity results for request code 2000 and confirm-dialog callbacks go to
 * whichever fragment findCurrentFragment finds in the container.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mitavik.mobile.textgrabber.app.App
import unnamed.BasePermissionActivity
import unnamed.BasePermissionsFragment
import unnamed.ConfirmDialogFragment
import unnamed.Logger
import unnamed.NewNoteData
import unnamed.NoteFragment
import unnamed.PreviewOcrSaveData
import unnamed.R
import unnamed.ScreenFactory

class NoteWrapperActivity : BasePermissionActivity(), ConfirmDialogFragment.ConfirmDialogListener {

    /**
     * The layout must hold the containerFL view, because attachFragment and findCurrentFragment
     * both use it.
     */
    private val layoutRes = R.layout.activity_new_note

    /**
     * Created lazily on the first onResume, so the same instance is set on every later resume.
     */
    private val navigator by lazy { ScreenFactory.create(this) }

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
            val newNoteData = intent?.getParcelableExtra<NewNoteData>(EXTRA_NEW_NOTE_DATA)
            val fragment = if (newNoteData != null) {
                NoteFragment.newInstance(-7L, newNoteData)
            } else {
                NoteFragment.newInstance(-4L, intent.getBooleanExtra(EXTRA_SINGLE_NOTE, true),
                    intent.getIntExtra(EXTRA_ENGINE, 0), intent.getBooleanExtra(EXTRA_PREVIEW_OCR, false))
            }
            fragmentTransaction.add(R.id.containerFL, fragment)
            fragmentTransaction.commit()
        }
    }

    override fun onResume() {
        super.onResume()

        // Set here and cleared in onPause, so navigation commands reach the activity only while it
        // is in the foreground.
        App.Companion.getNavigatorHolder().setNavigator(navigator)
    }

    override fun onPause() {
        App.Companion.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK for this request code is handled; other codes and cancelled results
            // are ignored.
            2000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val fragment = findCurrentFragment()
                    if (fragment is NoteFragment && data != null) {
                        // Direction is -1 when the extra is absent; both go to the presenter.
                        val direction = data.getIntExtra("dialog_direction_key", -1)
                        val languageName = data.getStringExtra("dialog_language_name")
                        fragment.presenter.setLanguage(direction, languageName)
                    }
                }
            }
        }
    }

    /**
     * Goes to the current fragment only if it implements the listener; otherwise the dialog result
     * is only logged.
     */
    override fun onPositiveClick(type: Int) {
        val fragment = findCurrentFragment()
        if (fragment is ConfirmDialogFragment.ConfirmDialogListener) {
            fragment.onPositiveClick(type)
        } else {
            Logger.warning(TAG, "didn't find fragment for confirmDialog")
        }
    }

    override fun onNegativeClick(type: Int) {
        val fragment = findCurrentFragment()
        if (fragment is ConfirmDialogFragment.ConfirmDialogListener) {
            fragment.onNegativeClick(type)
        } else {
            Logger.warning(TAG, "didn't find fragment for confirmDialog")
        }
    }

    override fun getCurrentFragment(): BasePermissionsFragment? = findCurrentFragment()

    /**
     * Returns null when the container is empty or holds a fragment that is not a
     * BasePermissionsFragment.
     */
    fun findCurrentFragment(): BasePermissionsFragment? {
        val fragment = supportFragmentManager.findFragmentById(R.id.containerFL)
        return fragment as? BasePermissionsFragment
    }

    companion object {
        private const val TAG = "NoteWrapperActivity"

        /**
         * A new note made from a recognition result, stored as a Parcelable under
         * EXTRA_NEW_NOTE_DATA.
         */
        fun newIntent(context: Context, newNoteData: NewNoteData): Intent {
            val intent = Intent(context, NoteWrapperActivity::class.java)
            intent.putExtra(EXTRA_NEW_NOTE_DATA, newNoteData)
            return intent
        }

        /** The saved single note, with the engine that translated it. */
        fun newIntent(context: Context, isSingleNote: Boolean, data: PreviewOcrSaveData): Intent {
            return newEmptyIntent(context, isSingleNote)
                .putExtra(EXTRA_ENGINE, data.engine)
                .putExtra(EXTRA_PREVIEW_OCR, data.isPreviewOcr)
        }

        fun newEmptyIntent(context: Context, isSingleNote: Boolean): Intent {
            return Intent(context, NoteWrapperActivity::class.java).putExtra(EXTRA_SINGLE_NOTE, isSingleNote)
        }

        private const val EXTRA_NEW_NOTE_DATA = "EXTRA_NEW_NOTE_DATA"
        private const val EXTRA_SINGLE_NOTE = "EXTRA_SINGLE_NOTE"
        private const val EXTRA_ENGINE = "EXTRA_ENGINE"
        private const val EXTRA_PREVIEW_OCR = "EXTRA_PREVIEW_OCR"
    }
}
