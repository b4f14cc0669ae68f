/*
 * Turns a screen key into toolbar settings and applies them to a Toolbar. applyScreen stores a
 * title, a background color, a navigation icon and flags, and bindToolbar only writes those stored
 * values onto the view. setScreen runs the two in that order. The constructor already applies the
 * initial screen, so the fields are set before the first bind. Unknown keys fall into a hidden
 * configuration titled with the log-out string.
 */
package unnamed

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.v7.widget.Toolbar
import unnamed.ViewUtilsKt.getDrawableIcon

open class ToolbarConfigurator(val context: Context, screen: String) {
    private val notesIconResId = R.drawable.ic_notes
    private val defaultIconResId = R.drawable.ic_left_arrow
    private val storeIconResId = R.drawable.ic_store_new
    private val aboutIconResId = R.drawable.ic_about

    private var screen: String = screen
    protected var isHidden = false
        private set
    /**
     * Typed as Any and cast to Boolean in bindToolbar. Every branch of applyScreen sets it except
     * note_screen, which keeps the previous value.
     */
    private lateinit var isNavigationIcon: Any
    private var showTitle = true

    val isNotesScreen : Boolean
        get() = screen == "notes_screen"

    private lateinit var titleText : String
    /**
     * Both start at -1 and are replaced by applyScreen, which init calls before any other method
     * can run.
     */
    private var color: Int = -1
    @DrawableRes
    private var navIconResId : Int = -1

    init {
        applyScreen(screen)
    }

    open fun setScreen(screen: String, toolbarView: Toolbar) {
        this.applyScreen(screen)
        // Passes showTitle, which becomes false only for note_screen; unknown keys leave it
        // unchanged.
        if (context is ToolbarChangeListener){
            context.showToolbar(showTitle)
        }
        bindToolbar(toolbarView)
    }

    /**
     * Change texts, colors and icons for new screen.
     */
    open fun applyScreen(screen: String){
        var resAppColor: Int

        when (screen) {
            "more_screen" -> {
                resAppColor = R.color.app_color
                showTitle = true
                isHidden = false
                val resTitle = R.string.more_screen_title
                isNavigationIcon = true
                navIconResId = storeIconResId
                titleText = context.resources.getString(resTitle)
            }

            "settings_screen" -> {
                resAppColor = R.color.app_color
                showTitle = true
                isHidden = false
                val resTitle = R.string.settings_title
                isNavigationIcon = true
                navIconResId = storeIconResId
                titleText = context.resources.getString(resTitle)
            }

            "about_screen" -> {
                resAppColor = R.color.app_color
                showTitle = true
                isHidden = false
                val resTitle = R.string.about_screen_title
                isNavigationIcon = true
                navIconResId = aboutIconResId
                titleText = context.resources.getString(resTitle)
            }
            "notes_screen" -> {
                resAppColor = R.color.app_color
                showTitle = true
                isHidden = false
                val resTitle = R.string.notes_screen_title
                isNavigationIcon = true
                navIconResId = notesIconResId
                titleText = context.resources.getString(resTitle)
            }
            "store_screen_fragment" -> {
                resAppColor = R.color.app_color
                showTitle = true
                isHidden = false
                val resTitle = R.string.store_screen_title
                isNavigationIcon = true
                navIconResId = storeIconResId
                titleText = context.resources.getString(resTitle)
            }
            "note_screen" -> {
                // No navigation fields are set here, so the icon and its flag stay as the previous
                // screen left them.
                resAppColor = R.color.app_color
                isHidden = true
                val resTitle = R.string.empty
                showTitle = false
                titleText = context.resources.getString(resTitle)
            }
            else -> {
                // Unknown keys get the background color and the hidden flag, so bindToolbar paints
                // the background but skips the title and icon.
                resAppColor = R.color.app_background
                isHidden = true
                val resTitle = R.string.log_out
                isNavigationIcon = false
                navIconResId = defaultIconResId
                titleText = context.resources.getString(resTitle)
            }
        }

        // Resolved here so bindToolbar can apply the color directly.
        this.color = context.resources.getColor(resAppColor)

        this.screen = screen
    }

    open fun bindToolbar(toolbarView: Toolbar) {
        toolbarView.setBackgroundColor(color)

        // The title, icon and overflow menu are applied only when the title is shown and the
        // screen is not hidden; otherwise only the background color changes.
        if (showTitle) {
            if (isHidden) {
                return
            }

            toolbarView.title = titleText
            toolbarView.setTitleTextColor(context.resources.getColor(R.color.white))

            if (isNavigationIcon as Boolean) {
                toolbarView.navigationIcon = getDrawableIcon(context, navIconResId)
                // Reports false for the notes icon and true for every other icon: notes_screen
                // clicks send false, about_screen clicks send true.
                toolbarView.setNavigationOnClickListener { if (context is ToolbarListener) context.onBackVisibilityChanged(navIconResId != notesIconResId) }
            }
            toolbarView.showOverflowMenu()
        }
    }

    /**
     * Notify changes in visibility of "back" arrow in toolbar
     */
    interface ToolbarListener {
        fun onBackVisibilityChanged(visible: Boolean)
    }
}
