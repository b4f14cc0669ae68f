/*
 * Shows a consent screen with a read button and a continue button, passing both taps to a
 * GdprPresenter that Moxy obtains from the root Toothpick scope. Before the continue tap reaches
 * the presenter, the activity itself records in Preference that the intro was shown. While
 * resumed, it registers its Navigator with the app-wide navigation holder and removes it on pause.
 * finishActivity closes the screen without animation.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.gdpr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.data.preference.Preference
import com.mitavik.mobile.textgrabber.app.router.Navigator
import com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprView
import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import toothpick.Toothpick

class GdprActivity : BaseActivity(), GdprView {

    /**
     * Set by the presenter binder from providePresenter; reading it before binding throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: GdprPresenter

    /**
     * Built on the first onResume and reused, so every resume registers the same Navigator
     * instance.
     */
    private val navigator by lazy {
        Navigator.getInstance(this)
    }

    @ProvidePresenter
    fun providePresenter(): GdprPresenter
            = Toothpick.openScope("ROOT_SCOPE").getInstance(GdprPresenter::class.java)

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, GdprActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr)
        findViewById<Button>(R.id.gdprReadButton).setOnClickListener { presenter.onReadClicked() }
        findViewById<Button>(R.id.gdprContinueButton).setOnClickListener {
            // The preference is written first, so it is already stored when the presenter reacts
            // to the tap.
            Toothpick.openScope("ROOT_SCOPE").getInstance(Preference::class.java).setHasIntroShown()
            presenter.onContinueClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        App.getNavigationHolder().setNavigator(navigator)
    }

    override fun onPause() {
        // Removed before super.onPause, so navigation commands stop reaching this activity once it
        // is leaving the foreground.
        App.getNavigationHolder().removeNavigator()
        super.onPause()
    }

    /**
     * The screen hosts no fragments.
     */
    override fun findCurrentFragment(): BaseFragment? = null

    override fun finishActivity() {
        supportFinishAfterTransition()
        // Zero for both resources turns off the enter and exit animations.
        overridePendingTransition(0, 0)
    }

}
