/*
 * Checks the address and consent from the e-mail form and shows the result on the view. When both
 * are valid, it records the send in analytics and registers the address through MarketoInteractor
 * away from the main thread. The form closes once registration ends, whether it succeeded or
 * failed. trackScreen logs the screen view, and onDestroy drops a registration that is still
 * running.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import android.util.Patterns;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter of the e-mail sign-up form (MarketoActivity): shows what is wrong with the address and
 * the policy box, and hands a good address to MarketoInteractor, then closes the form. An address
 * that fails to go out stays pending in EmailPreferencesStore and is sent again at the next start.
 */
public final class MarketoPresenter extends MvpPresenter<EmailStatusView> {
    private final MarketoInteractor marketoInteractor;
    private final AnalyticsInteractor analyticsInteractor;
    private final SchedulerProvider schedulerProvider;
    /**
     * Holds the registration subscription so that onDestroy can dispose of it if the presenter is
     * destroyed first.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MarketoPresenter(MarketoInteractor marketoInteractor, AnalyticsInteractor analyticsInteractor, SchedulerProvider schedulerProvider) {
        Intrinsics.checkParameterIsNotNull(marketoInteractor, "marketoInteractor");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        this.marketoInteractor = marketoInteractor;
        this.analyticsInteractor = analyticsInteractor;
        this.schedulerProvider = schedulerProvider;
    }

    public final void submit(String rawEmail, boolean policyAccepted) {
        Intrinsics.checkParameterIsNotNull(rawEmail, "email");
        String email = rawEmail.trim();
        // The empty check comes first: an empty string gets EMPTY_EMAIL, even though it would also
        // fail the pattern.
        EmailStatus status = email.length() == 0 ? EmailStatus.EMPTY_EMAIL
                : Patterns.EMAIL_ADDRESS.matcher(email).matches() ? EmailStatus.NO_ERROR : EmailStatus.INCORRECT_EMAIL;
        // The view is updated on every submit, valid or not; the second argument is true when the
        // policy box is not checked.
        getViewState().showViews(new MarketoDataStatus(status, !policyAccepted));
        // Either error returns here, before any analytics or network call, so nothing is sent
        // without a valid address and an accepted policy.
        if (status != EmailStatus.NO_ERROR || !policyAccepted) {
            return;
        }
        this.analyticsInteractor.trackEmailSend();
        // Registration runs on the io scheduler, and its result comes back on the main thread,
        // where the view is touched.
        this.disposables.add(this.marketoInteractor.registerEmail(email)
                .subscribeOn(this.schedulerProvider.io())
                .observeOn(this.schedulerProvider.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        getViewState().finishActivity();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // A failure is only logged and the form closes anyway; the view is not
                        // told about the error. String.valueOf turns a null message into "null"
                        // instead of throwing.
                        Logger.error("MarketoPresenter", String.valueOf(error.getMessage()));
                        getViewState().finishActivity();
                    }
                }));
    }

    public final void trackScreen(FirebaseScreenParameter data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.analyticsInteractor.trackEmailScreen();
        this.analyticsInteractor.sendFirebaseData(data);
    }

    @Override
    public void onDestroy() {
        // clear disposes of a registration that is still running, so its callbacks can no longer
        // reach the view.
        this.disposables.clear();
        super.onDestroy();
    }
}
