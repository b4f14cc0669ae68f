/*
 * Turns navigation commands into Android actions for one FragmentActivity: fragment transactions
 * in a single container, activity starts, browser and email intents, dialogs and toasts.
 * applyCommand dispatches on the command type. Fragment screens come from createFragment, and a
 * null result is handed to unknownScreen. Back stack entries are named after screen keys, which is
 * what lets backTo find a target by name. The only shared state is the back stack of the
 * activity's supportFragmentManager, which every fragment method reads or changes.
 */
package com.mitavik.mobile.textgrabber.app.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.widget.Toast

import com.mitavik.mobile.textgrabber.app.legacy.promo.RtrSdkPromoActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.CameraActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.PreviewActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.StoreActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.TgaGalleryActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NewNoteData
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.util.openUri
import com.mitavik.mobile.textgrabber.full.R

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage

class NavigatorHandsetImpl(private val activity: FragmentActivity) : Navigator {
    private val context: Context = activity
    private val fragmentManager = activity.supportFragmentManager
    /**
     * Every fragment transaction replaces the content of this one container, so only one screen
     * fragment is shown at a time.
     */
    private val mainContainerId = R.id.containerFL

    override fun applyCommand(command: Command) {
        when (command) {
            is Router.OpenUri -> {
                // Ignores anything carried by the command and always opens the FAQ link resource.
                openUri(context, Uri.parse(context.resources.getString(com.mitavik.mobile.textgrabber.app.R.string.faq_link)))
            }
            is Forward -> forward(command)
            is Back -> back()
            is Replace -> replace(command)
            is BackTo -> backTo(command.screenKey, fragmentManager)
            is Router.OpenNavigationScreen -> openNavigationScreen(command.screenKey)
            is Router.ShowDialog -> context.showDialog(command.screenKey, command.data, fragmentManager)
            is Router.OpenWebBrowserScreen -> openWebBrowser(command.screenKey)
            is Router.OpenActivity -> openActivity(command)
            is Router.ContactUs -> sendContactUs(context)
            is Router.RestoreUs -> sendRestoreEmailRequest(context)
            is Router.RecommendFriends -> recommendToFriends(context)
            is Router.Share -> share(command.text, context)
            is SystemMessage -> {
                // A SystemMessage is shown as a short toast and does not change the back stack.
                Toast.makeText(context, command.message, Toast.LENGTH_SHORT).show()
            }
            else -> unknownScreen(command)
        }
    }

    /**
     * Only delegates to the Navigator default. forward, replace and openNavigationScreen all rely
     * on it, because a null result makes each of them call unknownScreen instead of running a
     * transaction.
     */
    override fun createFragment(screenKey: String, data: Any?): BaseFragment? {
        return super.createFragment(screenKey, data)
    }

    override fun unknownScreen(command: Command?) {
        super.unknownScreen(command)
    }

    /**
     * With entries present, the top one is popped synchronously. With an empty stack only the root
     * fragment is left, so the activity is finished instead.
     */
    private fun back() {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        } else {
            activity.finish()
        }
    }

    private fun forward(command: Forward) {
        val fragment = createFragment(command.screenKey, command.transitionData)
        if (fragment == null) {
            unknownScreen(command)
            return
        }
        // Each forward is pushed under its screen key so that backTo can later find it by name.
        fragmentManager
                .beginTransaction()
                .replace(mainContainerId, fragment)
                .addToBackStack(command.screenKey)
                .commit()
    }

    private fun replace(command: Replace) {
        val fragment = createFragment(command.screenKey, command.transitionData)
        if (fragment == null) {
            unknownScreen(command)
            return
        }
        // With a non-empty stack, the top entry is popped first and the new fragment is pushed in
        // its place, so the depth stays the same; for example, [a, b] becomes [a, c]. With an
        // empty stack the root fragment is swapped without an entry, so Back still finishes the
        // activity.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
            fragmentManager
                    .beginTransaction()
                    .replace(mainContainerId, fragment)
                    .addToBackStack(command.screenKey)
                    .commit()

        } else {
            fragmentManager
                    .beginTransaction()
                    .replace(mainContainerId, fragment)
                    .commit()
        }
    }

    private fun openActivity(command: Router.OpenActivity) {
        // Unknown keys fall back to the notes screen. "new_note_screen" throws if data is missing
        // or is not a NewNoteData, and "preview_screen" throws IllegalStateException when data is
        // not a Uri.
        val intent = when (command.screenKey) {
            "camera_screen" -> CameraActivity.getIntent(context)
            "notes_screen" -> Intent(context, NotesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            "single_note_screen" -> NoteWrapperActivity.getIntent(context, true)
            "new_note_screen" -> NoteWrapperActivity
                    .getIntent(context, command.data as NewNoteData)
            "store_screen_activity" -> Intent(context, StoreActivity::class.java)
            "gallery_screen" -> TgaGalleryActivity.getIntent(context)
            "preview_screen" -> PreviewActivity.getIntent(context, command.data as? Uri
                    ?: throw IllegalStateException("Uri must be passed!"))
            "intro_screen" -> Intent(context, IntroActivity::class.java)
            "rtr_promo_screen" -> Intent(context, RtrSdkPromoActivity::class.java)
            else -> Intent(context, NotesActivity::class.java)
        }
        context.startActivity(intent)
    }

    private fun openNavigationScreen(screen: String) {
        // Clearing the whole stack first places the navigation screen directly above the root, so
        // one Back returns to the root.
        backToRoot()

        val fragment = createFragment(screen, null)
        if (fragment == null) {
            // Passes null rather than the command, because this path has no command object.
            unknownScreen(null)
            return
        }
        fragmentManager
                .beginTransaction()
                .replace(mainContainerId, fragment)
                .addToBackStack(screen)
                .commit()
    }

    private fun openWebBrowser(screen: String) {
        // Each known key opens a fixed link resource. Unknown keys are silently ignored, unlike
        // applyCommand, which sends unknown commands to unknownScreen.
        when (screen) {
            "license_agreement_screen" -> {
                openWebBrowser(context, Uri.parse(context.resources.getString(com.mitavik.mobile.textgrabber.app.R.string.end_user_agreement_link)))
            }
            "rtr_promo_landing_screen" -> {
                openWebBrowser(context, Uri.parse(context.resources.getString(com.mitavik.mobile.textgrabber.app.R.string.rtr_promo_landing_url)))
            }
            "find_us_in_facebook_screen" -> {
                openWebBrowser(context, Uri.parse(context.resources.getString(com.mitavik.mobile.textgrabber.app.R.string.social_network_facebook_url)))
            }
            "follow_us_twitter_screen" -> {
                openWebBrowser(context, Uri.parse(context.resources.getString(com.mitavik.mobile.textgrabber.app.R.string.social_network_twitter_url)))
            }
            "google_translate_screen" -> {
                openWebBrowser(context, Uri.parse(context.resources.getString(com.mitavik.mobile.textgrabber.app.R.string.url_google_translate)))
            }
            "legal_information_screen" -> {
                openWebBrowser(context, Uri.parse(context.resources.getString(com.mitavik.mobile.textgrabber.app.R.string.url_legal_info)))
            }
            "gdpr_information_screen" -> {
                openWebBrowser(context, Uri.parse(context.resources.getString(com.mitavik.mobile.textgrabber.app.R.string.gdpr_information_url)))
            }
            else -> {
                // No op
            }
        }

    }

    private fun backTo(screen: String?, fragmentManager: FragmentManager) {
        if (screen != null) {
            var found = false
            // The loop only checks whether any entry carries the name. popBackStackImmediate with
            // flags 0 then pops every entry above the matching one and keeps the match; for
            // example, stack [a, b, c] with screen "a" leaves [a]. When names repeat, the pop
            // stops at the topmost match.
            for (i in 0 until fragmentManager.backStackEntryCount) {
                val backStackEntry = fragmentManager.getBackStackEntryAt(i)
                if (screen == backStackEntry.name) {
                    fragmentManager.popBackStackImmediate(screen, 0)
                    found = true
                    break
                }
            }
            // If no entry matches, the stack is cleared down to the root rather than left as it
            // is.
            if (!found) {
                backToUnexisting()
            }
        } else {
            // A null key means "back to root".
            backToRoot()
        }
    }

    private fun backToRoot() {
        // popBackStack only queues a pop, so the count is read once before the loop. With a count
        // of 3, three pops are queued.
        val backStackEntryCount = fragmentManager.backStackEntryCount
        for (i in 0 until backStackEntryCount) {
            fragmentManager.popBackStack()
        }
        // Runs the queued pops now, so callers such as openNavigationScreen see an empty stack
        // before they commit their own transaction.
        fragmentManager.executePendingTransactions()
    }

    private fun backToUnexisting() {
        // Target fragment not found in the back stack
        backToRoot()
    }
}
