/*
 * Drives the promocode dialog. Submissions go through submitPromocode, which
 * locks the view's controls, normalizes the code and checks the attempt limit and emptiness. It
 * then asks the interactor whether the code was already used, and only activates an unused one.
 * Activation results become a toast and dismissal, or an error message. Validation and activation
 * subscriptions are kept in containerDisposable and handed to disposeAll whenever a view is
 * attached and when the presenter is destroyed.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.data.resource.ResourceProvider
import android.annotation.SuppressLint
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.disposables.Disposable
import unnamed.RxDisposableKt.addToContainer
import unnamed.RxDisposableKt.disposeAll

/**
 * Contains business logic for promocode activation UI.
 *
 * Used by [PromocodeDialogView].
 */
class PromocodePresenter(
        private val promocodeInteractor: PromocodeInteractor,
        private val schedulers: SchedulerProvider,
        private val resourceProvider: ResourceProvider)
    : MvpPresenter<PromocodeDialogView>() {

    /**
     * Collects the validation and activation subscriptions so that attaching a view can dispose
     * the ones still pending.
     */
    private val containerDisposable: MutableList<Disposable> by lazy { ArrayList<Disposable>() }

    private var activatedDisposable: Disposable? = null

    override fun attachView(view: PromocodeDialogView) {
        disposeAll(containerDisposable)
        super.attachView(view)
    }

    override fun onDestroy() {
        activatedDisposable?.dispose()
        disposeAll(containerDisposable)
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Every emitted activation state is forwarded to the view on the main thread; stream
        // errors are only logged.
        activatedDisposable = promocodeInteractor.observeActivatedPromocode()
                .observeOn(schedulers.mainThread())
                .subscribe(::handleIfIsActivated, ::handleError)
    }

    fun onPromocodeSubmitted(rawPromocode: String) {
        submitPromocode(rawPromocode)
    }

    private fun handleIfIsActivated(isActivated: Boolean) {
        viewState.showStatePromocode(isActivated)
    }

    private fun handleError(error: Throwable) {
        Logger.error(LOG_TAG, error.message.toString())
    }

    private fun activatePromocode(promocode: String) {
        val disposable = promocodeInteractor.activatePromocode(promocode)
                .observeOn(schedulers.mainThread())
                .subscribe(::handleActivationSuccess, ::handleActivationError)

        addToContainer(disposable, containerDisposable)
    }

    /** Checks whether the promocode is already used before activating it */
    private fun validatePromocode(promocode: String) {
        // The result reaches onAlreadyUsedChecked on whatever scheduler the interactor's stream
        // emits on.
        var disposable = promocodeInteractor.observePromocodeValidity(promocode)
                .subscribe({ alreadyUsed ->
                    onAlreadyUsedChecked(alreadyUsed, promocode)
                }, { error ->
                    handleError(error)
                    viewState.unlockControls()
                })
        addToContainer(disposable, containerDisposable)
    }

    private fun onAlreadyUsedChecked(alreadyUsed: Boolean, promocode : String) {
        if(alreadyUsed) {
            viewState.showError(resourceProvider.getString(R.string.error_promocode_used))
            viewState.unlockControls()
        }
        else {
            activatePromocode(promocode)
        }
    }

    private fun submitPromocode(promocode: String) {
        viewState.lockControls()
        // Trimming drops leading and trailing characters up to and including the space, and
        // uppercasing uses the default locale: " ab12\n" becomes "AB12".
        val promocodeNormalized = promocode.trim { it <= ' ' }.toUpperCase()

        if (promocodeInteractor.isAttemptLimitReached()) {
            viewState.showError(resourceProvider.getString(R.string.error_attempt_limit_reached))
        } else {
            // An empty code never reaches the interactor; the controls are unlocked before the
            // error is shown.
            if (promocodeNormalized.isNotEmpty()) {
                validatePromocode(promocodeNormalized)
            } else {
                viewState.unlockControls()
                viewState.showError(resourceProvider.getString(R.string.error_empty_promocode))
            }
        }
    }

    private fun handleActivationSuccess(){
        // Success resets the interactor's attempt count before the dialog is dismissed.
        promocodeInteractor.clearAttempts()
        viewState.showSuccessToast()
        viewState.unlockControls()
        viewState.dismissDialog()
    }

    private fun handleActivationError(error: Throwable) {
        viewState.unlockControls()
        // Errors other than RequestError only unlock the controls and show no message.
        if (error is ServerInteractorImpl.RequestError) {
            Logger.info(LOG_TAG, "handleActivationError(): ${error.codeError}")
            // Codes 6 and 7 reuse the messages of the local checks, and the other listed codes
            // pass fixed resource ids to getString. Any unlisted code shows
            // error_activation_unknown.
            val errorMessage = when (error.codeError) {
                6 -> R.string.error_promocode_used
                7 -> R.string.error_attempt_limit_reached
                101 -> 2131755427
                102 -> 2131755428
                103 -> 2131755429
                404 -> 2131755433
                else -> R.string.error_activation_unknown
            }
            viewState.showError(resourceProvider.getString(errorMessage))

        }
    }

    companion object {
        private const val LOG_TAG = "PromocodePresenter"
    }
}
