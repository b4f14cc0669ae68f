/*
 * Vertical bar that shades from the top down in proportion to progress and draws a thin colored
 * line at the progress edge. setProgress clamps the value and redraws only when it changes, and
 * onDraw uses the size captured in onMeasure.
 */
package com.mitavik.mobile.textgrabber.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalProgressBar extends View {
    /**
     * Alpha 0 makes the remaining part fully transparent.
     */
    private final static int REMAIN = Color.argb(0, 51, 51, 51);
    private final static int PROCEED = Color.argb(102, 51, 51, 51);
    private final static int LINE = Color.rgb(0, 153, 204);
    private final static int FINISHED = Color.argb(102, 51, 51, 51);
    private final Paint paint = new Paint();
    private int _progerssMax = 100;
    private int _width;
    private int _height;
    private int _progress;

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public int getProgress() {
        return _progress;
    }

    public synchronized void setProgress(int progress) {
        // Clamps to the range 0 to max: with max 100, an input of 150 becomes 100 and -5 becomes
        // 0.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > _progerssMax) {
            progress = _progerssMax;
        }
        // An unchanged value causes no redraw.
        if (progress != _progress) {
            _progress = progress;
            refreshProgress();
        }
    }

    public synchronized void setMax(final int max) {
        // Does not re-clamp the current progress or trigger a redraw.
        _progerssMax = max;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(REMAIN);
        paint.setStyle(Paint.Style.FILL);
        // Example: progress 25 of 100 on a 400 px bar gives 100, so rows 0 to 100 are shaded and
        // the line spans 99 to 101.
        float proceedHeight = (float) _progress / _progerssMax * _height;
        if (_progress == 0) {
            canvas.drawRect(0, 0, _width, _height, paint);
        } else if (_progress >= _progerssMax) {
            paint.setColor(FINISHED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, _width, _height, paint);
        } else {
            canvas.drawRect(0, proceedHeight, _width, _height, paint);
            paint.setColor(PROCEED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, _width, proceedHeight, paint);
        }
        paint.setColor(LINE);
        paint.setStyle(Paint.Style.FILL);
        // Drawn in every case; at progress 0 it straddles the top edge.
        canvas.drawRect(0, proceedHeight - 1, _width, proceedHeight + 1, paint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, so under wrap_content the bar fills all the
        // space it is offered.
        _height = MeasureSpec.getSize(heightMeasureSpec);
        _width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(_width, _height);
    }

    private synchronized void refreshProgress() {
        invalidate();
    }
}
