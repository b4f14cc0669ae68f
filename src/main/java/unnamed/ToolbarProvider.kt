/*
 * Switches the main toolbar between a default mode and a back mode, and fits the app bar and the
 * content container around it. The mode lives only in toolbarLayoutRes, which isBackMode and
 * toolbarLayout read back. attachToolbar must run before any mode change because it stores the
 * lateinit toolbar view. toolbarCallback must be set before switchToolbarMode, which reports each
 * change after refreshing the activity's options menu.
 */
package unnamed

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import com.arellomobile.mvp.MvpAppCompatActivity
import unnamed.VisibleOrGoneKt.setVisibleOrGone

class ToolbarProvider(context: Context, screen: String) : ToolbarConfigurator(context, screen) {

    interface ToolbarListener {
        fun onNavigateBack()
        fun onBackModeChanged(isBackModeEnabled: Boolean)
        fun onVisibilityChanged(visible: Boolean)
        fun onMerge()
    }
    var isMerged: Boolean = false
    private var toolbarLayoutRes: Int = R.layout.toolbar_layout_main
    lateinit var toolbarCallback: ToolbarListener
    private lateinit var toolbarView: Toolbar

    val toolbarLayout: Int
        get() = toolbarLayoutRes

    /**
     * Changes the layout resource and the live toolbar together: the title, the back icon, and a
     * navigation click that toggles back out.
     */
    private fun showBackToolbar() {
        toolbarLayoutRes = R.layout.toolbar_layout_main_back_mode
        toolbarView.navigationIcon = null
        toolbarView.title = context.resources.getString(R.string.show_main_page_back)
        toolbarView.setNavigationIcon(R.drawable.ic_action_back)
        toolbarView.setNavigationOnClickListener { onNavigationClicked() }
    }

    private fun onNavigationClicked() {
        switchToolbarMode()
    }

    private fun showDefaultToolbar() {
        toolbarLayoutRes = R.layout.toolbar_layout_main
        bindToolbar(toolbarView)
    }

    val isBackMode: Boolean
        get() = toolbarLayoutRes == R.layout.toolbar_layout_main_back_mode

    /**
     * Only resets the recorded layout; the attached toolbar is not rebound.
     */
    fun resetToolbarLayout() {
        toolbarLayoutRes = R.layout.toolbar_layout_main
    }

    /**
     * The context must be a BaseActivity or the cast throws; the listener receives the mode as it
     * is after the switch.
     */
    fun switchToolbarMode() {
        if (!isBackMode) {
            showBackToolbar()
        } else {
            showDefaultToolbar()
        }

        (context as MvpAppCompatActivity).invalidateOptionsMenu()
        toolbarCallback.onBackModeChanged(isBackMode)
    }

    fun attachToolbar(toolbar: Toolbar, appBar: AppBarLayout, containerLayout: ViewGroup) {
        toolbarView = toolbar
        bindToolbar(toolbar)
        updateLayoutMargins(true, appBar, containerLayout)
    }

    /**
     * Landscape reserves only the status bar height and portrait the action bar height. The
     * container's top margin takes that value, or 0 when the toolbar is hidden. The container's
     * params must be CoordinatorLayout or ConstraintLayout params, or the cast throws.
     */
    fun updateLayoutMargins(isPortrait: Boolean, appBar: AppBarLayout, containerLayout: ViewGroup) {
        val toolbar = this.toolbarView as View
        setVisibleOrGone(toolbar, !isHidden)
        val toolBarHeight: Int = if (!isPortrait) {
            SystemUtils.getStatusBarHeight(context)
        } else {
            SystemUtils.getActionBarHeight(context)
        }

        if (SystemUtils.isAndroidLollipopOrLater()) {
            appBar.setPadding(0, SystemUtils.getStatusBarHeight(context), 0, 0)
            if (isHidden)
                appBar.setBackgroundColor(context.resources.getColor(R.color.page_background))
            appBar.elevation = 0.1F
        }

        // The app bar stays visible in portrait, or whenever the toolbar is hidden.
        setVisibleOrGone(appBar, isPortrait || isHidden)

        val params: ViewGroup.MarginLayoutParams = if (containerLayout.layoutParams is CoordinatorLayout.LayoutParams) {
            containerLayout.layoutParams as CoordinatorLayout.LayoutParams
        } else {
            containerLayout.layoutParams as ConstraintLayout.LayoutParams
        }
        params.topMargin = if (isHidden) 0 else toolBarHeight
        containerLayout.layoutParams = params
    }

    /**
     * Only a restored screen re-enters back mode, and unlike switchToolbarMode the listener is not
     * told.
     */
    fun applyBackMode(isRestored: Boolean) {
        if (isRestored) {
            showBackToolbar()
            (context as MvpAppCompatActivity).invalidateOptionsMenu()
        }
    }
}
