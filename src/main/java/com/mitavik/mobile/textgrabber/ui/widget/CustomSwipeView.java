/*
 * Shows one RecognitionTranslateView as a two-page horizontal swipe by adding it to the SwipeView
 * as a single child twice a page wide. The center button switches between pages 0 and 1. Each
 * scroll change turns the offset into a rotation fraction for that button, so it turns as the user
 * swipes. The other public methods pass note content, language direction, focus and the alert
 * panel through to the inner view, so callers never touch it directly.
 */
package com.mitavik.mobile.textgrabber.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.database.Note;

import uk.co.jasonfry.android.tools.ui.SwipeView;

public class CustomSwipeView extends SwipeView {
    private final RecognitionTranslateView _recognitionTranslateView;
    private int _pageMargin;
    private final Context _context;

    public CustomSwipeView(final Context context) {
        this(context, null);
    }

    public CustomSwipeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        _context = context;
        _recognitionTranslateView = new RecognitionTranslateView(_context);
        // On page 0 the button goes to page 1; on any other page it goes back to page 0.
        _recognitionTranslateView.setButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (getCurrentPage() == 0) {
                    smoothScrollToPage(1);
                } else {
                    smoothScrollToPage(0);
                }
            }
        });
        // Must run after the inner view is created, because it adds that view with its computed
        // size.
        setupViews();
    }

    private void setupViews() {
        final WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        int sideMargin = getResources().getDimensionPixelSize(R.dimen.translateview_margin_horizontal);
        // Example: a 720 px display with a 40 px side margin gives pageWidth 680, a child width of
        // (680 - 40) * 2 = 1280 and a swipe threshold of 136.
        int pageWidth = display.getWidth() - sideMargin;
        final int margin = setPageWidth(pageWidth);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((pageWidth - sideMargin) * 2,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Stored for onScrollChanged, which divides the scroll offset by the page width minus this
        // margin on both sides.
        _pageMargin = sideMargin + margin;
        addView(_recognitionTranslateView, 0, linearParams);
        setSwipeThreshold((int) (pageWidth * 0.2f));
    }

    public void setDirectionListener(TargetLanguageView.OnLanguageDirectionChangedListener directionChangedListener) {
        _recognitionTranslateView.setDirectionListener(directionChangedListener);
    }

    public void setupContent(final Note note) {
        _recognitionTranslateView.setSourceText(note.getText());
        _recognitionTranslateView.setDate(note.getTime());
        _recognitionTranslateView.setDirection(note.getLastDirection());
    }

    public void setTargetText(CharSequence targetText) {
        _recognitionTranslateView.setTargetText(targetText);
    }

    public void setupFocus(final int currentPage) {
        if (currentPage == 1) {
            _recognitionTranslateView.setFocusOnTargetView();
        } else {
            _recognitionTranslateView.setFocusOnSourceView();
        }
    }

    public CharSequence getSourceText() {
        return _recognitionTranslateView.getSourceText();
    }

    public Note.LanguagePair getLanguageDirection() {
        return _recognitionTranslateView.getDirection();
    }

    public void setLanguageDirection(Note.LanguagePair languagePair) {
        _recognitionTranslateView.setDirection(languagePair);
    }

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A scroll offset of 0 gives 0 and an offset equal to the divisor gives 1; the inner view
        // turns these into 0 and 180 degrees.
        final float rotation = l / (float) (getPageWidth() - _pageMargin * 2);
        _recognitionTranslateView.setButtonRotation(rotation);
    }

    public void setCurrentSwipePage(final int page) {
        scrollToPage(page);
    }

    /**
     * Compares plain string content, so differences only in spans or formatting do not count as an
     * edit.
     */
    public boolean isTextUpdated(final Note note) {
        return !_recognitionTranslateView.getSourceText().toString().equals(note.getText().toString());
    }

    public void setAlertViewAttribute(View.OnClickListener listener, boolean visibility) {
        // false maps to INVISIBLE rather than GONE, so the alert panel keeps its layout space.
        _recognitionTranslateView.setAlertViewAttribute(listener, visibility ? View.VISIBLE : View.INVISIBLE);
    }
}
