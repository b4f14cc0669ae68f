/*
 * Ruled-paper EditText that draws a line at the baseline of each text line, keeps ruling at the
 * same spacing to the bottom of the canvas, and then draws the text over the lines.
 */
package com.mitavik.mobile.textgrabber.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.mitavik.mobile.textgrabber.R;

public class LinedEditText extends EditText {
    private final Paint _paint;
    private Rect _rect;

    public LinedEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        _paint = new Paint();
        _paint.setStyle(Paint.Style.STROKE);
        _paint.setColor(getResources().getColor(R.color.text_separated_line));
        setTextColor(Color.BLACK);
        _rect = new Rect();
        // The 1.3 multiplier widens line spacing, and with it the gap between the rules.
        setLineSpacing(0, 1.3f);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        final int lineCount = getLineCount();
        int count = lineCount;
        final Paint paint = _paint;
        int height = canvas.getHeight();
        int lineHeight = getLineHeight();
        // One rect is reused on every draw instead of being allocated each time.
        final Rect r = _rect;

        int lineH = lineHeight;
        int prevBaseline = 0;
        // Example: a 650 px canvas with 50 px lines and 3 lines of text gives count 13, so 10
        // extra rules are drawn below the text.
        if (height / lineHeight > count)
            count = height / lineHeight;
        for (int i = 0; i < count; i++) {
            if (i < lineCount) {
                int baseline = getLineBounds(i, r);
                canvas.drawLine(0, baseline, getRight(), baseline, paint);
                if (prevBaseline > 0)
                    lineH = baseline - prevBaseline;
                prevBaseline = baseline;
            } else {
                // continue lines below the text with the last measured spacing
                canvas.drawLine(0, prevBaseline + (i + 1 - lineCount) * lineH, getRight(),
                        prevBaseline + (i + 1 - lineCount) * lineH, paint);
            }
        }
        // Called last so the text paints on top of the rules.
        super.onDraw(canvas);
    }
}
