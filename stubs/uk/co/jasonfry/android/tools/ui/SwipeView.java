// Stand-in for the SwipeView widget (uk.co.jasonfry.android.tools.ui), which no registry here
// serves. A horizontal scroller split into pages of a set width: a swipe longer than the threshold
// moves one page, a shorter one springs back, and the listener hears of each page change.
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SwipeView extends HorizontalScrollView {

    public interface OnPageChangedListener {
        void onPageChanged(int oldPage, int newPage);
    }

    private final LinearLayout pages;
    private int pageWidth;
    private int swipeThreshold;
    private int currentPage;
    private OnPageChangedListener onPageChangedListener;

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(pages, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        pageWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /** Children go into the row of pages. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        pages.addView(child, index, params);
    }

    /**
     * Sets the width of a page and centres the pages on the screen.
     *
     * @return the margin left on each side of a page
     */
    public int setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
        int margin = Math.max(0, (getResources().getDisplayMetrics().widthPixels - pageWidth) / 2);
        pages.setPadding(margin, 0, margin, 0);
        return margin;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setSwipeThreshold(int swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListener = listener;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void scrollToPage(int page) {
        page = limitPage(page);
        scrollTo(page * pageWidth, 0);
        changePage(page);
    }

    public void smoothScrollToPage(int page) {
        page = limitPage(page);
        smoothScrollTo(page * pageWidth, 0);
        changePage(page);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int distance = getScrollX() - currentPage * pageWidth;
            if (distance > swipeThreshold) {
                smoothScrollToPage(currentPage + 1);
            } else if (distance < -swipeThreshold) {
                smoothScrollToPage(currentPage - 1);
            } else {
                smoothScrollToPage(currentPage);
            }
            return true;
        }
        return handled;
    }

    private int limitPage(int page) {
        int contentWidth = pages.getWidth() - pages.getPaddingLeft() - pages.getPaddingRight();
        if (contentWidth > 0 && pageWidth > 0) {
            int lastPage = (contentWidth - 1) / pageWidth;
            page = Math.min(page, lastPage);
        }
        return Math.max(0, page);
    }

    private void changePage(int page) {
        int oldPage = currentPage;
        currentPage = page;
        if (oldPage != page && onPageChangedListener != null) {
            onPageChangedListener.onPageChanged(oldPage, page);
        }
    }
}
