/*
 * Turns router commands into fragment transactions and activity launches for a two-pane layout
 * with three containers: a main pane, a note pane and a wrapper that covers both. applyCommand
 * routes each command by type. Fragment screens are built through createFragment and placed by
 * screen key. Every back-stack entry is named after its screen key, which backTo relies on to find
 * a target. The fragment manager is shared by all methods, so a pop and the transaction after it
 * must run in order.
 */
package com.mitavik.mobile.textgrabber.app.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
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
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.openUri
import com.mitavik.mobile.textgrabber.full.R

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage

class NavigatorTabletImpl(
    private val activity: FragmentActivity
) : Navigator {

    companion object {
        private const val TAG = "NavigatorTabletImpl"
    }

    /**
     * Helpers that take a Context receive the activity through this field, and useCommonContainer
     * smart-casts it to NotesActivity.
     */
    private val context: Context = activity
    private val fragmentManager = activity.supportFragmentManager
    /**
     * The wrapper container covers both panes; it is used for the about screen and for the more,
     * settings and store screens.
     */
    private val commonContainerId = R.id.containersWrapperCL
    private val mainContainerId = R.id.containerFL
    private val noteContainerId = R.id.noteContainerFL

    override fun createFragment(screenKey: String, data: Any?): BaseFragment? {
        return super.createFragment(screenKey, data)
    }

    override fun unknownScreen(command: Command?) {
        super.unknownScreen(command)
    }

    override fun applyCommand(command: Command) {
        when (command) {
            is Router.OpenUri -> {
                // OpenUri carries no data, so it always opens the link from the faq_link string
                // resource.
                val urlStr = context.resources.getString(R.string.faq_link)
                val uri = Uri.parse(urlStr)
                openUri(context, uri)
            }
            is Forward -> forward(command)
            is Back -> back()
            is Replace -> replace(command)
            is BackTo -> backTo(command.screenKey, fragmentManager)
            is Router.OpenNavigationScreen -> openNavigationScreen(command.screenKey)
            is Router.OpenActivity -> openActivity(command)
            is Router.ShowDialog -> showDialog(context, command.screenKey, command.data, fragmentManager)
            is Router.OpenWebBrowserScreen -> openWebBrowser(command.screenKey)
            is Router.ContactUs -> sendContactUs(context)
            is Router.RestoreUs -> sendRestoreEmailRequest(context)
            is Router.RecommendFriends -> recommendToFriends(context)
            is SystemMessage -> Toast.makeText(context, command.message, Toast.LENGTH_SHORT).show()
            is Router.Share -> share(command.text, context)
            is Router.CloseNote -> closeNote()
            else -> unknownScreen(command)
        }
    }

    /**
     * Detaching keeps the note fragment in the manager but removes its view. When the note pane is
     * empty, this does nothing.
     */
    private fun closeNote() {
        val fragment = fragmentManager.findFragmentById(noteContainerId)
        if (fragment != null) {
            fragmentManager.beginTransaction().detach(fragment).commit()
        }
    }

    /**
     * A key not listed below matches no branch, so nothing opens and no error is raised.
     */
    private fun openWebBrowser(screenKey: String) {
        when (screenKey) {
            "google_translate_screen" ->
                openWebBrowser(context, Uri.parse(context.resources.getString(R.string.url_google_translate)))
            "follow_us_twitter_screen" ->
                openWebBrowser(context, Uri.parse(context.resources.getString(R.string.social_network_twitter_url)))
            "find_us_in_facebook_screen" ->
                openWebBrowser(context, Uri.parse(context.resources.getString(R.string.social_network_facebook_url)))
            "rtr_promo_landing_screen" ->
                openWebBrowser(context, Uri.parse(context.getString(R.string.rtr_promo_landing_url)))
            "license_agreement_screen" ->
                openWebBrowser(context, Uri.parse(context.getString(R.string.end_user_agreement_link)))
            "legal_information_screen" ->
                openWebBrowser(context, Uri.parse(context.getString(R.string.url_legal_info)))
            "gdpr_information_screen" ->
                openWebBrowser(context, Uri.parse(context.getString(R.string.gdpr_information_url)))
        }
    }

    /**
     * The note screen replaces the note pane without a back-stack entry, so Back never undoes it.
     * Every other screen pushes an entry named by its key.
     */
    private fun forward(command: Forward) {
        val fragment = createFragment(command.screenKey, command.transitionData) ?: run {
            unknownScreen(command)
            return
        }

        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        when (command.screenKey) {
            "note_screen" -> transaction.replace(noteContainerId, fragment)
            else -> {
                transaction.addToBackStack(command.screenKey)

                // The about screen goes to the wrapper; every other key goes to the main pane.
                val containerId = when (command.screenKey) {
                    "about_screen" -> commonContainerId
                    else -> mainContainerId

                }
                transaction.replace(containerId, fragment)
            }
        }

        // commit only schedules the transaction, unlike the immediate pops used in replace and
        // backTo.
        transaction.commit()
    }

    /**
     * With a non-empty stack, the top entry is swapped for the new screen. For example, stack [A,
     * B] becomes [A, C]. With an empty stack, the main pane is replaced without an entry, so a
     * later Back finishes the activity.
     */
    private fun replace(command: Replace) {
        val fragment = createFragment(command.screenKey, command.transitionData) ?: run {
            unknownScreen(command)
            return
        }

        Logger.d(TAG, "replace: screenKey: ${command.screenKey}")

        if (fragmentManager.backStackEntryCount > 0) {
            // The pop must finish before the new transaction starts. Otherwise the queued pop
            // would run after it and undo the new screen.
            fragmentManager.popBackStackImmediate()
            fragmentManager.beginTransaction()
                .replace(mainContainerId, fragment)
                .addToBackStack(command.screenKey)
                .commit()
        } else {
            fragmentManager.beginTransaction()
                .replace(mainContainerId, fragment)
                .commit()
        }
    }

    /**
     * A null key clears the whole stack. A key that is not on the stack also clears the whole
     * stack, through backToUnexisting. The fragmentManager parameter is the same instance as the
     * field when called from applyCommand.
     */
    private fun backTo(screenKey: String?, fragmentManager: FragmentManager) {
        var isBackToExecuted = false

        if (screenKey != null) {
            // The scan only checks that an entry with this name exists before popping to it.
            for (i: Int in 0 until fragmentManager.backStackEntryCount) {
                val backStackEntry = fragmentManager.getBackStackEntryAt(i)
                if (screenKey == backStackEntry.name) {
                    // Flag 0 pops the entries above the named one but keeps that entry, so its
                    // screen becomes visible.
                    fragmentManager.popBackStackImmediate(screenKey, 0)
                    isBackToExecuted = true
                    break
                }
            }
            if (!isBackToExecuted) {
                backToUnexisting()
            }
        } else {
            backToRoot()
        }
    }

    private fun backToUnexisting() {
        backToRoot()
    }

    /**
     * Inside NotesActivity, the current and note fragments are detached in the caller's
     * transaction. That transaction goes on the back stack, so popping it reattaches them. In any
     * other host, only the wrapper id is returned.
     */
    private fun useCommonContainer(transaction: FragmentTransaction): Int {
        if (context is NotesActivity) {
            val fragment = context.findCurrentFragment()
            val noteFragment = context.findNoteFragment()
            if (fragment != null) {
                transaction.detach(fragment)
            }
            if (noteFragment != null) {
                transaction.detach(noteFragment)
            }
        }
        return commonContainerId
    }

    /**
     * new_note_screen casts its data directly and throws ClassCastException for any other type.
     * preview_screen throws IllegalStateException when its data is not a Uri. Unknown keys open
     * NotesActivity without CLEAR_TOP.
     */
    private fun openActivity(command: Router.OpenActivity) {
        val intent = when (command.screenKey) {
            "camera_screen" -> CameraActivity.getIntent(context)
            "new_note_screen" -> NoteWrapperActivity.getIntent(context, command.data as NewNoteData)
            "preview_screen" -> PreviewActivity.getIntent(context, command.data as? Uri ?: error("Uri must be passed!"))
            "notes_screen" -> Intent(context, NotesActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            "store_screen_activity" -> Intent(context, StoreActivity::class.java)
            "gallery_screen" -> TgaGalleryActivity.getIntent(context)
            "intro_screen" -> Intent(context, IntroActivity::class.java)
            "rtr_promo_screen" -> Intent(context, RtrSdkPromoActivity::class.java)
            else -> Intent(context, NotesActivity::class.java)
        }
        context.startActivity(intent)
    }

    /**
     * The stack is cleared first, so navigation screens never pile up; afterwards the stack holds
     * only this screen's entry. unknownScreen gets null because no command reaches this method.
     */
    private fun openNavigationScreen(screenKey: String) {
        backToRoot()
        val fragment = createFragment(screenKey, null) ?: run {
            unknownScreen(null)
            return
        }

        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // These three screens fill the wrapper and hide both panes.
        val container = when (screenKey) {
            "more_screen",
            "settings_screen",
            "store_screen_fragment" -> useCommonContainer(transaction)
            else -> mainContainerId
        }
        transaction.replace(container, fragment)
                .addToBackStack(screenKey)
                .commit()
    }

    /**
     * The entry count is read once, so one pop is queued per entry. For example, three entries
     * queue three pops. executePendingTransactions then runs them at once, so callers see an empty
     * stack.
     */
    private fun backToRoot() {
        for (i: Int in 0 until fragmentManager.backStackEntryCount) {
            fragmentManager.popBackStack()
        }
        fragmentManager.executePendingTransactions()
    }

    /**
     * The note pane has no back-stack entry, so with an empty stack Back finishes the activity
     * even while a note is shown.
     */
    private fun back() {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStackImmediate()
        } else {
            activity.finish()
        }
    }

}
