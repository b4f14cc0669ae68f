/*
 * Runs the online translation state over TranslationPresenter and bounds it with a timeout.
 * Entering starts an RxJava timer observed on the main thread, and if the state has not been left
 * when it fires, the camera moves to the online idle timeout state. Leaving disposes the timer
 * before the base class leaves. Empty results return to online idle, copying a translation opens
 * the online preview, and errors are logged and lead to the online error state.
 */
package unnamed;

import io.reactivex.Completable;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RttOnlineTranslationPresenter extends TranslationPresenter {
    /**
     * The value is in seconds, since startTimeout uses TimeUnit.SECONDS. Entering at t=0 and still
     * being in the state at t=7 triggers showRttOnlineIdleTimeout().
     */
    private final long timeoutSeconds;
    private final String analyticsName;
    private final String sourceLanguageName;
    private final String targetLanguageName;
    private Disposable timeoutSubscription;

    public RttOnlineTranslationPresenter(RttDependencies dependencies, RttSharedData rttSharedData, @SecondaryQualifier RealtimeTranslator interactor) {
        super(dependencies, rttSharedData, interactor);
        Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
        Intrinsics.checkParameterIsNotNull(rttSharedData, "rttSharedData");
        Intrinsics.checkParameterIsNotNull(interactor, "interactor");
        this.timeoutSeconds = 7L;
        this.sourceLanguageName = "Translate";
        this.targetLanguageName = "Translation";
        this.analyticsName = "rtt_online_translation";
    }

    private final void startTimeout() {
        Completable timer = Completable.timer(this.timeoutSeconds, TimeUnit.SECONDS).observeOn(this.getPreferences().mainThread());
        Function0 handler = new RttOnlineTranslationPresenter.TimeoutHandler(this);
        // The timer starts only on entry and is not reset per result, so the 7 seconds count from
        // entering the state.
        this.timeoutSubscription = timer.subscribe(new RttOnlineTimeoutAction(handler));
    }

    private final void onTimeoutExpired() {
        this.getCameraInteractor().showRttOnlineIdleTimeout();
    }

    protected String getStateName() {
        return this.analyticsName;
    }

    public void onStateEnter() {
        super.onStateEnter();
        this.startTimeout();
    }

    public void onStateLeave() {
        // Disposed before super.onStateLeave(), so the timer cannot fire a timeout transition
        // after the state is left. It is null only if the state was never entered.
        Disposable subscription = this.timeoutSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        super.onStateLeave();
    }

    protected void onEmptyResult() {
        this.getCameraInteractor().showRttOnlineIdle();
    }

    protected String getSourceLang() {
        return this.sourceLanguageName;
    }

    protected String getTargetLang() {
        return this.targetLanguageName;
    }

    protected void onTranslatedCopied() {
        this.getCameraInteractor().showRttOnlinePreview();
    }

    public void onError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        super.onError(throwable);
        // Logs with the state name as tag after the base error handling, then requests the online
        // error state.
        Logger.warning(this.getStateName(), "Rtt translation online error " + throwable.getMessage(), throwable);
        this.getCameraInteractor().showRttOnlineError();
    }

    private final void onTimeout() {
        this.onTimeoutExpired();
    }

    /**
     * Function reference of arity 0 bound to this presenter. Its reflective name reads
     * onTranslateTimeout, but invoke reaches the private onTimeout, which calls onTimeoutExpired.
     */
    private final class TimeoutHandler extends FunctionReference implements Function0 {
        TimeoutHandler(RttOnlineTranslationPresenter presenter) {
            super(0, presenter);
        }

        public final String getName() {
            return "onTranslateTimeout";
        }

        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(RttOnlineTranslationPresenter.class);
        }

        public final String getSignature() {
            return "onTranslateTimeout()V";
        }

        public Object invoke() {
            this.onTimeout();
            return Unit.INSTANCE;
        }

        public final void onTimeout() {
            ((RttOnlineTranslationPresenter)this.receiver).onTimeout();
        }
    }
}
