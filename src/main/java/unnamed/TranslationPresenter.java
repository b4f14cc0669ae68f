/*
 * Drives the translation screen. Entering the state logs the request, shows the recognized text
 * as a placeholder, then subscribes to interactor.translate, observed on the main thread, and
 * starts a three-second timer. A result stores the translated text, re-renders and finishes through
 * onTranslated, which ends both subscriptions, so the timer no longer fires. If the timer fires
 * first, it sets timedOut and re-renders. A camera button press then turns that timeout into
 * onEmptyResult.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.App;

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
                .observeOn(getPreferences().mainThread());
        translateSubscription = translateCall
                .subscribe(this::handleTranslateResult, this::onError);
    }

    private void startTimeout() {
        final Completable timeoutTimer = Completable.timer(timeoutSeconds, TimeUnit.SECONDS)
                .observeOn(getPreferences().mainThread());
        timeoutSubscription = timeoutTimer
                .subscribe(this::markTimedOut);
    }

    private void markTimedOut() {
        timedOut = true;
        initPresenter();
    }

    /**
     * Disposes only subscriptions that were started; either one may still be null if the state
     * is left before it is entered.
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
        getNotesStore().trackSuccessfulLabel(getSourceLang(),
            getTargetLang(),
            interactor.getLanguagePair(),
            result.getTranslatedText().length());
        translatedText = result.getTranslatedText();
        initPresenter();
        onTranslated();
    }

    @Override
    public void onStateEnter() {
        super.onStateEnter();
        getNotesStore().trackInitiate(getSourceLang(), getTargetLang(), interactor.getLanguagePair());
        // The view shows the source text until a result arrives, and timedOut is reset so a
        // restarted screen does not keep an earlier timeout.
        translatedText = interactor.getRecognizedText();
        timedOut = false;
        initPresenter();
        subscribeTranslation();
        startTimeout();
    }

    @Override
    public void onStateLeave() {
        super.onStateLeave();
        disposeSubscriptions();
    }

    @Override
    protected final void initPresenter() {
        getViewState().showRttTranslation(new RttTranslationData(getCameraSettings(),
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
        new ClipboardHelper(App.appContext).copyText(translatedText);
        onTranslatedCopied();
    }

    protected abstract void onTranslatedCopied();

    @Override
    public void onCameraButtonClick(CameraInfo cameraInfoForRtr) {
        super.onCameraButtonClick(cameraInfoForRtr);
        // A camera button press becomes an empty result only after an earlier timeout; otherwise it is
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
        getNotesStore().trackFailedLabel(getSourceLang(), getTargetLang(), interactor.getLanguagePair());
    }
}
