/*
 * Drives a promocode dialog through Moxy. On first attach it logs an analytics event chosen by
 * deepLinkSource and subscribes to the current promocode status. A submitted code is normalised,
 * checked against an attempt limit, validated, and then activated, with each step locking or
 * unlocking the view and showing an error or success. Submission subscriptions are disposed when
 * the view is destroyed, while the status subscription lasts until the presenter itself is
 * destroyed. deepLinkSource must be set before the first view attach, because onFirstViewAttach
 * reads it.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.promocode

import android.annotation.SuppressLint
import com.mitavik.mobile.premium.interactor.promocode.PromocodeInteractor
import com.mitavik.mobile.premium.interactor.promocode.server.ServerInteractorImpl
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.textgrabber.app.legacy.deeplinking.DeepLinkSource
import com.mitavik.mobile.textgrabber.full.R
import com.mitavik.mobile.utils.Logger
import io.reactivex.disposables.Disposable
import moxy.InjectViewState
import moxy.MvpPresenter
import unnamed.RxDisposableKt.addToContainer
import unnamed.RxDisposableKt.disposeAll
import java.util.Locale
import javax.inject.Inject

@InjectViewState
class PromocodePresenter @Inject constructor(
        private val promocodeInteractor: PromocodeInteractor,
        private val analyticsInteractor: AnalyticsInteractor,
        private val schedulers: SchedulerProvider,
        private val resourceProvider: ResourceProvider
) : MvpPresenter<PromocodeView>() {

    // Subscriptions that are disposed together when the view is destroyed
    val containerDisposable: MutableList<Disposable> by lazy { ArrayList<Disposable>() }

    /**
     * Held apart from containerDisposable so that it survives view recreation and is disposed only
     * in onDestroy.
     */
    private var statusDisposable: Disposable? = null

    /**
     * Read on first attach and after a successful activation; the default NONE triggers no
     * analytics.
     */
    var deepLinkSource: DeepLinkSource = DeepLinkSource.NONE

    @SuppressLint("CheckResult")
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Only COPY_RESULT and EXPORT_RESULT fire an analytics event here; the other branches do
        // nothing.
        when (deepLinkSource) {
            DeepLinkSource.COPY_RESULT -> analyticsInteractor.trackCopyClicked()
            DeepLinkSource.EXPORT_RESULT -> analyticsInteractor.trackExportStarted()
            DeepLinkSource.SAVINGS -> {
            }
            DeepLinkSource.NONE -> {
            }
        }
        // Status results are moved to the main scheduler before reaching viewState; failures are
        // only logged through handleError.
        statusDisposable = promocodeInteractor.checkPromocodeStatus()
                .observeOn(schedulers.mainScheduler)
                .subscribe(this::handleIfIsActivated, this::handleError)
    }

    override fun destroyView(view: PromocodeView) {
        // Disposes pending validation and activation requests, so their callbacks end together
        // with the view.
        disposeAll(containerDisposable)
        super.destroyView(view)
    }

    override fun onDestroy() {
        statusDisposable?.dispose()
        super.onDestroy()
    }

    fun handlePromocode(textPromocode: String) {
        viewState.lockControls()
        // The predicate trims spaces and control characters at both ends, then the code is
        // uppercased, so " abc12\n" becomes "ABC12".
        val promocode = textPromocode.trim { it <= ' ' }.toUpperCase(Locale.getDefault())

        // Once the attempt limit is reached, the too-many-attempts error is shown and no request
        // is sent.
        if (promocodeInteractor.isPromocodeLimitReached()) {
            viewState.showError(resourceProvider.getString(R.string.promocode_error_too_many_attempts_text))
            return
        }

        if (promocode.isNotEmpty()) {
            // The validation emits true when the code is already used; only false goes on to the
            // activation request.
            addToContainer(promocodeInteractor
                    .validatePromocode(promocode)
                    .subscribe({ isAlreadyUsed ->
                        if (isAlreadyUsed) {
                            viewState.showError(resourceProvider.getString(R.string.promocode_error_already_used_text))
                            viewState.unlockControls()
                        } else {
                            addToContainer(promocodeInteractor
                                    .activatePromocode(promocode)
                                    .observeOn(schedulers.mainScheduler)
                                    .subscribe({
                                        when (deepLinkSource) {
                                            DeepLinkSource.COPY_RESULT -> {
                                            }
                                            // Only EXPORT_RESULT reports anything on success, and
                                            // it passes the normalised code.
                                            DeepLinkSource.EXPORT_RESULT ->
                                                analyticsInteractor.trackErrorShown(promocode)
                                            DeepLinkSource.SAVINGS -> {
                                            }
                                            DeepLinkSource.NONE -> {
                                            }
                                        }
                                        // The attempt counter is reset only after a successful
                                        // activation; then the toast is shown, the controls are
                                        // unlocked and the dialog is closed.
                                        promocodeInteractor.resetPromocodeAttempts()
                                        viewState.showSuccessToast()
                                        viewState.unlockControls()
                                        viewState.dismissDialog()
                                    }, { throwable ->
                                        viewState.unlockControls()
                                        // Only a RequestError gets a mapped message; any other
                                        // failure just unlocks the controls without showing text.
                                        if (throwable is ServerInteractorImpl.RequestError) {
                                            handleActivationError(throwable)
                                        }
                                    }),
                                    containerDisposable
                            )
                        }
                    }, { throwable ->
                        handleError(throwable)
                        viewState.unlockControls()
                    }),
                    containerDisposable
            )
            // Returns so that the empty-code error below is not shown for a code that was
            // submitted.
            return
        }
        // Reached only when the trimmed code is empty, for example an input of "   ".
        viewState.unlockControls()
        viewState.showError(resourceProvider.getString(R.string.promocode_error_empty_text))
    }

    private fun handleActivationError(throwable: ServerInteractorImpl.RequestError) {
        Logger.d(TAG, "handleActivationError(): ${throwable.errorCode}")
        // Maps a server error code to a message, so errorCode 102 gives the expired text and any
        // unlisted code, such as 500, gives the unknown-error text.
        val errorTextId: Int = when (throwable.errorCode) {
            101 -> R.string.promocode_error_code_activation_has_reached
            102 -> R.string.promocode_error_code_is_expired
            103 -> R.string.promocode_error_code_is_not_valid
            404 -> R.string.promocode_error_wrong_code_text
            6 -> R.string.promocode_error_already_used_text
            7 -> R.string.promocode_error_too_many_attempts_text
            else -> R.string.promocode_error_unknown_text
        }
        viewState.showError(resourceProvider.getString(errorTextId))
    }

    private fun handleIfIsActivated(isActivated: Boolean) {
        viewState.showStatePromocode(isActivated)
    }

    /**
     * Logs only; a null message is written as the text "null" through toString.
     */
    private fun handleError(throwable: Throwable) {
        Logger.e(TAG, throwable.message.toString())
    }

    companion object {
        private const val TAG = "PromocodePresenter"
    }
}
