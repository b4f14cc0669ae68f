/*
 * Registers an email address. A well-formed address is stored as pending, an access token is
 * requested from the repository, and when the token arrives it goes back to the repository to send
 * the email. An invalid address is logged, clears the pending flag and yields a Completable that
 * is already complete. Token success and failure reach the private handlers through bound
 * function-reference objects wrapped in ResultMapper and ActionConsumer.
 */
package unnamed;

import android.content.Context;
import android.util.Patterns;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class MarketoInteractorImpl implements MarketoInteractor {

	public static final Companion companion = new Companion((DefaultConstructorMarker) null);

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	private final Context context;
	private final MarketoRepository repository;
	/**
	 * Used only to clear the pending flag. Saving a pending email goes through a separate
	 * EmailPreferencesStore built from the context.
	 */
	private final EmailPreferences marketoPreferences;

	public MarketoInteractorImpl(Context context, MarketoRepository repository, EmailPreferences marketoPreferences) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(repository, "repository");
		Intrinsics.checkParameterIsNotNull(marketoPreferences, "marketoPreferences");
		this.context = context;
		this.repository = repository;
		this.marketoPreferences = marketoPreferences;
	}

	/**
	 * Static bridges that let the nested function-reference classes call the private handlers.
	 */
	public static final void access$handleSuccessAuthToken(MarketoInteractorImpl $this, AccessToken token) {
		$this.handleSuccessAuthToken(token);
	}

	public static final void access$handleAuthError(MarketoInteractorImpl $this, Throwable error) {
		$this.handleAuthError(error);
	}

	/**
	 * savePendingEmail and the getAccessToken call run as soon as this method is called. The map
	 * and doOnError steps run only when the returned Completable is subscribed.
	 */
	@Override
	public Completable registerEmail(String email) {
		Completable result;
		Intrinsics.checkParameterIsNotNull(email, "email");
		if (this.isValidEmail(email)) {
			// The pending email is saved before the token request, so it stays stored even if the
			// request later fails.
			this.savePendingEmail(email);
			Single<AccessToken> response = repository.getAccessToken();
			Function1 successHandler = (Function1) new MarketoInteractorImpl.HandleSuccessAuthToken(this);
			Function1 errorHandler = (Function1) new MarketoInteractorImpl.HandleAuthError(this);
			// The success handler returns Unit, and toCompletable drops that value. doOnError only
			// logs: the error still reaches the subscriber.
			Single single = response.map((Function) new ResultMapper(successHandler));
			result = single.doOnError((Consumer) new ActionConsumer(errorHandler)).toCompletable();
			Intrinsics.checkExpressionValueIsNotNull(result, "repository\n             …         .toCompletable()");
		} else {
			// On invalid input the caller still sees a normal completion, with no error.
			Logger.error("MarketoInteractorImpl", "incorrect email");
			this.disableMarketing();
			result = Completable.complete();
			Intrinsics.checkExpressionValueIsNotNull(result, "Completable.complete()");
		}
		return result;
	}

	private final void savePendingEmail(String email) {
		// A new store is built from the context on each call, and the flag is set before the
		// address.
		EmailPreferencesStore storage = new EmailPreferencesStore(this.context);
		storage.setHasPendingEmail(true);
		storage.setPendingEmail(email);
	}

	private final boolean isValidEmail(String email) {
		return email.length() == 0 ? false : (!Patterns.EMAIL_ADDRESS.matcher(email).matches() ? false : email.length() <= 250);
	}

	private final void handleSuccessAuthToken(AccessToken token) {
		Logger.debug("MarketoInteractorImpl", "handleSuccessAuthToken");
		Logger.debug("MarketoInteractorImpl", "accessToken received");
		// Runs inside the Single's map, so it runs on whatever thread the token is emitted on.
		repository.sendEmailWithToken(token);
	}

	private final void handleAuthError(Throwable error) {
		// String.valueOf turns a null message into the text "null" instead of failing.
		Logger.error("MarketoInteractorImpl", String.valueOf(error.getMessage()));
	}

	private final void disableMarketing() {
		// Only the pending flag is cleared; any stored address is left in place.
		this.marketoPreferences.setHasPendingEmail(false);
	}

	/**
	 * Function reference bound to this interactor as its receiver. invoke casts the item to
	 * AccessToken and calls the private handler, then returns Unit. The name, owner and signature
	 * methods describe the target for Kotlin reflection.
	 */
	final class HandleSuccessAuthToken extends FunctionReference implements Function1 {
		HandleSuccessAuthToken(MarketoInteractorImpl instance) {
			super(1, (Object) instance);
		}

		@Override
		public Object invoke(Object token) {
			// A non-AccessToken item throws ClassCastException here, and a null token throws in
			// handle.
			this.handle((AccessToken) token);
			return Unit.INSTANCE;
		}

		public final void handle(AccessToken p1) {
			Intrinsics.checkParameterIsNotNull(p1, "p1");
			MarketoInteractorImpl.access$handleSuccessAuthToken((MarketoInteractorImpl) this.receiver, p1);
		}

		@Override
		public final String getName() {
			return "handleSuccessAuthToken";
		}

		@Override
		public final KDeclarationContainer getOwner() {
			return Reflection.getOrCreateKotlinClass(MarketoInteractorImpl.class);
		}

		@Override
		public final String getSignature() {
			return "handleSuccessAuthToken(Lunnamed/AccessToken;)V";
		}
	}

	/**
	 * The same pattern for errors: it casts to Throwable, calls the private error handler through
	 * the static bridge and returns Unit.
	 */
	final class HandleAuthError extends FunctionReference implements Function1 {
		HandleAuthError(MarketoInteractorImpl instance) {
			super(1, (Object) instance);
		}

		@Override
		public Object invoke(Object error) {
			this.handle((Throwable) error);
			return Unit.INSTANCE;
		}

		public final void handle(Throwable p1) {
			Intrinsics.checkParameterIsNotNull(p1, "p1");
			MarketoInteractorImpl.access$handleAuthError((MarketoInteractorImpl) this.receiver, p1);
		}

		@Override
		public final String getName() {
			return "handleAuthError";
		}

		@Override
		public final KDeclarationContainer getOwner() {
			return Reflection.getOrCreateKotlinClass(MarketoInteractorImpl.class);
		}

		@Override
		public final String getSignature() {
			return "handleAuthError(Ljava/lang/Throwable;)V";
		}
	}
}
