/*
 * Runs the image-search screen state as one reactive loop: dispatched actions and file
 * create/delete events both become state-update functions, which a scan folds into a running state
 * seeded with the neural-network flag. Each action kind maps to a search stream that loads images
 * from the media repository, classifies them with bounded concurrency in source order, and
 * brackets the results with started and completed updates. Folded states are rendered on the main
 * thread into a delegated property, whose change hook records analytics and republishes the state
 * through a replaying relay. Search code reads that rendered state to pick date ranges and page
 * limits.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.ReplayRelay;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.observables.GroupedObservable;

import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.ranges.LongRange;
import kotlin.reflect.KProperty;

/**
 * The disposable from the constructor's subscribe call is not stored, which is why the
 * unused-result check is suppressed.
 */
@SuppressLint("CheckResult")
public final class GalleryNeuralNetworkPresenter implements ImageSearch {

    /**
     * Property handle for the delegated state, passed to every get and set on stateProperty; the
     * delegate only null-checks it.
     */
    static final KProperty[] stateDelegates = {(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(GalleryNeuralNetworkPresenter.class), "state", "getState()Lcom/mitavik/mobile/gallery/interactor/neuralnetwork/NeuralNetworkInteractor$State;"))};

    public static final Companion Companion = new Companion();

    /**
     * Receives every dispatched action; as a publish relay it never terminates, so dispatching
     * cannot end the pipeline.
     */
    private final PublishRelay<ImageSearch.Action> actionRelay;
    /**
     * Replays every rendered state to each new observer, so a late observer first sees the full
     * history and then live updates.
     */
    private final ReplayRelay<State> stateRelay;
    /**
     * Holds the last rendered state; its setter also drives analytics and the state relay.
     */
    private final ReadWriteProperty stateProperty;

    /**
     * Receives the timing and session events computed in trackStateChange.
     */
    private final ScreenTrackingListener analyticsInteractor;
    private final GalleryRepository mediaStoreRepository;
    private final SettingsRepository galleryPreferences;
    private final ImagePredictRepository predictRepository;
    /**
     * Source of the created and deleted file events that feed the state loop alongside actions.
     */
    private final SharedFileObserver imageFileObserverInteractor;
    private final SchedulerProvider schedulers;
    /**
     * Upper bound on image classifications in flight at once within each concatMapEager call.
     */
    private final int maxConcurrency;

    /**
     * Image limit checked by the takeWhile steps of the first load and the older-images page.
     */
    private final static long MAX_IMAGES_COUNT = 20;

    /**
     * Defaults the concurrency to the processor count; on an eight-core device, for example, eight
     * images can be classified at once.
     */
    public GalleryNeuralNetworkPresenter(GalleryConfigurator galleryConfigurator, ScreenTrackingListener analyticsInteractor, GalleryRepository mediaStoreRepository, ImagePredictRepository predictRepository,
                                         SettingsRepository galleryPreferences, SharedFileObserver imageFileObserverInteractor, SchedulerProvider schedulers) {
        this(galleryConfigurator, analyticsInteractor, mediaStoreRepository, predictRepository, galleryPreferences, imageFileObserverInteractor, schedulers, Runtime.getRuntime().availableProcessors());
    }

    /**
     * All collaborators must be non-null; maxConcurrency is stored unchecked and later passed to
     * concatMapEager, which rejects values below 1.
     */
    public GalleryNeuralNetworkPresenter(GalleryConfigurator galleryConfigurator, ScreenTrackingListener analyticsInteractor, GalleryRepository mediaStoreRepository, ImagePredictRepository predictRepository,
                                         SettingsRepository galleryPreferences, SharedFileObserver imageFileObserverInteractor, SchedulerProvider schedulers, int maxConcurrency) {
        Intrinsics.checkParameterIsNotNull(galleryConfigurator, "galleryConfigurator");
        Intrinsics.checkParameterIsNotNull(analyticsInteractor, "analyticsInteractor");
        Intrinsics.checkParameterIsNotNull(mediaStoreRepository, "mediaStoreRepository");
        Intrinsics.checkParameterIsNotNull(predictRepository, "predictRepository");
        Intrinsics.checkParameterIsNotNull(galleryPreferences, "galleryPreferences");
        Intrinsics.checkParameterIsNotNull(imageFileObserverInteractor, "imageFileObserverInteractor");
        Intrinsics.checkParameterIsNotNull(schedulers, "schedulers");
        
        this.analyticsInteractor = analyticsInteractor;
        this.mediaStoreRepository = mediaStoreRepository;
        this.predictRepository = predictRepository;
        this.galleryPreferences = galleryPreferences;
        this.imageFileObserverInteractor = imageFileObserverInteractor;
        this.schedulers = schedulers;
        this.maxConcurrency = maxConcurrency;

        PublishRelay<Action> actions = PublishRelay.create();
        Intrinsics.checkExpressionValueIsNotNull(actions, "PublishRelay.create<Action>()");
        this.actionRelay = actions;
        
        ReplayRelay<State> states = ReplayRelay.create();
        Intrinsics.checkExpressionValueIsNotNull(states, "ReplayRelay.create<State>()");
        this.stateRelay = states;
        
        Delegates delegates = Delegates.INSTANCE;
        // State the property starts from before anything is rendered; its first flag is false
        // whatever the configuration says.
        State initialState = new State(false, false, false, false, false, null, null, 0L, 0L, 510, null);        
        this.stateProperty = (ReadWriteProperty) new StateProperty(initialState, initialState, this);

        boolean neuralNetworkEnabled = galleryConfigurator.isNeuralNetworkEnabled();
        // Seed for the scan, differing from initialState only by carrying the configured flag;
        // scan emits the seed first, so the first render replaces initialState with it and
        // triggers one afterChange.
        State seedState = new State(neuralNetworkEnabled, false, false, false, false, null, null, 0L, 0L, 510, null);
        // Created and deleted file events both go through the same onFileRemoved update, so each
        // event yields one state-update function.
        Observable fileChanges = Observable.mergeArray(imageFileObserverInteractor.observeCreatedFiles(), imageFileObserverInteractor.observeDeletedFiles());
        
        Function1 onFileRemoved = (Function1) new OnFileRemovedReference(PageStateUpdates.INSTANCE);
        Observable fileChangeUpdates = fileChanges.map((Function) new LocalFunction1Mapper(onFileRemoved));

        // When the flag is false every action is dropped here and only file events reach the
        // state. Grouping by the action itself gives equal actions one group, so a repeat of an
        // equal action replaces that group's running search through switchMap in handleActions
        // while other groups keep running.
        Observable actionUpdates = actionRelay.filter((Predicate) new ActionMatcher(neuralNetworkEnabled))
            .groupBy((Function) ActionPassThrough.identity)
            .flatMap((Function) new Function() {
                @Override
                public Object apply(Object o) {
                    return handleGroup((GroupedObservable) o);
                }
                
                // Bridges each grouped stream into the presenter's private action handler.
                public final Observable handleGroup(GroupedObservable groupedObservable) {
                    Intrinsics.checkParameterIsNotNull(groupedObservable, "groupedObservable");
                    return GalleryNeuralNetworkPresenter.handleActions(GalleryNeuralNetworkPresenter.this, groupedObservable);
                }
            });

        // File updates and action updates interleave in arrival order before being folded.
        Observable updates = Observable.mergeArray(fileChangeUpdates, actionUpdates);
        
        Function2 applier = (Function2) ActionApplier.applier;
        Object nullableApplier = applier;
        // Each update function receives the previous state and returns the next one; applier is
        // never null, so the adapter branch is always taken. observeOn moves rendering and every
        // state emission to the main thread.
        Observable processed = updates.scan(seedState, (BiFunction) (nullableApplier != null ? new BiFunctionAdapter(applier) : nullableApplier)).share().observeOn(schedulers.mainThread());

        Consumer stateConsumer = (Consumer) new Consumer() {
            @Override
            public void accept(Object o) {
                renderNewState((State) o);
            }
            
            // Runs on the main thread because of observeOn; the check only guards against a null
            // state from the scan.
            public final void renderNewState(State newState) {                
                GalleryNeuralNetworkPresenter presenter = GalleryNeuralNetworkPresenter.this;
                Intrinsics.checkExpressionValueIsNotNull(newState, "newState");
                GalleryNeuralNetworkPresenter.renderState(presenter, newState);
            }
        };
        
        // An error reaching this subscriber is logged and, by Rx rules, ends the whole state loop;
        // the search streams below turn their own errors into completed updates so they do not end
        // it.
        Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
        Object nullableErrorHandler = errorHandler;
        processed.subscribe(stateConsumer, (Consumer) (nullableErrorHandler != null ? new LocalFunction1Consumer(errorHandler) : nullableErrorHandler));
    }

    /**
     * Maps each action in one group to its search stream. switchMap disposes the previous inner
     * stream when the group emits again, so only the latest action per group produces updates. An
     * Action subtype outside the three handled ones throws NoWhenBranchMatchedException, which
     * errors the state loop.
     */
    private final Observable handleActions(GroupedObservable groupedObservable) {
        Observable actionUpdates = groupedObservable.switchMap((Function) new Function() {
            @Override
            public Object apply(Object o) {
                return toActionObservable((Action) o);
            }

            public final Observable toActionObservable(Action action) {
                Intrinsics.checkParameterIsNotNull(action, "action");
                // A running flag of true starts the newest-images search; false only emits the
                // newest-completed update.
                if (action instanceof Action.SearchRunningAction) {
                    Action.SearchRunningAction searchAction = (Action.SearchRunningAction) action;
                    return GalleryNeuralNetworkPresenter.loadNewestImages(GalleryNeuralNetworkPresenter.this, searchAction.isRunning());
                } else {
                    if (action instanceof Action.SearchResetAction) {
                        // A reset action only marks the hint as shown.
                        return GalleryNeuralNetworkPresenter.observeHintStatus(GalleryNeuralNetworkPresenter.this);
                    } else if (action instanceof Action.SearchRunningUpdateAction) {
                        Action.SearchRunningUpdateAction runningAction = (Action.SearchRunningUpdateAction) action;
                        return GalleryNeuralNetworkPresenter.loadOldestImages(GalleryNeuralNetworkPresenter.this, runningAction.isRunning());
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(actionUpdates, "groupedObservable.switch\u2026sRunning)\n        }\n    }");
        return actionUpdates;
    }

    /**
     * Assigning through the property runs StateProperty.afterChange, which tracks analytics and
     * then publishes to the relay.
     */
    private final void renderState(State state) {
        stateProperty.setValue(this, stateDelegates[0], state);
    }

    /**
     * Compares two consecutive rendered states. In the first chain at most one branch fires:
     * entering a newest search starts screen timing with the old image count; going from zero
     * images to one during that search ends the session; leaving it stops timing with the new
     * count, tagged rescan when the old state was a rescan. The oldest-search pair is checked
     * independently, so one call can log one event from each chain.
     */
    private final void trackStateChange(State oldState, State newState) {
        if (!oldState.isSearchingNewest() && newState.isSearchingNewest()) {
            this.analyticsInteractor.startScreenTiming(AnalyticsEvent.AlbumType.DEVICE_PHOTOS, oldState.getImages().size());
        } else if (oldState.isSearchingNewest() && oldState.getImages().isEmpty() && newState.isSearchingNewest() && newState.getImages().size() == 1) {
            this.analyticsInteractor.endSession();
        } else if (oldState.isSearchingNewest() && !newState.isSearchingNewest()) {
            this.analyticsInteractor.stopScreenTiming(AnalyticsEvent.AlbumType.DEVICE_PHOTOS, newState.getImages().size(), oldState.isSearchingNewestRescan() ? AnalyticsEvent.SortActivity.RESCAN : AnalyticsEvent.SortActivity.SCAN);
        }

        if (!oldState.isSearchingOldest() && newState.isSearchingOldest()) {
            this.analyticsInteractor.startAlbumTiming(AnalyticsEvent.AlbumType.SORTED_ALBUM, oldState.getImages().size());
        } else if (oldState.isSearchingOldest() && !newState.isSearchingOldest()) {
            this.analyticsInteractor.stopAlbumTiming(AnalyticsEvent.AlbumType.SORTED_ALBUM, newState.getImages().size(), AnalyticsEvent.SortActivity.SCAN);
        }
    }

    /**
     * These static bridges let the anonymous callbacks reach the presenter's private members and
     * methods.
     */
    public static final void renderState(GalleryNeuralNetworkPresenter presenter, State state) {
        presenter.renderState(state);
    }

    public static final void trackStateChange(GalleryNeuralNetworkPresenter presenter, State oldState, State newState) {
        presenter.trackStateChange(oldState, newState);
    }

    /**
     * Reads the rendered state, which lags update functions still queued for the main thread.
     * Long.MIN_VALUE as the newest date selects the first full load; any other value rescans from
     * that date.
     */
    private final Observable loadNewestImages(boolean startSearch) {
        if (startSearch) {
            long newestDateAdded = getCurrentState().getNewestImageDateAddedInMillis();
            if (newestDateAdded == Long.MIN_VALUE) {
                return loadFirstImages();
            } else {
                return loadNewerImagesSince(newestDateAdded);
            }
        } else {
            Observable completed = Observable.just((Function1) PageStateUpdates.INSTANCE.onSearchNewestCompleted());
            Intrinsics.checkExpressionValueIsNotNull(completed, "Observable.just(NeuralNe\u2026nSearchNewestCompleted())");
            return completed;
        }
    }

    /**
     * Starting scans backwards from the oldest date in the rendered state; stopping emits only the
     * oldest-completed update.
     */
    private final Observable loadOldestImages(boolean startSearch) {
        if (startSearch) {
            return findOldestImages(getCurrentState().getOldestImageDateAddedInMillis());
        } else {
            Observable completed = Observable.just((Function1) PageStateUpdates.INSTANCE.onSearchOldestCompleted());
            Intrinsics.checkExpressionValueIsNotNull(completed, "Observable.just(NeuralNe\u2026nSearchOldestCompleted())");
            return completed;
        }
    }

    /**
     * Returns the last value set by renderState, not the latest scan output.
     */
    private final State getCurrentState() {
        return (State) this.stateProperty.getValue(this, stateDelegates[0]);
    }

    /**
     * Merges the stored hint flag, turned into a hint update, with the first full load; both
     * streams run concurrently, so the hint update may arrive before, between or after image
     * updates.
     */
    private final Observable loadFirstImages() {
        Single<Boolean> hintShown = this.galleryPreferences.getNeuralNetworkHintShown();
        Function1 onHintShown = (Function1) new HintShownFirstRef(PageStateUpdates.INSTANCE);
        Observable hintShownUpdates = hintShown.map((Function) new LocalFunction1Mapper(onHintShown)).toObservable();
        Observable firstImages = findFirstImages();

        Observable loaded = Observable.mergeArray(hintShownUpdates, firstImages);
        Intrinsics.checkExpressionValueIsNotNull(loaded, "Observable.mergeArray(ne\u2026indFirstImagesObservable)");
        return loaded;
    }

    private final Observable findFirstImages() {
        // Covers every date up to the current time, measured once when this stream is built.
        LongRange dateRange = new LongRange(Long.MIN_VALUE, System.currentTimeMillis());
        // The repository call runs on the io scheduler and its result is flattened into one
        // emission per image.
        Observable bucketImages = this.mediaStoreRepository.loadImages(dateRange, false)
            .subscribeOn(this.schedulers.io()).flattenAsObservable((Function) Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull(bucketImages, "mediaStoreRepository\n   \u2026ble(Functions.identity())");
        int concurrency = this.maxConcurrency;
        // concatMapEager subscribes to up to maxConcurrency classifications at once with a
        // prefetch of 1 but emits their results in repository order; with concurrency 4, for
        // example, the fifth image waits for a slot while results stay ordered.
        Observable bucketUpdates = bucketImages.concatMapEager((Function) new Function() {
            public final Observable toBucketObservable(Object o) {
                BucketImage bucketImage = (BucketImage) o;
                ImagePredictRepository predictor = GalleryNeuralNetworkPresenter.getPredictRepository(GalleryNeuralNetworkPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(bucketImage, "bucketImage");
                Maybe<BucketImage> classified = predictor.classifyIfCropable(bucketImage);
                Function1 onFirstRunFound = (Function1) new FirstRunFoundRef(PageStateUpdates.INSTANCE);
                // A classified image becomes a first-run update; an empty Maybe still yields a
                // page-range update for the original image, so each image produces one update
                // unless classification fails.
                Maybe updated = classified.map((Function) new Function1Mapper(onFirstRunFound)).defaultIfEmpty((Function1) PageStateUpdates.INSTANCE.updatePageRange(bucketImage));
                Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
                Object nullableErrorHandler = errorHandler;
                // A failed classification is logged and completes empty, dropping that image's
                // update without ending the load.
                return updated.doOnError((Consumer) (nullableErrorHandler != null ? new Function1Consumer(errorHandler) : nullableErrorHandler)).onErrorComplete().toObservable();
            }

            @Override
            public Object apply(Object o) {
                return toBucketObservable(o);
            }
        }, concurrency, 1);
        Intrinsics.checkExpressionValueIsNotNull(bucketUpdates, "concatMapEager({ t -> ma\u2026e() }, maxConcurrency, 1)");
        
        // takeWhile ends the load at the first update the limiter built for 20 rejects; startWith
        // puts the non-rescan started update ahead of every image update.
        Observable limited = bucketUpdates.takeWhile(StateLimiterFactory.INSTANCE.createLimiter(MAX_IMAGES_COUNT)).startWith((Function1) PageStateUpdates.INSTANCE.onSearchNewestStarted(false));
        Intrinsics.checkExpressionValueIsNotNull(limited, "mediaStoreRepository\n   \u2026tarted(isRescan = false))");
        
        Function1 searchCompleted = PageStateUpdates.INSTANCE.onSearchNewestCompleted();
        // The completed update is appended after the limited stream ends, whether it ran out of
        // images or hit the limit.
        Observable concatenated = Observable.concatArray(new ObservableSource[]{(ObservableSource) limited, (ObservableSource) Observable.just(searchCompleted)});
        Intrinsics.checkExpressionValueIsNotNull(concatenated, "Observable.concatArray(t\u2026s, Observable.just(item))");
        Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
        Object nullableErrorHandler = errorHandler;
        // Any remaining error is logged and replaced by a completed update, so the search still
        // emits its closing update and the state loop keeps running.
        Observable completed = concatenated.doOnError((Consumer) (nullableErrorHandler != null ? new LocalFunction1Consumer(errorHandler) : nullableErrorHandler)).onErrorReturnItem((Function1) PageStateUpdates.INSTANCE.onSearchNewestCompleted());
        Intrinsics.checkExpressionValueIsNotNull(completed, "mediaStoreRepository\n   \u2026nSearchNewestCompleted())");
        return completed;
    }

    /**
     * Rescan path: emits the rescan started update, the images added since the given date, then
     * one page of older images, then the completed update, with the hint update merged in at any
     * point.
     */
    private final Observable loadNewerImagesSince(long newestDateAdded) {
        Single<Boolean> hintShown = this.galleryPreferences.getNeuralNetworkHintShown();
        Function1 onHintShown = (Function1) new HintShownRef(PageStateUpdates.INSTANCE);
        Observable hintShownUpdates = hintShown.map((Function) new LocalFunction1Mapper(onHintShown)).toObservable();
        
        // concatWith subscribes to the older page only after the newer images finish, so the page
        // reads the state as rendered by then.
        Observable newestImagesUpdates = findNewestImages(newestDateAdded)
            .concatWith((ObservableSource) loadNewestPage())
            .startWith((Function1) PageStateUpdates.INSTANCE.onSearchNewestStarted(true));
        Intrinsics.checkExpressionValueIsNotNull(newestImagesUpdates, "findNewestImages(newestI\u2026Started(isRescan = true))");
        
        Function1 searchCompleted = PageStateUpdates.INSTANCE.onSearchNewestCompleted();
        Observable concatenated = Observable.concatArray(new ObservableSource[]{(ObservableSource) newestImagesUpdates, (ObservableSource) Observable.just(searchCompleted)});
        Intrinsics.checkExpressionValueIsNotNull(concatenated, "Observable.concatArray(t\u2026s, Observable.just(item))");
        Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
        Object nullableErrorHandler = errorHandler;
        // Errors anywhere in the sequence are logged and replaced by one completed update.
        Observable completed = concatenated.doOnError((Consumer) (nullableErrorHandler != null ? new LocalFunction1Consumer(errorHandler) : nullableErrorHandler)).onErrorReturnItem((Function1) PageStateUpdates.INSTANCE.onSearchNewestCompleted());
        
        Observable merged = Observable.mergeArray(hintShownUpdates, completed);
        Intrinsics.checkExpressionValueIsNotNull(merged, "Observable.mergeArray(ne\u2026le, findImagesObservable)");
        return merged;
    }

    /**
     * fromCallable defers reading the oldest date until subscription, so it uses the state
     * rendered when the page starts rather than when this stream was built.
     */
    private final Observable loadNewestPage() {
        Observable loadPage = Single.fromCallable((Callable) new Callable() {
            @Override
            public Object call() {
                return oldestDateRange();
            }

            public final LongRange oldestDateRange() {
                long oldestDateAdded = GalleryNeuralNetworkPresenter.getCurrentState(GalleryNeuralNetworkPresenter.this).getOldestImageDateAddedInMillis();
                // The range runs from the oldest known date to Long.MIN_VALUE and goes to the
                // repository as is.
                return new LongRange(oldestDateAdded, Long.MIN_VALUE);
            }
        }).flatMapObservable((Function) new Function() {
            @Override
            public Object apply(Object o) {
                return loadOlderImages((LongRange) o);
            }

            public final Observable loadOlderImages(LongRange dateAddedInMillis) {
                Intrinsics.checkParameterIsNotNull(dateAddedInMillis, "dateAddedInMillis");
                
                Observable bucketImages = GalleryNeuralNetworkPresenter.getMediaStoreRepository(GalleryNeuralNetworkPresenter.this)
                    .loadImages(dateAddedInMillis, false)
                    .subscribeOn(GalleryNeuralNetworkPresenter.getSchedulers(GalleryNeuralNetworkPresenter.this).io())
                    .flattenAsObservable((Function) Functions.identity());
                Intrinsics.checkExpressionValueIsNotNull(bucketImages, "mediaStoreRepository\n   \u2026ble(Functions.identity())");
                
                int concurrency = GalleryNeuralNetworkPresenter.getMaxConcurrency(GalleryNeuralNetworkPresenter.this);
                Observable bucketUpdates = bucketImages.concatMapEager((Function) new Function() {
                    public final Observable toBucketObservable(Object o) {
                        BucketImage bucketImage = (BucketImage) o;
                        ImagePredictRepository predictor = GalleryNeuralNetworkPresenter.getPredictRepository(GalleryNeuralNetworkPresenter.this);
                        Intrinsics.checkExpressionValueIsNotNull(bucketImage, "bucketImage");
                        Maybe<BucketImage> classified = predictor.classifyIfCropable(bucketImage);
                        Function1 onOldestFound = (Function1) new OldestFoundMapper(PageStateUpdates.INSTANCE);
                        // Same per-image handling as the first load, but classified images become
                        // oldest-found updates.
                        Maybe updated = classified.map((Function) new Function1Mapper(onOldestFound)).defaultIfEmpty((Function1) PageStateUpdates.INSTANCE.updatePageRange(bucketImage));
                        Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
                        Object nullableErrorHandler = errorHandler;
                        return updated.doOnError((Consumer) (nullableErrorHandler != null ? new Function1Consumer(errorHandler) : nullableErrorHandler)).onErrorComplete().toObservable();
                    }

                    @Override
                    public Object apply(Object o) {
                        return toBucketObservable(o);
                    }
                }, concurrency, 1);
                
                Intrinsics.checkExpressionValueIsNotNull(bucketUpdates, "concatMapEager({ t -> ma\u2026e() }, maxConcurrency, 1)");
                
                // Each update passes while the rendered state holds at most 20 images; once 21 are
                // rendered, for example, the next update is dropped and the page ends. The count
                // lags updates not yet rendered.
                return bucketUpdates.takeWhile((Predicate) new Predicate() {
                    public final boolean isWithinLimit(Function1 it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return GalleryNeuralNetworkPresenter.getCurrentState(GalleryNeuralNetworkPresenter.this).getImages().size() <= MAX_IMAGES_COUNT;
                    }

                    @Override
                    public boolean test(Object o) {
                        return isWithinLimit((Function1) o);
                    }
                });
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(loadPage, "Single\n            .from\u2026HEN_EMPTY }\n            }");
        return loadPage;
    }

    /**
     * Persists that the hint was shown and emits a hint-shown(true) update; a failed write is
     * swallowed by onErrorComplete, so the update is emitted either way.
     */
    private final Observable loadHintStatus() {
        Observable hintStatus = this.galleryPreferences.setNeuralNetworkHintShown()
            .onErrorComplete()
            .toSingleDefault((Function1) PageStateUpdates.INSTANCE.onNeuralNetworkHintShown(true))
            .toObservable();
        Intrinsics.checkExpressionValueIsNotNull(hintStatus, "galleryPreferences\n     \u2026          .toObservable()");
        return hintStatus;
    }

    /**
     * Loads images from the given date up to now with the repository flag set to true and
     * classifies them like the other loads; it has no page limit, started or completed updates, or
     * error fallback of its own, which its caller adds.
     */
    private final Observable findNewestImages(long newestDateAdded) {
        LongRange dateRange = new LongRange(newestDateAdded, System.currentTimeMillis());
        
        Observable bucketImages = this.mediaStoreRepository.loadImages(dateRange, true)
            .subscribeOn(this.schedulers.io())
            .flattenAsObservable((Function) Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull(bucketImages, "mediaStoreRepository\n   \u2026ble(Functions.identity())");
        
        int concurrency = this.maxConcurrency;
        Observable bucketUpdates = bucketImages.concatMapEager((Function) new Function() {
            public final Observable toBucketObservable(Object o) {
                BucketImage bucketImage = (BucketImage) o;
                ImagePredictRepository predictor = GalleryNeuralNetworkPresenter.getPredictRepository(GalleryNeuralNetworkPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(bucketImage, "bucketImage");
                Maybe<BucketImage> classified = predictor.classifyIfCropable(bucketImage);
                // Classified images become newest-found updates.
                Function1 onNewestFound = (Function1) new NewestFoundRef(PageStateUpdates.INSTANCE);
                Maybe updated = classified.map((Function) new Function1Mapper(onNewestFound)).defaultIfEmpty((Function1) PageStateUpdates.INSTANCE.updatePageRange(bucketImage));
                Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
                Object nullableErrorHandler = errorHandler;
                return updated.doOnError((Consumer) (nullableErrorHandler != null ? new Function1Consumer(errorHandler) : nullableErrorHandler)).onErrorComplete().toObservable();
            }

            @Override
            public Object apply(Object o) {
                return toBucketObservable(o);
            }
        }, concurrency, 1);
        Intrinsics.checkExpressionValueIsNotNull(bucketUpdates, "concatMapEager({ t -> ma\u2026e() }, maxConcurrency, 1)");
        return bucketUpdates;
    }

    /**
     * Loads backwards from the given oldest date with no page limit, bracketed by oldest-started
     * and oldest-completed updates; errors are logged and replaced by the completed update.
     */
    private final Observable findOldestImages(long oldestDateAdded) {
        LongRange dateRange = new LongRange(oldestDateAdded, Long.MIN_VALUE);
        Observable bucketImages = this.mediaStoreRepository.loadImages(dateRange, false)
            .subscribeOn(this.schedulers.io())
            .flattenAsObservable((Function) Functions.identity());
        Intrinsics.checkExpressionValueIsNotNull(bucketImages, "mediaStoreRepository\n   \u2026ble(Functions.identity())");
        
        int concurrency = this.maxConcurrency;
        Observable bucketUpdates = bucketImages.concatMapEager((Function) new Function() {
            public final Observable toBucketObservable(Object o) {
                BucketImage bucketImage = (BucketImage) o;
                ImagePredictRepository predictor = GalleryNeuralNetworkPresenter.getPredictRepository(GalleryNeuralNetworkPresenter.this);
                Intrinsics.checkExpressionValueIsNotNull(bucketImage, "bucketImage");
                Maybe<BucketImage> classified = predictor.classifyIfCropable(bucketImage);
                // Uses OldestFoundRef, while loadNewestPage uses OldestFoundMapper; both call
                // onOldestFound.
                Function1 onOldestFound = (Function1) new OldestFoundRef(PageStateUpdates.INSTANCE);
                Maybe updated = classified.map((Function) new Function1Mapper(onOldestFound)).defaultIfEmpty((Function1) PageStateUpdates.INSTANCE.updatePageRange(bucketImage));
                Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
                Object nullableErrorHandler = errorHandler;
                return updated.doOnError((Consumer) (nullableErrorHandler != null ? new Function1Consumer(errorHandler) : nullableErrorHandler)).onErrorComplete().toObservable();
            }

            @Override
            public Object apply(Object o) {
                return toBucketObservable(o);
            }
        }, concurrency, 1);
        Intrinsics.checkExpressionValueIsNotNull(bucketUpdates, "concatMapEager({ t -> ma\u2026e() }, maxConcurrency, 1)");
        
        Observable started = bucketUpdates.startWith((Function1) PageStateUpdates.INSTANCE.onSearchOldestStarted());
        Intrinsics.checkExpressionValueIsNotNull(started, "mediaStoreRepository\n   \u2026.onSearchOldestStarted())");
        
        Function1 searchCompleted = PageStateUpdates.INSTANCE.onSearchOldestCompleted();
        Observable concatenated = Observable.concatArray(new ObservableSource[]{(ObservableSource) started, (ObservableSource) Observable.just(searchCompleted)});
        Intrinsics.checkExpressionValueIsNotNull(concatenated, "Observable.concatArray(t\u2026s, Observable.just(item))");
        Function1 errorHandler = RxErrorLoggers.createLogger$default(RxErrorLoggers.instance, false, 1, null);
        Object nullableErrorHandler = errorHandler;
        Observable completed = concatenated.doOnError((Consumer) (nullableErrorHandler != null ? new LocalFunction1Consumer(errorHandler) : nullableErrorHandler)).onErrorReturnItem((Function1) PageStateUpdates.INSTANCE.onSearchOldestCompleted());
        Intrinsics.checkExpressionValueIsNotNull(completed, "mediaStoreRepository\n   \u2026nSearchOldestCompleted())");
        return completed;
    }

    /**
     * The action reaches a search only if the neural-network flag was true at construction.
     */
    @Override
    public void dispatch(Action action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.actionRelay.accept(action);
    }

    /**
     * Exposes the replaying relay, so a subscriber first receives every state rendered so far.
     */
    @Override
    public Observable observeState() {
        return (Observable) this.stateRelay;
    }

    public static final Observable observeHintStatus(GalleryNeuralNetworkPresenter presenter) {
        return presenter.loadHintStatus();
    }

    public static final Observable handleActions(GalleryNeuralNetworkPresenter presenter, GroupedObservable groupedObservable) {
        return presenter.handleActions(groupedObservable);
    }

    public static final Observable loadNewestImages(GalleryNeuralNetworkPresenter presenter, boolean startSearch) {
        return presenter.loadNewestImages(startSearch);
    }

    public static final Observable loadOldestImages(GalleryNeuralNetworkPresenter presenter, boolean startSearch) {
        return presenter.loadOldestImages(startSearch);
    }

    public static final ImagePredictRepository getPredictRepository(GalleryNeuralNetworkPresenter presenter) {
        return presenter.predictRepository;
    }

    public static final State getCurrentState(GalleryNeuralNetworkPresenter presenter) {
        return presenter.getCurrentState();
    }

    public static final GalleryRepository getMediaStoreRepository(GalleryNeuralNetworkPresenter presenter) {
        return presenter.mediaStoreRepository;
    }

    public static final SchedulerProvider getSchedulers(GalleryNeuralNetworkPresenter presenter) {
        return presenter.schedulers;
    }

    public static final int getMaxConcurrency(GalleryNeuralNetworkPresenter presenter) {
        return presenter.maxConcurrency;
    }

    public static final ReplayRelay getStateRelay(GalleryNeuralNetworkPresenter presenter) {
        return presenter.stateRelay;
    }

    // Companion object
    public static final class Companion {
        /**
         * Private so the only instance is the one in the Companion field.
         */
        private Companion() {
        }
    }
}
