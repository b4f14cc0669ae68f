/*
 * Shows store info pages and turns horizontal swipes into presenter calls. Only on devices that
 * are both tablets and small screens does onViewCreated set up a ViewPager with
 * StoreInfoPagerAdapter, a page indicator, and this fragment as page and touch listener. render
 * maps each StoreInfoState to page 0, 1 or 2, but only on tablets. onTouch records the down and up
 * x positions, keeps paging switched off through the presenter during a gesture, asks for the next
 * or previous page when the move is long enough, and never consumes the event.
 */
package unnamed;

import toothpick.Toothpick;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.textgrabber.app.ui.view.widget.HorizontalCirclePageIndicator;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoStoreFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnTouchListener, StoreInfoView {

    /**
     * Written by InfoStoreModule's binding; nothing in this class assigns it.
     */
    public StoreInfoPresenter presenter;

    /**
     * Set only in the tablet-and-small-screen branch of onViewCreated.
     */
    private StoreInfoPagerAdapter adapter;

    /**
     * Each onTouch call sees one event, so the ACTION_DOWN position is kept here until the
     * matching ACTION_UP compares it with upX.
     */
    private float downX;

    private float upX;

    private final int layoutRes = R.layout.fragment_store_info;

    public InfoStoreFragment() {

    }

    public final StoreInfoPresenter createPresenter() {
        return Toothpick.openScope("ROOT_SCOPE").getInstance(StoreInfoPresenter.class);
    }

    /**
     * Called when the fragment needs to inflate its layout view.
     *
     * @param inflater           used to inflate views into the layout
     * @param container          the parent view that the layout should be inflated into
     * @param savedInstanceState the previously saved instance state
     * @return the inflated fragment layout view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(this.layoutRes, container, false);
    }

    /**
     * Called when the view has been created and should be initialized.
     *
     * @param view               the fragment view
     * @param savedInstanceState the previously saved instance state
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Outside this branch the pager gets no adapter, no listeners and no indicator.
        if (DeviceHelper.isTablet() && DeviceHelper.isSmallScreen()) {
            adapter = new StoreInfoPagerAdapter();
            ViewPager fragmentStoreInfoVP = (ViewPager) this.findViewCached(R.id.fragmentStoreInfoVP);
            Intrinsics.checkNotNullExpressionValue(fragmentStoreInfoVP, "fragmentStoreInfoVP");
            StoreInfoPagerAdapter adapterLocal = adapter;
            if (adapterLocal == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            fragmentStoreInfoVP.setAdapter(adapterLocal);
            fragmentStoreInfoVP = (ViewPager) this.findViewCached(R.id.fragmentStoreInfoVP);
            Intrinsics.checkNotNullExpressionValue(fragmentStoreInfoVP, "fragmentStoreInfoVP");
            // 2 is View.OVER_SCROLL_NEVER, so no over-scroll effect is drawn at either end.
            fragmentStoreInfoVP.setOverScrollMode(2);
            ((ViewPager) this.findViewCached(R.id.fragmentStoreInfoVP)).addOnPageChangeListener((ViewPager.OnPageChangeListener) this);
            ((ViewPager) this.findViewCached(R.id.fragmentStoreInfoVP)).setOnTouchListener((View.OnTouchListener) this);
            ((HorizontalCirclePageIndicator) this.findViewCached(R.id.fragmentStoreInfoHCPI)).setViewPager((ViewPager) this.findViewCached(R.id.fragmentStoreInfoVP));
        }

    }

    @Override
    public void render(StoreInfoState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Visible goes to page 0, Hidden to page 1 and Loading to page 2. Other states, and
        // devices that are not tablets, leave the pager as it is.
        if (DeviceHelper.isTablet()) {
            ViewPager pager;
            if (state instanceof StoreInfoState.Visible) {
                pager = (ViewPager) this.findViewCached(R.id.fragmentStoreInfoVP);
                Intrinsics.checkNotNullExpressionValue(pager, "fragmentStoreInfoVP");
                pager.setCurrentItem(0);
            } else if (state instanceof StoreInfoState.Hidden) {
                pager = (ViewPager) this.findViewCached(R.id.fragmentStoreInfoVP);
                Intrinsics.checkNotNullExpressionValue(pager, "fragmentStoreInfoVP");
                pager.setCurrentItem(1);
            } else if (state instanceof StoreInfoState.Loading) {
                pager = (ViewPager) this.findViewCached(R.id.fragmentStoreInfoVP);
                Intrinsics.checkNotNullExpressionValue(pager, "fragmentStoreInfoVP");
                pager.setCurrentItem(2);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A null event gives a null action, which matches none of the branches, so nothing
        // happens.
        Integer action = event != null ? event.getAction() : null;
        if (action != null && action == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            StoreInfoPresenter downPresenter = this.presenter;
            if (downPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            downPresenter.setAutoSwipeEnabled(false);
        } else {
            StoreInfoPresenter storePresenter;
            if (action != null && action == MotionEvent.ACTION_UP) {
                this.upX = event.getX();
                // Example: down at 400 and up at 200 gives 200, which is over the limit, and since
                // downX > upX the next page is shown. Down at 100 and up at 200 gives 100, so the
                // page does not change, but paging is still switched back on.
                float abs = Math.abs(this.downX - this.upX);
                // a horizontal move of more than 150 px is handled as a swipe
                if (abs > (float) 150) {
                    if (this.downX > this.upX) {
                        storePresenter = this.presenter;
                        if (storePresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        }

                        storePresenter.onResetClicked();
                    } else {
                        storePresenter = this.presenter;
                        if (storePresenter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        }

                        storePresenter.onToggleClicked();
                    }
                }

                storePresenter = this.presenter;
                if (storePresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                storePresenter.setAutoSwipeEnabled(true);
            } else {
                // A cancelled gesture switches paging back on without changing the page, so
                // ACTION_DOWN's disable is never left in place.
                if (action != null && action == MotionEvent.ACTION_CANCEL) {
                    storePresenter = this.presenter;
                    if (storePresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    }

                    storePresenter.setAutoSwipeEnabled(true);
                }
            }
        }

        // Returning false lets the ViewPager handle the same touch as well.
        return false;
    }

    public static final Factory FACTORY = new Factory((DefaultConstructorMarker) null);

    private HashMap viewCache;

    public static final class Factory {
        public final InfoStoreFragment create() {
            return new InfoStoreFragment();
        }

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Same cache rules as in ActionStoreFragment: null while there is no view, and a stored null
     * is looked up again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views once the view hierarchy is destroyed, so a recreated view is searched
        // afresh.
        this.clearViewCache();
    }
}
