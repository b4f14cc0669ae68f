/*
 * Carries out navigation commands for one activity by swapping fragments in R.id.containerFL,
 * starting other activities, showing dialogs, opening links or handing off to share and email
 * helpers. applyCommand picks the handler by command type, testing the types in the order listed.
 * Fragment transitions record each screen key as the back stack entry name, which lets BackTo find
 * an earlier screen by its key. Every back stack change runs through the activity's support
 * FragmentManager, and an unknown screen key or command type ends in failUnknownCommand, which
 * throws.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.widget.Toast
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage
import unnamed.ContentUtils.openInBrowser
import unnamed.MoreShareKt.openUri
import unnamed.MoreShareKt.sendSupportEmail
import unnamed.MoreShareKt.shareApp
import unnamed.RestoreEmailKt.sendRestoreEmail

import com.mitavik.mobile.textgrabber.app.legacy.promo.RtrSdkPromoActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.MarketoActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.gallery.TgaGalleryActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr.PreviewOcrActivity

class ActivityScreenNavigator(private val activity: FragmentActivity) : ScreenFactory {

    private val context: Context = activity
    private val fragmentManager: FragmentManager = activity.supportFragmentManager
    private val containerId: Int = R.id.containerFL


    /**
     * popBackStack only queues a pop, so one pop is queued per entry and
     * executePendingTransactions then runs them all, leaving the back stack empty when this
     * returns.
     */
    private fun popAllBackStack() {
        val count = fragmentManager.backStackEntryCount
        for (i in 0 until count) {
            fragmentManager.popBackStack()
        }
        fragmentManager.executePendingTransactions()
    }

    private fun resetBackStack() {
        popAllBackStack()
    }


    private fun navigateToActivity(screen: AppRouter.ShowWithDataScreen) {
        // Keys not listed fall back to a plain NotesActivity intent instead of failing; for
        // notes_screen, CLEAR_TOP brings back an existing NotesActivity in the task and closes the
        // activities above it, rather than stacking a new one.
        val intent = when (screen.screenKey) {
            "camera_screen" -> CameraActivity.Companion(null).createIntent(context)

            "new_note_screen" -> NoteWrapperActivity.newIntent(context, screen.data as NewNoteData)

            "preview_screen" -> {
                // A missing or wrongly typed value throws IllegalStateException with a message
                // naming the expected data; ocr_preview_screen does the same with PreviewOcrData.
                val uri = screen.data as? Uri ?: throw IllegalStateException("Uri must be passed!")
                PreviewActivity.Companion2.createIntent(context, uri)
            }

            "notes_screen" -> Intent(context, NotesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            "dialog_marketo_email" -> Intent(context, MarketoActivity::class.java)

            "store_screen_activity" -> Intent(context, StoreActivity::class.java)

            "single_note_screen" -> if (screen.data != null) {
                // With data, the note opens from PreviewOcrSaveData; with null, an empty note is
                // opened instead.
                NoteWrapperActivity.newIntent(context, true, screen.data as PreviewOcrSaveData)
            } else {
                NoteWrapperActivity.newEmptyIntent(context, true)
            }

            "gallery_screen" -> TgaGalleryActivity.Companion(null).createIntent(context, false, -1L, -1L, null)

            "intro_screen" -> Intent(context, IntroActivity::class.java)

            "ocr_preview_screen" -> {
                val previewOcrData = screen.data as? PreviewOcrData
                        ?: throw IllegalStateException("PreviewOcrData must be passed!")
                PreviewOcrActivity.newIntent(context, previewOcrData)
            }

            "rtr_promo_screen" -> Intent(context, RtrSdkPromoActivity::class.java)

            else -> Intent(context, NotesActivity::class.java)
        }

        context.startActivity(intent)
    }

    private fun navigateToScreen(pushScreenCommand: Forward) {
        val screenKey = pushScreenCommand.screenKey
        val screen = createScreen(screenKey, pushScreenCommand.transitionData)
        if (screen == null) {
            failUnknownCommand(pushScreenCommand)
            return
        }

        // The screen key becomes the back stack entry name, so Back pops this screen and BackTo
        // can find it by key.
        fragmentManager.beginTransaction()
                .replace(containerId, screen)
                .addToBackStack(pushScreenCommand.screenKey)
                .commit()
    }

    private fun replaceScreen(replaceScreenCommand: Replace) {
        val screenKey = replaceScreenCommand.screenKey
        val screen = createScreen(screenKey, replaceScreenCommand.transitionData)
        if (screen == null) {
            failUnknownCommand(replaceScreenCommand)
            return
        }


        // With entries on the stack, the top one is popped at once and the new screen is pushed in
        // its place, so the depth stays the same: [A, B] becomes [A, C]. With an empty stack, the
        // container content is replaced without adding an entry, so the new screen stays the root
        // and a later Back finishes the activity.
        val transaction = if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
            fragmentManager.beginTransaction().replace(containerId, screen)
                    .addToBackStack(replaceScreenCommand.screenKey)

        } else {
            fragmentManager.beginTransaction().replace(containerId, screen)
        }

        transaction.commit()
    }


    private fun navigateToRootScreen(screenKey: String) {

        // Clearing first means the stack afterwards holds exactly one entry, named screenKey.
        popAllBackStack()
        val screen = createScreen(screenKey, null)
        if (screen == null) {
            failUnknownCommand(null)
            return
        }

        fragmentManager.beginTransaction()
                .replace(containerId, screen)
                .addToBackStack(screenKey)
                .commit()
    }


    private fun openExternalUrl(screenKey: String) {
        // Each key maps to a string resource holding the address; unknown keys return without
        // doing anything.
        val url = when (screenKey) {
            "license_agreement_screen" -> R.string.eula_url
            "find_us_in_facebook_screen" -> R.string.url_facebook
            "follow_us_twitter_screen" -> R.string.url_twitter
            "google_translate_screen" -> R.string.url_google_translate
            "legal_information_screen" -> R.string.legal_information_url
            "gdpr_information_screen" -> R.string.gdpr_information_url
            "rtr_promo_landing_screen" -> R.string.rtr_promo_url
            else -> return
        }
        val uri = Uri.parse(context.resources.getString(url))
        openInBrowser(context, uri)
    }

    private fun popBackStackTo(screenKey: String?, fragmentManager: FragmentManager) {
        var screenWasFound = false
        // A null key clears the whole stack.
        if (screenKey == null) {
            popAllBackStack()
        } else {
            val count = fragmentManager.backStackEntryCount
            // Searches from the bottom entry upward and stops at the first matching name. Popping
            // with flag 0 removes only the entries above that one, so the matched screen ends up
            // on top. Example: [A, B, C] with key B becomes [A, B].
            for (i in 0 until count) {
                val entry = fragmentManager.getBackStackEntryAt(i)
                if (screenKey == entry.name) {
                    screenWasFound = true
                    fragmentManager.popBackStackImmediate(screenKey, 0)
                    break
                }
            }

            // A key that is not on the stack clears the stack entirely instead of leaving it
            // unchanged.
            if (!screenWasFound) {
                resetBackStack()
            }
        }
    }

    private fun back() {
        // With nothing left to pop, Back closes the activity.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        } else {
            activity.finish()
        }
    }


    override fun applyCommand(command: Command) {
        when {
            command is AppRouter.SettingsScreen -> {
                val settingUri = Uri.parse(context.resources.getString(R.string.faq_link))
                openUri(context, settingUri)
            }

            command is Forward -> navigateToScreen(command)

            command is Back -> back()

            command is Replace -> replaceScreen(command)

            command is BackTo -> popBackStackTo(command.screenKey, fragmentManager)
            command is AppRouter.OpenScreen -> navigateToRootScreen(command.screenKey)

            // ReplaceWithDataScreen commands go to DialogNavigator as dialogs and ReplaceScreen
            // commands open an external URL, so neither touches the fragment back stack.
            command is AppRouter.ReplaceWithDataScreen -> DialogNavigator.showDialog(context, command.screenKey, command.data, fragmentManager)

            command is AppRouter.ReplaceScreen -> openExternalUrl(command.screenKey)

            command is AppRouter.ShowWithDataScreen ->  navigateToActivity(command)

            // These three command types hand off to the helper calls without changing the back
            // stack.
            command is AppRouter.HomeScreen -> sendSupportEmail(context)

            command is AppRouter.SearchScreen -> sendRestoreEmail(context)

            command is AppRouter.HistoryScreen -> shareApp(context)
            command is AppRouter.ShowTextScreen -> shareText(command.text, context)
            command is SystemMessage -> {
                Toast.makeText(context, command.message, Toast.LENGTH_SHORT).show()
            }

            else -> failUnknownCommand(command)
        }
    }
}
