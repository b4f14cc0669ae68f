/*
 * Draws a row of dots, one per ViewPager page, with a filled dot that slides between them as pages
 * scroll. setViewPager attaches this view to a pager with an adapter. Measuring and drawing read
 * the page count from that pager's adapter. onPageScrolled moves the dot, ap records the scroll
 * state and aq changes the page only while idle. The current page is kept across state saves
 * through SavedState.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.TintTypedArray;

public class HorizontalCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint;
    private final int selectedColor;
    private final int unselectedColor;
    private final int dotRadius;
    private final int inactiveDotRadius;

    private ViewPager viewPager;
    private int currentPage = 0;
    private float pageOffset = 0;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    // Selected and unselected dot color attributes
    private static final int[] styleAttrs = new int[] {
            2130968677, 2130968679,
    };

    public HorizontalCirclePageIndicator(Context context) {
        this(context, null);
    }

    public HorizontalCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalCirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, attrs, styleAttrs, defStyle, 0);
        try {
            selectedColor = typedArray.getColor(0, Color.WHITE);
            unselectedColor = typedArray.getColor(1, Color.parseColor("#8FFFFFFF"));
        } finally {
            typedArray.recycle();
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        dotRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
        // Both radii are 4dp, so at rest the selected dot is the same size as the others.
        inactiveDotRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // With no pager attached, the width is simply the size the parent offers.
            if (viewPager == null) {
                result = specSize;
            } else {
                // Allows count dots of diameter 2r with gaps of r, plus 1 px. This matches
                // onDraw's 3r spacing between dot centers; for 3 pages with r = 8 it is 48 + 16 +
                // 1 = 65 px plus padding.
                final int count = viewPager.getAdapter().getCount();
                result = getPaddingLeft() + getPaddingRight()
                        + (2 * count * dotRadius) + (count - 1) * dotRadius + 1;

                if (specMode == MeasureSpec.AT_MOST) {
                    result = Math.min(result, specSize);
                }
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // One dot diameter plus vertical padding and 1 px.
            result = dotRadius * 2 + getPaddingTop() + getPaddingBottom() + 1;

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        PagerAdapter adapter = (viewPager != null) ? viewPager.getAdapter() : null;
        int count = (adapter != null) ? adapter.getCount() : 0;

        // With no pager, no adapter or no pages, nothing is drawn.
        if (count == 0) {
            return;
        }

        final float dotOffset = 3 * dotRadius;

        final float top = getPaddingTop() + dotRadius;
        final float left = getPaddingLeft() + dotRadius;

        for (int i = 0; i < count; i++) {
            paint.setColor(unselectedColor);
            canvas.drawCircle(left + i * dotOffset, top, inactiveDotRadius, paint);
        }

        // The position is interpolated by the scroll offset; for page 1 at offset 0.25 with r = 8,
        // the dot is at left + 1.25 × 24 = left + 30.
        final float cx = left + (currentPage + pageOffset) * dotOffset;
        float pageFillRadius = dotRadius;
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            // While scrolling, the radius is scaled by max(offset, 1 − offset), shrinking to half
            // at offset 0.5; at offset 0.3 it is 0.7r.
            pageFillRadius *= (pageOffset > 0.5f) ? pageOffset : 1f - pageOffset;
        }

        paint.setColor(selectedColor);
        canvas.drawCircle(cx, top, pageFillRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is under way, onPageScrolled already tracks the position, so the page is
        // only set here when idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.savedCurrentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState savedState = new SavedState(superState);
        savedState.savedCurrentPage = currentPage;
        return savedState;
    }

    public void setViewPager(ViewPager view) {
        // Attaching the same pager again does nothing.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        // An adapter is required because measureWidth and onDraw read its page count.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current item so that the dot is right before any scroll
        // callback.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    /**
     * Saves only the current page; the scroll offset and scroll state start fresh after restore.
     */
    static class SavedState extends BaseSavedState {
        int savedCurrentPage;

        private SavedState(Parcel in) {
            super(in);
            savedCurrentPage = in.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the superclass state, the same order in which the Parcel constructor
            // reads it back.
            dest.writeInt(savedCurrentPage);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
