/*
 * Extends the Cicerone navigator with a default mapping from screen keys to fragments and picks a
 * handset or tablet implementation from the device type. Implementations must supply applyCommand,
 * while createFragment and unknownScreen come with default bodies.
 */
package com.mitavik.mobile.textgrabber.app.router

import android.support.v4.app.FragmentActivity

import com.mitavik.mobile.textgrabber.app.ui.view.fragment.AboutFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.MoreFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.SettingsFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.StoreFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.NoteFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.notes.NotesListFragment
import com.mitavik.mobile.textgrabber.app.util.isHandset

import ru.terrakok.cicerone.commands.Command

interface Navigator : ru.terrakok.cicerone.Navigator {
    fun createFragment(screenKey: String, data: Any? = null): BaseFragment? {
        // Unknown keys return null; note_screen needs Long data, and any other value, or null,
        // fails the cast with an exception.
        return when (screenKey) {
            "more_screen" -> MoreFragment()
            "settings_screen" -> SettingsFragment()
            "about_screen" -> AboutFragment()
            "notes_screen" -> NotesListFragment()
            "store_screen_fragment" -> StoreFragment()
            "note_screen" -> NoteFragment.newInstance((data as Long))
            else -> null
        }
    }

    override fun applyCommand(command: Command)

    fun unknownScreen(command: Command?) {
        // Always throws, with the command's text in the message.
        throw RuntimeException("Can't create a screen for passed screenKey. $command")
    }

    companion object {
        fun getInstance(activity: FragmentActivity): Navigator {
            return when {
                // isHandset() decides on each call which implementation wraps the activity.
                isHandset() -> NavigatorHandsetImpl(activity)
                else -> NavigatorTabletImpl(activity)
            }
        }
    }

}
