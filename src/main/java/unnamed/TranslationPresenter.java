/*
 * Drives the translation screen. onStart logs the request, shows the recognized text as a
 * placeholder, then subscribes to interactor.translate on the IO scheduler and starts a
 * three-second timer. A result stores the translated text, re-renders and finishes through
 * onTranslated, which ends both subscriptions, so the timer no longer fires. If the timer fires
 * first, it sets timedOut and re-renders. Newly received camera info then turns that timeout into
 * onEmptyResult.
 */
package unnamed;

import io.reactivex.Completable;

import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class TranslationPresenter extends ActiveCameraState {

    private final RttSharedData rttSharedData;

    private final RealtimeTranslator interactor;

    private Disposable timeoutSubscription;
    private Disposable translateSubscription;

    private String translatedText = "";

    /**
     * Number of seconds after which markTimedOut runs, unless a translation result has already
     * ended the timer.
     */
    private final long timeoutSeconds = 3;
    private boolean timedOut;

    public TranslationPresenter(
        final RttDependencies dependencies,
        final RttSharedData rttSharedData,
        final RealtimeTranslator interactor
    ) {
        super(dependencies);
        this.rttSharedData = rttSharedData;
        this.interactor = interactor;
    }

    private void subscribeTranslation() {
        final Single<TranslateResult> translateCall = interactor.translate()
                .observeOn(getSchedulerProvider().getIoScheduler());
        translateSubscription = translateCall
                .subscribe(this::handleTranslateResult, this::onError);
    }

    private void startTimeout() {
        final Completable timeoutTimer = Completable.timer(timeoutSeconds, TimeUnit.SECONDS)
                .observeOn(getSchedulerProvider().getIoScheduler());
        timeoutSubscription = timeoutTimer
                .subscribe(this::markTimedOut);
    }

    private void markTimedOut() {
        timedOut = true;
        initPresenter();
    }

    /**
     * Calls wf only on subscriptions that were started; either one may still be null if onStop
     * runs before onStart.
     */
    private void disposeSubscriptions() {
        if (translateSubscription != null) {
            translateSubscription.dispose();
        }
        if (timeoutSubscription != null) {
            timeoutSubscription.dispose();
        }
    }

    private void handleTranslateResult(final TranslateResult result) {
        getAnalyticsInteractor().logTranslationResult(getSourceLang(),
            getTargetLang(),
            interactor.getLanguagePair(),
            result.getTranslatedText().length());
        translatedText = result.getTranslatedText();
        initPresenter();
        onTranslated();
    }

    @Override
    public void onStart() {
        super.onStart();
        getAnalyticsInteractor().logTranslation(getSourceLang(), getTargetLang(), interactor.getLanguagePair());
        // The view shows the source text until a result arrives, and timedOut is reset so a
        // restarted screen does not keep an earlier timeout.
        translatedText = interactor.getRecognizedText();
        timedOut = false;
        initPresenter();
        subscribeTranslation();
        startTimeout();
    }

    @Override
    public void onStop() {
        super.onStop();
        disposeSubscriptions();
    }

    @Override
    protected final void initPresenter() {
        getView().render(new RttTranslationData(getFlashlightData(),
                interactor.getLanguagePair(),
                rttSharedData.getRttOfflineStatusData(),
                translatedText,
                timedOut
        ));
    }

    protected abstract void onEmptyResult();

    protected abstract String getSourceLang();

    protected abstract String getTargetLang();

    protected final void onTranslated() {
        disposeSubscriptions();
        // The text comes from the interactor's stored result, not from the result passed to
        // handleTranslateResult; empty text skips the clipboard.
        final String translatedText = interactor.getTranslateResult().getTranslatedText();
        if (translatedText.isEmpty()) {
            onEmptyResult();
            return;
        }
        // Kotlin default-argument constructor: first parameter left at its default
        new ClipboardHelper(null, 1, null).copyText(translatedText);
        onTranslatedCopied();
    }

    protected abstract void onTranslatedCopied();

    @Override
    public void onCameraInfoReceived(CameraInfo cameraInfoForRtr) {
        super.onCameraInfoReceived(cameraInfoForRtr);
        // New camera info becomes an empty result only after an earlier timeout; otherwise it is
        // just passed to the parent.
        if (timedOut) {
            onEmptyResult();
        }
    }

    /**
     * Errors are only logged, and the timer keeps running, so a timeout can still be marked
     * afterwards.
     */
    public void onError(Throwable throwable) {
        getAnalyticsInteractor().logTranslationError(getSourceLang(), getTargetLang(), interactor.getLanguagePair());
    }
}
