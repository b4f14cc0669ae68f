/*
 * TextView that paints its text turned 90 degrees counterclockwise, so that it reads from bottom
 * to top. onMeasure swaps the measured width and height so that the view's box fits the turned
 * text. onDraw rotates the canvas and paints the text layout itself.
 */
package com.mitavik.mobile.textgrabber.app.legacy.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class VertTextView extends TextView {
    
    public VertTextView(Context context) {
        this(context, null);
    }

    public VertTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public VertTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        int saveCount = canvas.save();
        // Moving the origin to the bottom-left corner and then rotating by -90 makes the x axis
        // point up, so text starts at the bottom.
        canvas.translate(0, getMeasuredHeight());
        canvas.rotate(-90);

        int paddingLeft, paddingTop;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            paddingLeft = getCompoundPaddingStart();
        } else {
            paddingLeft = getCompoundPaddingLeft();
        }
        paddingTop = getExtendedPaddingTop();

        canvas.translate(paddingLeft, paddingTop);
        // super.onDraw is not called, so only the text layout is painted, offset by the start and
        // top paddings.
        getLayout().draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the sizes TextView measured for horizontal text; for example, 200x40 becomes
        // 40x200.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
