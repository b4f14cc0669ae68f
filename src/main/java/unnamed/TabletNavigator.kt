/*
 * Turns router commands into navigation for one activity: fragment changes in three containers,
 * activity starts, external links, dialogs, emails, shares and toasts. handleCommand is the only
 * entry point and dispatches on the command's type. Fragment commands build the fragment through
 * createScreen and hand the command to handleDefault when it returns null. Back stack entries are
 * named by screen key, which is how popBackStackTo finds its target. All fragment work goes
 * through the activity's support fragment manager.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.widget.Toast
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage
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

class TabletNavigator(private val activity: FragmentActivity) : ScreenFactory {
  /**
   * The context is the activity itself, which is why the NotesActivity type check in
   * detachNotesPanels can succeed.
   */
  private val context = activity as Context
  private val fragmentManager = activity.supportFragmentManager
  private val mainContainerId = R.id.fakeFragment
  private val contentContainerId = R.id.contentFrame
  private val noteContainerId = R.id.note_container

  companion object

  /**
   * Pop all screens on top of initial
   */
  private fun popAllBackStack() {
    // The count is read once. popBackStack only queues a pop, so the loop queues one pop per entry
    // and executePendingTransactions then runs them all. The stack is therefore empty before the
    // caller begins its next transaction.
    val backStackEntryCount: Int = fragmentManager.backStackEntryCount
    for (i in 0 until backStackEntryCount) {
      fragmentManager.popBackStack()
    }
    fragmentManager.executePendingTransactions()
  }

  /**
   * Clear back stack
   */
  private fun clearBackStack() {
    popAllBackStack()
  }

  private fun detachCurrentFragment(){
    // Only the note container is checked; when it holds no fragment nothing is committed.
    val noteFragment = fragmentManager.findFragmentById(noteContainerId)

    if (null != noteFragment) {
      fragmentManager.beginTransaction()
          .detach(noteFragment)
          .commit()
    }
  }

  /**
   * The panels are detached inside the caller's transaction rather than in a commit of their own.
   * The method always returns mainContainerId, so the result can be used directly as the target
   * container.
   */
  private fun detachNotesPanels(transaction: FragmentTransaction): Int{
    if (context is NotesActivity) {
      val listPanel: BasePermissionsFragment? = context.getListFragment()
      val detailPanel: BasePermissionsFragment? = context.getCurrentDetailFragment()

      if (null != listPanel) {
        transaction.detach(listPanel as Fragment)
      }
      if (null != detailPanel) {
        transaction.detach(detailPanel as Fragment)
      }
    }
     return mainContainerId
  }

  private fun startActivityForCommand(c: AppRouter.ShowWithDataScreen) {
    // Unknown keys open NotesActivity. The preview and OCR preview screens throw
    // IllegalStateException when their data has the wrong type. The new note data is cast without
    // a check.
    val intent = when (c.screenKey) {
      "camera_screen" -> CameraActivity.Companion(null).createIntent(context)
      "new_note_screen" -> NoteWrapperActivity.newIntent(context, c.data as NewNoteData)
      "preview_screen" -> {
        val uri = c.data as? Uri
            ?: throw IllegalStateException("Uri must be passed!")
        PreviewActivity.Companion2.createIntent(context, uri)
      }
      "notes_screen" -> {
        // CLEAR_TOP reuses an existing NotesActivity in the task and finishes the activities above
        // it instead of stacking another copy.
        Intent(context, NotesActivity::class.java)
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
      }
      "dialog_marketo_email" -> Intent(context, MarketoActivity::class.java)
      "store_screen_activity" -> Intent(context, StoreActivity::class.java)
      "gallery_screen" -> TgaGalleryActivity.Companion(null).createIntent(context, false, -1L, -1L, null)
      "intro_screen" -> Intent(context, IntroActivity::class.java)
      "ocr_preview_screen" -> {
        val data = c.data as? PreviewOcrData
            ?: throw IllegalStateException("PreviewOcrData must be passed!")
        PreviewOcrActivity.newIntent(context, data)
      }
      "rtr_promo_screen" -> Intent(context, RtrSdkPromoActivity::class.java)
      else -> Intent(context, NotesActivity::class.java)
    }
    context.startActivity(intent)
  }

  /**
   * Open screen
   */
  private fun pushScreen(command: Forward) {
    // When no fragment exists for the key, no transaction is started.
    val fragment = createScreen(command.screenKey, command.transitionData) ?: run {
      failUnknownCommand(command)
      return
    }

    val transaction = fragmentManager.beginTransaction()

    // note_screen replaces the note container without a back stack entry, so Back does not undo
    // it. Other keys are recorded under their own key so that popBackStackTo can find them.
    val containerId = when (command.screenKey) {
      "note_screen" -> noteContainerId
      "about_screen" -> {
        transaction.addToBackStack(command.screenKey)
        mainContainerId
      }
      else -> {
        transaction.addToBackStack(command.screenKey)
        contentContainerId
      }
    }

    transaction
        .replace(containerId, fragment as Fragment)
        .commit()


  }

  /**
   * Replace current screen by new one
   */
  private fun replaceScreen(command: Replace) {
    val fragment = createScreen(command.screenKey, command.transitionData) ?: run {
      failUnknownCommand(command)
      return
    }

    Logger.debug("NavigatorTabletImpl", "replace: screenKey: " + command.screenKey)

    // Replace screen can be called on a root screen, so there is no previous screen to replace.
    val transaction = if (fragmentManager.backStackEntryCount > 0) {
      fragmentManager.popBackStackImmediate()
      fragmentManager.beginTransaction()
          .replace(contentContainerId, fragment as Fragment)
          .addToBackStack(command.screenKey)
    } else {
      fragmentManager.beginTransaction()
          .replace(contentContainerId, fragment as Fragment)
    }
    transaction.commit()
  }

  /**
   * Open screen and become new root
   */
  private fun resetToScreen(screenKey: String) {
    // The stack is cleared before createScreen is called, so it ends up empty even when the
    // fragment turns out to be null.
    popAllBackStack()
    val fragment = createScreen(screenKey, null) ?: run {
      failUnknownCommand(null)
      return
    }

    val transaction = fragmentManager.beginTransaction()

    // These three keys go to the main container with the notes panels detached in the same
    // transaction. Because that transaction is on the back stack, popping it reverses the detaches
    // as well.
    val containerId = when (screenKey) {
      "settings_screen",
      "more_screen",
      "store_screen_fragment" -> detachNotesPanels(transaction)
      else -> contentContainerId
    }

    transaction
        .replace(containerId, fragment as Fragment)
        .addToBackStack(screenKey)
        .commit()
  }

  private fun openLegalPage(screenKey: String) {
    // Any other key returns without opening anything.
    val legalLink: String = when (screenKey) {
      "license_agreement_screen" -> context.resources.getString(R.string.link_license_agreement)
      "rtr_promo_landing_screen" -> context.resources.getString(R.string.rtr_landing_page)
      "find_us_in_facebook_screen" -> context.resources.getString(R.string.link_facebook)
      "follow_us_twitter_screen" -> context.resources.getString(R.string.link_twitter)
      "google_translate_screen" -> context.resources.getString(R.string.link_google_translate)
      "legal_information_screen" -> context.resources.getString(R.string.link_legal_information)
      "gdpr_information_screen" -> context.resources.getString(R.string.link_gdpr_information)
      else -> return
    }
    openUri(context, Uri.parse(legalLink))
  }

  /**
   * A null name clears everything. Otherwise the loop only checks that some entry has the name.
   * popBackStackImmediate with flags 0 then pops the entries above the topmost match and keeps the
   * match itself: with [a, b, c] and name b, the stack becomes [a, b]. With no match, the whole
   * stack is cleared.
   */
  private fun popBackStackTo(name: String?, fragmentManager: FragmentManager) {
    if (name == null) {
      popAllBackStack()
    } else {
      val backStackEntryCount = fragmentManager.backStackEntryCount
      var found = false

      for(i in 0 until  backStackEntryCount) {
        val fEntry = fragmentManager.getBackStackEntryAt(i)
        if (name == fEntry.name) {
          fragmentManager.popBackStackImmediate(name, 0)
          found = true
          break
        }
      }

      if (!found) {
        clearBackStack()
      }
    }
  }

  private fun back() {
    // Back pops one fragment synchronously, and on an empty stack it finishes the activity.
    if (fragmentManager.backStackEntryCount > 0) {
      fragmentManager.popBackStackImmediate()
    } else {
      activity.finish()
    }
  }

  override fun applyCommand(command: Command) {
    // Branches are tried in order and the first matching type wins. Unlisted command types go to
    // handleDefault.
    when (command) {
      is AppRouter.SettingsScreen -> {
        // This command opens the FAQ link from resources externally; no fragment is shown.
        val uri = Uri.parse(context.resources.getString(R.string.faq_link))
        openUri(context, uri)
      }

      is Forward -> pushScreen(command)

      is Back -> back()

      is Replace -> replaceScreen(command)

      is BackTo -> popBackStackTo(command.screenKey, fragmentManager)

      is AppRouter.OpenScreen -> resetToScreen(command.screenKey)

      is AppRouter.ShowWithDataScreen -> startActivityForCommand(command)

      is AppRouter.ReplaceWithDataScreen -> DialogNavigator.showDialog(context, command.screenKey, command.data, fragmentManager)

      is AppRouter.ReplaceScreen -> openLegalPage(command.screenKey)

      is AppRouter.HomeScreen -> sendSupportEmail(context)

      is AppRouter.SearchScreen -> sendRestoreEmail(context)

      is AppRouter.HistoryScreen -> shareApp(context)

      is SystemMessage -> Toast.makeText(context, command.message, Toast.LENGTH_SHORT).show()

      is AppRouter.ShowTextScreen -> shareText(command.text, context)

      is AppRouter.RootScreen -> detachCurrentFragment()

      else -> failUnknownCommand(command)
    }
  }
}
