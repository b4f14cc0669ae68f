/*
 * Shows one page of an intro flow with a title, a description whose links can be tapped, and two
 * buttons. When the host is an IntroActivity, the fragment takes that activity's presenter, hides
 * its shared controls, and has both buttons advance to the next page. Only the accept button also
 * reports to this page's own presenter.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.intro

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import com.mitavik.mobile.textgrabber.app.ui.adapter.intro.content.IntroData
import com.mitavik.mobile.textgrabber.app.ui.presentation.intro.IntroPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.intro.analytics.IntroAnalyticsPresenter
import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppTextView
import com.mitavik.mobile.textgrabber.full.R
import moxy.MvpView
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import toothpick.Toothpick

class IntroAnalyticsFragment : IntroFragment(), MvpView {

    @InjectPresenter
    lateinit var presenter: IntroAnalyticsPresenter

    /**
     * Set only when the host is an IntroActivity. Otherwise it stays null, and the ?. calls below
     * turn page advancing into a no-op.
     */
    private var introPresenter: IntroPresenter? = null

    override val layoutId: Int
        get() = R.layout.fragment_intro_analytics

    @ProvidePresenter
    fun providePresenter(): IntroAnalyticsPresenter =
        Toothpick.openScope("ROOT_SCOPE").getInstance(IntroAnalyticsPresenter::class.java)

    override fun getData(): IntroData {
        return IntroData(R.string.intro_analytics_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        if (context is IntroActivity) {
            introPresenter = context.presenter
            // Hides the host's shared controls while this page is shown. This fragment never shows
            // them again.
            introPresenter!!.viewState.setControlsVisible(false)
        }

        val toolbarTitle = requireView()
            .findViewById<AppTextView>(R.id.toolbarTitleATV)
        with(toolbarTitle) {
            text = this@IntroAnalyticsFragment.resources.getString(R.string.intro_analytics_title)
        }

        val descriptionTv = requireView()
            .findViewById<AppTextView>(R.id.descriptionATV)
        with(descriptionTv) {
            // Without LinkMovementMethod, link spans in the description text would not respond to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        val acceptButton = requireView()
            .findViewById<Button>(R.id.acceptButton)
        with(acceptButton) {
            setOnClickListener {
                // The acceptance is recorded before the page advances. If there is no intro
                // presenter, only the recording happens.
                presenter.onAcceptButtonClicked()
                introPresenter?.showNextPage()
            }
        }

        val postponeBtn = requireView()
            .findViewById<Button>(R.id.notNowButton)
        with(postponeBtn) {
            setOnClickListener {
                // Advances without notifying this page's presenter.
                introPresenter?.showNextPage()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
