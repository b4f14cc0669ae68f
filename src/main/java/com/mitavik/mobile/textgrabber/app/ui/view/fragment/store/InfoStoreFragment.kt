/*
 * Shows a paged info carousel in a ViewPager with a circle page indicator and lets the presenter
 * choose the visible page. onViewCreated sets up the adapter, indicator and touch listener only
 * when picture storage is available and clean. Touches on the pager pause the presenter's auto
 * swipe. On release, a long enough horizontal move is pushed to the presenter's left or right
 * swipe subject and tracked, and auto swipe then resumes. renderInfoStore maps the presenter's
 * state to page index 0, 1 or 2.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.store

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.mitavik.mobile.textgrabber.app.data.picture.isPictureStorageAvailable
import com.mitavik.mobile.textgrabber.app.data.picture.isPictureStorageClean
import com.mitavik.mobile.textgrabber.app.ui.adapter.store.info.InfoViewPagerAdapter
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStorePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStoreState
import com.mitavik.mobile.textgrabber.app.ui.presentation.store.InfoStoreView
import com.mitavik.mobile.textgrabber.app.ui.view.widget.HorizontalCirclePageIndicator
import com.mitavik.mobile.textgrabber.full.R
import kotlin.math.abs
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter

class InfoStoreFragment : MvpAppCompatFragment(), ViewPager.OnPageChangeListener, InfoStoreView, View.OnTouchListener {

    /**
     * X positions of the last ACTION_DOWN and ACTION_UP, compared to measure the swipe distance.
     */
    private var startX = 0F
    private var endX = 0F

    @InjectPresenter
    lateinit var presenter: InfoStorePresenter

    /**
     * Set only when the storage check in onViewCreated passes; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: InfoViewPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isPictureStorageAvailable() && isPictureStorageClean()) {
            adapter = InfoViewPagerAdapter()
            // Each lookup uses a safe call, so a layout without this view skips the setting
            // without error.
            requireView().findViewById<ViewPager>(R.id.fragmentStoreInfoVP)?.adapter = adapter
            requireView().findViewById<ViewPager>(R.id.fragmentStoreInfoVP)?.overScrollMode = View.OVER_SCROLL_NEVER
            requireView().findViewById<ViewPager>(R.id.fragmentStoreInfoVP)?.addOnPageChangeListener(this)
            requireView().findViewById<ViewPager>(R.id.fragmentStoreInfoVP)?.setOnTouchListener(this)
            // The indicator is given the same ViewPager instance that received the adapter above.
            requireView().findViewById<HorizontalCirclePageIndicator>(R.id.fragmentStoreInfoHCPI)?.setViewPager(requireView().findViewById<ViewPager>(R.id.fragmentStoreInfoVP))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The fragment is registered as page listener, but these callbacks take no action.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Non-null here because the when only matches a non-null action.
                startX = event!!.x
                presenter.setAutoSwipeEnabled(isEnable = false)
                return false
            }
            MotionEvent.ACTION_UP -> {
                endX = event!!.x

                // A horizontal move longer than 150 px counts as a swipe
                if (abs(startX - endX) > 150) {
                    // Example: startX 400 and endX 200 give a distance of 200, which is over 150,
                    // and a leftward finger move sends to rightSwipeSubject. A distance of exactly
                    // 150 is not a swipe.
                    if (startX > endX) {
                        presenter.rightSwipeSubject.onNext(Unit)
                        presenter.analyticsInteractor.trackSwipe()
                    } else {
                        presenter.leftSwipeSubject.onNext(Unit)
                        presenter.analyticsInteractor.trackSwipe()
                    }
                }
                // Auto swipe resumes after every release, whether or not it was a swipe.
                presenter.setAutoSwipeEnabled(isEnable = true)
            }
            // A cancelled gesture only resumes auto swipe and is never counted as a swipe.
            MotionEvent.ACTION_CANCEL -> {
                presenter.setAutoSwipeEnabled(isEnable = true)
            }
        }
        // Returning false leaves the event to the ViewPager, so it still scrolls by itself.
        return false
    }

    override fun renderInfoStore(currentPage: InfoStoreState) {
        if (isPictureStorageAvailable()) {
            // Any other state returns early and leaves the current page unchanged.
            val currentPosition = when (currentPage) {
                is InfoStoreState.FirstPage -> 0
                is InfoStoreState.SecondPage -> 1
                is InfoStoreState.ThirdPage -> 2
                else -> return
            }

            // view is null before the view is created and after it is destroyed, and the safe
            // calls then make this a no-op.
            view?.findViewById<ViewPager>(R.id.fragmentStoreInfoVP)?.currentItem = currentPosition
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    /**
     * Property initializers run at construction, so this is set before onCreateView reads it even
     * though it is declared later.
     */
    private val layoutId = R.layout.fragment_store_info

}
