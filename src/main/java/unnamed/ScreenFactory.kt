/*
 * Maps fragment screen keys to new fragment instances for navigators and returns null for keys it
 * does not list, which callers pass to failUnknownCommand, which always throws and names the
 * command. note_screen expects a Long in data. The companion picks the navigator implementation by
 * screen size: ActivityScreenNavigator on small screens, TabletNavigator otherwise.
 */
package unnamed

import android.support.v4.app.FragmentActivity
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Command

interface ScreenFactory : Navigator {

    fun createScreen(screenKey: String, data: Any?): BaseFragment? {
        return when (screenKey) {
            "more_screen" -> MoreFragment()
            "settings_screen" -> SettingsScreenFragment()
            "about_screen" -> AboutFragment()
            "notes_screen" -> NotesListFragment()
            "store_screen_fragment" -> StoreScreenFragment()
            "note_screen" -> NoteFragment.newInstance(data as Long)
            else -> null
        }
    }

    fun failUnknownCommand(command: Command?) {
        throw RuntimeException("Can't create a screen for passed screenKey. $command")
    }

    companion object {
        fun create(activity: FragmentActivity): ScreenFactory {
            return if (DeviceHelper.isSmallScreen()) {
                ActivityScreenNavigator(activity)
            } else {
                TabletNavigator(activity)
            }
        }
    }
}
