/*
 * Drives the store info panel as a small state machine. Reset clicks, toggle clicks and a
 * five-second timer that runs while auto-swipe is enabled each become a reducer that turns the
 * previous InfoStoreViewState into the next one. The view then renders the resulting
 * StoreInfoState on the main-thread scheduler. The constructor creates the subjects that carry
 * these inputs, onFirstViewAttach wires them together, and onDestroy clears the subscription
 * stored there.
 */
package unnamed;

import com.arellomobile.mvp.MvpPresenter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StoreInfoPresenter extends MvpPresenter<StoreInfoView> {
	/**
	 * Holds the single subscription made in onFirstViewAttach so that onDestroy can release it.
	 */
	private final CompositeDisposable disposables;
	/**
	 * PublishSubjects only deliver to current subscribers, so clicks made before onFirstViewAttach
	 * wires the pipeline are dropped.
	 */
	private final PublishSubject<Unit> resetSubject;
	private final PublishSubject<Unit> toggleSubject;
	/**
	 * Starts as true, so the timer is enabled from the start unless setAutoSwipeEnabled(false)
	 * arrives first. A BehaviorSubject hands its latest value to each new subscriber.
	 */
	private final BehaviorSubject<Boolean> autoSwipeEnabledSubject;
	private final SchedulerProvider schedulerProvider;
	private final AnalyticsInteractor analyticsInteractor;
	public static final StoreInfoPresenter.Companion COMPANION = new StoreInfoPresenter.Companion((DefaultConstructorMarker)null);

	public StoreInfoPresenter(SchedulerProvider schedulerProvider, AnalyticsInteractor analyticsInteractor) {
		Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
		Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
		this.schedulerProvider = schedulerProvider;
		this.analyticsInteractor = analyticsInteractor;
		this.disposables = new CompositeDisposable();
		PublishSubject<Unit> resetSubject = PublishSubject.create();
		Intrinsics.checkExpressionValueIsNotNull(resetSubject, "PublishSubject.create<Unit>()");
		this.resetSubject = resetSubject;
		PublishSubject<Unit> toggleSubject = PublishSubject.create();
		Intrinsics.checkExpressionValueIsNotNull(toggleSubject, "PublishSubject.create<Unit>()");
		this.toggleSubject = toggleSubject;
		BehaviorSubject autoSwipeEnabledSubject = BehaviorSubject.createDefault(true);
		Intrinsics.checkExpressionValueIsNotNull(autoSwipeEnabledSubject, "BehaviorSubject.createDefault(true)");
		this.autoSwipeEnabledSubject = autoSwipeEnabledSubject;
	}

	public final void onToggleClicked() {
		this.toggleSubject.onNext(Unit.INSTANCE);
		// Both click handlers report the same analytics event; only the subject they push to
		// differs.
		this.analyticsInteractor.trackPremiumSwipeDescription();
	}

	public final void onResetClicked() {
		this.resetSubject.onNext(Unit.INSTANCE);
		this.analyticsInteractor.trackPremiumSwipeDescription();
	}

	/**
	 * Each value goes through toAutoSwipe in onFirstViewAttach: true maps to a five-second
	 * interval, and false maps to Observable.empty().
	 */
	public final void setAutoSwipeEnabled(boolean isEnabled) {
		this.autoSwipeEnabledSubject.onNext(isEnabled);
	}

	@Override
	public void onDestroy() {
		// The pipeline's subscription is disposed before the base class tears down.
		this.disposables.clear();
		super.onDestroy();
	}

	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();
		// The pipeline is only built on devices that are both tablets and small-screen. Elsewhere
		// nothing is subscribed, and this presenter never renders the view.
		if (DeviceHelper.isTablet() && DeviceHelper.isSmallScreen()) {
			Observable reset = this.resetSubject.map((Function)ResetMapper.INSTANCE);
			Observable toggle = this.toggleSubject.map((Function)ToggleMapper.INSTANCE);
			// every input is mapped to a reducer and folded into the current view state
			Disposable disposable = Observable.merge((ObservableSource)this.autoSwipeEnabledSubject.switchMap((Function)(new Function() {
				@Override
				public Object apply(Object o) {
					return toAutoSwipe((Boolean)o);
				}

				public final Observable toAutoSwipe(Boolean isAutoSwipeEnabled) {
					Intrinsics.checkParameterIsNotNull(isAutoSwipeEnabled, "isAutoSwipeEnabled");
					if (isAutoSwipeEnabled) {
						// Emits on the computation scheduler after 5 seconds and then every 5
						// seconds, and each tick becomes the advance reducer. For example,
						// starting from Visible, the first tick gives Hidden, the second Loading
						// and the third Visible again.
						return Observable.interval(5L, 5L, TimeUnit.SECONDS, schedulerProvider.computation()).map((Function)AdvanceMapper.INSTANCE);
					}
					return Observable.empty();
				}
			})), (ObservableSource)reset, (ObservableSource)toggle).scan(new InfoStoreViewState((StoreInfoState)null, 1, (DefaultConstructorMarker)null), (BiFunction)ViewStateReducer.INSTANCE).observeOn(this.schedulerProvider.mainThread()).subscribe((Consumer)(new Consumer() {
				public final void renderState(InfoStoreViewState viewState) {
					// Only the inner StoreInfoState is forwarded; the view never sees the wrapper.
					StoreInfoPresenter.this.getViewState().render(viewState.getState());
				}

				@Override
				public void accept(Object o) {
					renderState((InfoStoreViewState)o);
				}
			}));
			Intrinsics.checkExpressionValueIsNotNull(disposable, "Observable.merge(swipeAu\u2026te)\n                    }");
			// Registered so that clear() in onDestroy disposes it.
			RxDisposableKt.addToComposite(disposable, this.disposables);
		}

	}

	/**
	 * Companion holder with no members.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker $constructor_marker) {
			this();
		}
	}
}
