/*
 * Shows a new-user consent screen where a required EULA and privacy checkbox controls, through
 * GdprNewUserPresenter, whether the agree button is enabled. The presenter answers each check
 * change by calling setAgreeAndContinueButtonEnabled, so the activity keeps no consent state of
 * its own. On agree, the current states of the analytics and ads checkboxes go to the presenter.
 * Like the other consent screen, it holds the app's navigator only while resumed and closes
 * without animation.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.gdpr

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.router.Navigator
import com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprNewUserPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.gdpr.GdprNewUserView
import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import toothpick.Toothpick

class GdprNewUserActivity : BaseActivity(), GdprNewUserView {

    @InjectPresenter
    lateinit var presenter: GdprNewUserPresenter

    private val navigator by lazy { Navigator.getInstance(this) }

    /**
     * Looks the button up on every call instead of caching it, so it works whenever the presenter
     * calls after setContentView.
     */
    override fun setAgreeAndContinueButtonEnabled(enabled: Boolean) {
        findViewById<Button>(R.id.agreeAndContinueButton).isEnabled = enabled
    }

    @ProvidePresenter
    fun providePresenter(): GdprNewUserPresenter
            = Toothpick.openScope("ROOT_SCOPE").getInstance(GdprNewUserPresenter::class.java)

    companion object {
        fun getIntent(context: Context): Intent = Intent(context, GdprNewUserActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr_new_user)
        // Every toggle is forwarded, both on and off, so the presenter can enable or disable the
        // button either way.
        findViewById<CheckBox>(R.id.eulaAndPrivacyPolicyCheckbox).setOnCheckedChangeListener { _, value ->
            presenter.onEulaAndPrivacyPolicyCheckedChange(value)
        }
        // Without LinkMovementMethod, links in this text would be shown but not respond to taps.
        findViewById<TextView>(R.id.eulaAndPrivacyPolicyTextView).movementMethod = LinkMovementMethod.getInstance()
        findViewById<Button>(R.id.agreeAndContinueButton).setOnClickListener {
            // The optional checkboxes are read at click time, so only their final states count,
            // for example analytics true and ads false.
            presenter.onAgreeAndContinueButtonClicked(findViewById<CheckBox>(R.id.analyticsCheckbox).isChecked,
                    findViewById<CheckBox>(R.id.adsCheckbox).isChecked)
        }
    }

    override fun finishActivity() {
        supportFinishAfterTransition()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause, so only the foreground activity receives navigation commands.
        App.getNavigationHolder().setNavigator(navigator)
    }

    override fun onPause() {
        App.getNavigationHolder().removeNavigator()
        super.onPause()
    }

    /**
     * No fragments are hosted, so there is never a current one.
     */
    override fun findCurrentFragment(): BaseFragment? = null
}
