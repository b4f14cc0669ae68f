/*
 * Routes the app between the splash, consent, intro and notes screens using the stored consent and
 * intro flags, and hands a held deep-link intent to the first suitable activity. handleIntent and
 * onNewIntent store the intent in pendingIntent. openNotesScreen passes a DeepLinkProcessor to the
 * activity provider, and so does onNewIntent once state is APP. That processor attaches an
 * observer that processes the intent when the activity starts.
 */
package com.mitavik.mobile.textgrabber.app.interactor.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mitavik.mobile.analytics.onesignal.interactor.OneSignalInteractor
import com.mitavik.mobile.branch.BranchDelegator
import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences
import com.mitavik.mobile.gdpr.ui.view.activity.GdprNewUserActivity
import com.mitavik.mobile.textgrabber.app.data.app.AppActivityProvider
import com.mitavik.mobile.textgrabber.app.data.preference.intro.IntroPreferences
import com.mitavik.mobile.textgrabber.app.legacy.deeplinking.DeepLinkParamsHandler
import com.mitavik.mobile.textgrabber.app.ui.view.activity.IntroActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.SplashActivity
import kotlin.reflect.KClass

class AppInteractorImpl(
    private val context: Context,
    private val gdprPreferences: GdprPreferences,
    private val introPreferences: IntroPreferences,
    private val appActivityProvider: AppActivityProvider,
    private val branchDelegator: BranchDelegator,
    private val oneSignalInteractor: OneSignalInteractor
) : AppInteractor {
    /**
     * Only APP is ever read, in onNewIntent; the other values just record which screen was opened
     * last.
     */
    private var state = State.SPLASH
    /**
     * DeepLinkProcessor clears this once an activity takes it, so the same intent is not attached
     * to a second activity.
     */
    private var pendingIntent: Intent? = null

    enum class State {
        SPLASH, GDPR, ONBOARDING, APP
    }

    override fun initialize() {
        openNotesScreen()
    }

    override fun handleIntent(intent: Intent) {
        // Resetting to SPLASH makes a later onNewIntent only store the intent until
        // openNotesScreen runs again.
        state = State.SPLASH
        pendingIntent = intent
    }

    override fun onNewIntent(intent: Intent) {
        pendingIntent = intent
        if (state == State.APP) {
            // Passing true makes the observer call processIntent with branchSessionInit set to
            // true.
            appActivityProvider.runOnActivity(DeepLinkProcessor(this, true))
        }
    }

    override fun onResume() {
        if (isOnboardingSuccess()) {
            openNotesScreen()
        } else {
            openStartScreen()
        }
    }

    override fun onPause() {
        // Consent is checked first, so without analytics permission the consent screen opens even
        // when the intro is already done.
        if (!isGdprSuccess()) {
            state = State.GDPR
            open(GdprNewUserActivity::class)
        } else if (!isOnboardingSuccess()) {
            openStartScreen()
        } else {
            openNotesScreen()
        }
    }

    private fun isOnboardingSuccess(): Boolean {
        // For example, an intro that was shown but not completed still counts when consent was
        // accepted, while an intro never shown always fails.
        return introPreferences.isIntroShown
            && (introPreferences.isIntroCompleted || gdprPreferences.isAccepted)
    }

    private fun isGdprSuccess(): Boolean {
        return gdprPreferences.isAnalyticsAllowed
    }

    fun openNotesScreen() {
        state = State.APP
        val intent = NotesActivity.newIntent(context)
        // context need not be an Activity, and starting an activity from a non-Activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        // Passes false, so an intent handed over from here is processed with branchSessionInit
        // false.
        appActivityProvider.runOnActivity(DeepLinkProcessor(this, false))
    }

    fun openStartScreen() {
        state = State.ONBOARDING
        val intent = IntroActivity.newIntent(context)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun open(activityClass: KClass<out Activity>) {
        val intent = Intent(context, activityClass.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private class DeepLinkProcessor(
        private val impl: AppInteractorImpl,
        private val isNewIntent: Boolean
    ) : (AppCompatActivity) -> Boolean {
        /**
         * Returns true once it has taken the intent, and false when no intent is held or the
         * activity is a splash, consent or intro screen.
         */
        override fun invoke(activity: AppCompatActivity): Boolean {
            val intent = impl.pendingIntent
            if (intent != null && activity !is SplashActivity && activity !is GdprNewUserActivity && activity !is IntroActivity) {
                val deeplinkParamsHandle = DeepLinkParamsHandler(activity, impl.branchDelegator, impl.oneSignalInteractor )
                val lifecycleObserver =
                    DeepLinkLifecycleObserver(activity, deeplinkParamsHandle, intent, isNewIntent)
                activity.lifecycle.addObserver(lifecycleObserver)
                impl.pendingIntent = null
                return true
            }
            return false
        }
    }

    private class DeepLinkLifecycleObserver(
        private val activity: AppCompatActivity,
        private val deepLinkParamsHandler: DeepLinkParamsHandler,
        private val intent: Intent,
        private val branchSessionInit: Boolean
    ) :
        LifecycleObserver {
        /**
         * An observer added to an already started activity still receives ON_START, because the
         * lifecycle registry replays events up to the current state.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            deepLinkParamsHandler.processIntent(intent, branchSessionInit)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            // Removing the observer on stop means a later restart of the same activity does not
            // process the intent again.
            activity.lifecycle.removeObserver(this)
        }
    }
}
