/*
 * Drives an auto-advancing three-page info carousel. Timer ticks and left or right swipes each
 * become a page-transition function. `scan` applies these in arrival order, starting from the
 * first page, and each result is rendered on the main scheduler. `setAutoSwipeEnabled` starts or
 * stops only the timer; manual swipes keep working either way.
 */
package com.mitavik.mobile.textgrabber.app.ui.presentation.store

import com.mitavik.mobile.gdpr.R
import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.data.picture.isInfoStoreEnabled
import com.mitavik.mobile.textgrabber.app.data.picture.isInfoStoreSupported
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import moxy.InjectViewState
import moxy.MvpPresenter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
class InfoStorePresenter @Inject constructor(
    private val schedulerProvider: SchedulerProvider,
    private val analyticsInteractor: AnalyticsInteractor
) : MvpPresenter<InfoStoreView>() {

    private val disposables = CompositeDisposable()
    private val rightSwipeSubject = PublishSubject.create<Unit>()
    private val leftSwipeSubject = PublishSubject.create<Unit>()
    /**
     * A `BehaviorSubject` with default `true`, so `switchMap` starts the timer as soon as it
     * subscribes, before any call to `setAutoSwipeEnabled`.
     */
    private val autoSwipeEnabledSubject = BehaviorSubject.createDefault(true)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // If either check fails, nothing is subscribed and this presenter never calls
        // `renderInfoStore`.
        if (isInfoStoreSupported() && isInfoStoreEnabled()) {
            // `switchMap` disposes the running interval on each new flag value. Passing `true`
            // again restarts the 5-second countdown from zero.
            val swipeAutoObservable = autoSwipeEnabledSubject.switchMap {
                if (it) {
                    Observable.interval(NEXT_PAGE_DELAY, NEXT_PAGE_DELAY, TimeUnit.SECONDS, schedulerProvider.computationScheduler)
                        .map(IntervalToNextPage)
                } else {
                    Observable.empty()
                }
            }
            // The timer runs independently of swipes, so a manual swipe does not postpone the next
            // automatic page change.
            val disposable = Observable.merge(
                swipeAutoObservable,
                rightSwipeSubject.map(SwipeMapper.rightSwipe),
                leftSwipeSubject.map(SwipeMapper.leftSwipe)
            )
                .scan(InfoStoreViewState(InfoStoreState.FirstPage), ViewStateAccumulator)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe {
                    viewState.renderInfoStore(it.state)
                }
            R.id.addTo(disposable, disposables)
        }
    }

    fun setAutoSwipeEnabled(enabled: Boolean) {
        autoSwipeEnabledSubject.onNext(enabled)
    }

    override fun onDestroy() {
        disposables.d()
        super.onDestroy()
    }

    /**
     * Only the two companion instances exist because the constructor is private.
     */
    private class SwipeMapper private constructor(private val direction: Int) : Function<Unit, (InfoStoreViewState) -> InfoStoreViewState> {

        override fun apply(t: Unit): (InfoStoreViewState) -> InfoStoreViewState {
            return when (direction) {
                SWIPE_LEFT -> InfoViewPartialViewStatesLeftSwipeClosure
                SWIPE_RIGHT -> InfoViewPartialViewStatesRightSwipeClosure
                else -> throw NullPointerException()
            }
        }

        companion object {
            val leftSwipe = SwipeMapper(
                SWIPE_LEFT
            )
            val rightSwipe = SwipeMapper(
                SWIPE_RIGHT
            )
        }
    }

    companion object {
        private const val NEXT_PAGE_DELAY = 5L //Seconds to move to next page

        private const val SWIPE_LEFT = 0
        private const val SWIPE_RIGHT = 1
    }

}
