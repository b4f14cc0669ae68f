/*
 * Holds toolbar settings chosen by a screen string and applies them to a support Toolbar.
 * initToolbarValues maps the screen to a background colour, title text, visibility, status-bar
 * flag and navigation icon, and stores them in private fields. defaultSetup then reads those
 * fields to style the Toolbar. updateToolbar runs both steps in order, and first tells a
 * ToolbarChangeListener context whether to show the toolbar. Navigation clicks go back to the
 * context when it implements NavigationItemListener.
 */
package com.mitavik.mobile.textgrabber.app.ui.manager

import android.content.Context
import android.support.v7.widget.Toolbar

import com.mitavik.mobile.textgrabber.app.R
import unnamed.ToolbarChangeListener
import unnamed.ViewUtilsKt.getDrawableIcon

/**
 * Класс для установки параметров для Toolbar
 */
open class ToolbarProvider(val context: Context, screen: String) {
    private val menuIconId = R.drawable.navigation_drawer_menu_selector
    private val closeBlackIconId = R.drawable.ic_close_black
    private val closeWhiteIconId = R.drawable.ic_close_white
    private val backArrowId = R.drawable.ic_arrow_back

    /**
     * Drawable id of the current screen's navigation icon. Every branch except note_screen
     * replaces the -1 start value, so note_screen keeps whatever the previous screen set.
     */
    private var navigationIconId : Int = -1

    private var isVisible = true
    private var color = -1
    private var titleText : String = ""
    /**
     * defaultSetup compares this with == true, so both null and false leave the navigation icon
     * unset.
     */
    private var isNavigationIcon: Any? = null

    /**
     * When true, defaultSetup only colours the background and skips the title, the icon and the
     * overflow menu.
     */
    protected var hasStatusBar = false
    var screen : String = ""

    /**
     * Maps the screen at construction, so the fields are filled before the first defaultSetup
     * call.
     */
    init {
        this.screen = screen
        initToolbarValues(screen)
    }

    open fun initToolbarValues(screen: String) {
        val titleResId: Int
        val bgColor: Int

        when (screen) {
            "notes_screen" -> {
                bgColor = R.color.toolbar_color_notes
                titleResId = R.string.screen_notes_title

                isVisible = true
                hasStatusBar = false
                isNavigationIcon = true
                navigationIconId = menuIconId
            }

            "store_screen_fragment" -> {
                bgColor = R.color.toolbar_color_notes
                titleResId = R.string.screen_premium_title

                isVisible = true
                hasStatusBar = false
                isNavigationIcon = true
                navigationIconId = closeWhiteIconId
            }

            "more_screen" -> {
                bgColor = R.color.toolbar_color_notes
                titleResId = R.string.screen_more_title

                isVisible = true
                hasStatusBar = false
                isNavigationIcon = true
                navigationIconId = closeWhiteIconId
            }

            "settings_screen" -> {
                bgColor = R.color.toolbar_color_notes
                titleResId = R.string.screen_settings_title

                isVisible = true
                hasStatusBar = false
                isNavigationIcon = true
                navigationIconId = closeWhiteIconId
            }


            "note_screen" -> {
                // The navigation fields are not set in this branch, but defaultSetup never reads
                // them because isVisible is false.
                bgColor = R.color.toolbar_color_notes
                titleResId = R.string.screen_text_working

                isVisible = false
                hasStatusBar = true
            }

            "about_screen" -> {
                bgColor = R.color.toolbar_color_notes
                titleResId = R.string.about_app_text

                isVisible = true
                hasStatusBar = false
                isNavigationIcon = true
                navigationIconId = backArrowId
            }

            else -> {
                // Any screen string not listed above ends up here. isVisible keeps its previous
                // value, and hasStatusBar = true limits defaultSetup to setting the background
                // colour.
                bgColor = R.color.toolbar_color_default
                titleResId = R.string.screen_stub

                hasStatusBar = true
                isNavigationIcon = false
                navigationIconId = closeBlackIconId
            }
        }

        // The resource ids picked in the when are resolved only here, after every branch has set
        // both of them.
        titleText = context.resources.getString(titleResId)
        color = context.resources.getColor(bgColor)
        this.screen = screen
    }

    open fun defaultSetup(toolbarView: Toolbar) {
        with(toolbarView) {
            setBackgroundColor(color)

            // For example, about_screen has isVisible true and hasStatusBar false, so it gets a
            // title and a back arrow. note_screen and unknown screens fail this check.
            if (isVisible && !hasStatusBar) {
                title = titleText
                setTitleTextColor(this@ToolbarProvider.context.resources.getColor(R.color.toolbar_text_color))

                if (isNavigationIcon == true) {
                    navigationIcon = getDrawableIcon(this@ToolbarProvider.context, navigationIconId)
                    // The context type is checked when the click happens. With the menu icon
                    // (notes_screen) isBack is false; with a close or back icon it is true.
                    setNavigationOnClickListener {
                        if (this@ToolbarProvider.context is NavigationItemListener) {
                            (this@ToolbarProvider.context as NavigationItemListener).onNavigationClick(navigationIconId != menuIconId)
                        }

                    }
                }

                showOverflowMenu()
            }
        }

    }

    open fun updateToolbar(screen: String, toolbarView: Toolbar) {
        // Remaps the fields before reporting visibility, so showToolbar receives the new screen's
        // isVisible.
        initToolbarValues(screen)
        if (context is ToolbarChangeListener) {
            (context as ToolbarChangeListener).showToolbar(isVisible)
        }

        defaultSetup(toolbarView)
    }

    // метод отличается добавлением темы для заметки
    open fun defaultSetup(toolbarView: Toolbar, title: String){
        // The custom title lasts only until the next initToolbarValues call, which reloads the
        // title from resources.
        titleText = title
        defaultSetup(toolbarView)
    }

    /**
     * Only notes_screen reports a menu; every other screen string gives false.
     */
    val hasMenu: Boolean
        get() {
            var has = false

            when (screen) {
                "notes_screen" -> {
                    has = true
                }
            }

            return has
        }

    // обработчик нажатия на кнопку навигации
    interface NavigationItemListener {
        /**
         * isBack is true unless the current navigation icon is the menu selector.
         */
        fun onNavigationClick(isBack: Boolean)
    }
}
