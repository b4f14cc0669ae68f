/*
 * Copies text to the system clipboard only when the auto-copy preference is on and the user is
 * premium or has an active trial. The decision is made inside the handler for the premium flag,
 * using the preference and trial state as read at that moment.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.mitavik.mobile.textgrabber.app.App

class ClipboardHelper @JvmOverloads constructor(context: Context = App.appContext) {

    private val schedulerProvider by lazy(SchedulerProviderProvider)

    private val preference by lazy(PreferenceProvider)

    private val premiumInteractor by lazy(PremiumInteractorProvider)

    private val trialInteractor by lazy(TrialInteractorProvider)

    private val clipboardManager: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * Label of text in clipboard.
     */
    private val label : String = context.resources.getString(R.string.app_name_clipboard)

    fun copyText(text: String) {
        premiumInteractor.observePremium()
                .observeOn(schedulerProvider.mainThread())
                .subscribe { isPremium ->
                    val isAutoCopy = preference.isAutoCopyToBufferEnabled
                    val trial = trialInteractor.isUnlockAvailable()

                    // Example: auto-copy on, not premium, trial active copies; auto-copy off never
                    // copies.
                    if (isAutoCopy && (isPremium || trial)) {
                        val data = ClipData.newPlainText(label, text)
                        clipboardManager.setPrimaryClip(data)
                    }
                }
    }
}
