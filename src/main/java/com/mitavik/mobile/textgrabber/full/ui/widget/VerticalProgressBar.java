/*
 * Draws a vertical progress indicator that fills from the top down. setProgress clamps the value
 * and calls invalidate only when the value changes, which leads to onDraw. onDraw paints the
 * reached part translucent grey and the rest transparent, then draws a blue marker at the
 * boundary. It uses the width and height stored by onMeasure, so drawing depends on measurement
 * having happened first.
 */
package com.mitavik.mobile.textgrabber.full.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class VerticalProgressBar extends View
{
    /**
     * REMAIN has zero alpha, so the unreached area stays fully transparent. PROCEED and FINISHED
     * are the same translucent grey, and LINE is an opaque blue.
     */
    private static final int REMAIN = Color.argb(0x00, 0x33, 0x33, 0x33);
    private static final int PROCEED = Color.argb(0x66, 0x33, 0x33, 0x33);
    private static final int LINE = Color.rgb(0x00, 0x99, 0xcc);
    private static final int FINISHED = Color.argb(0x66, 0x33, 0x33, 0x33);

    private int _progerssMax = 100;
    private int _progress;

    /**
     * Set by onMeasure and used as the drawing bounds in onDraw.
     */
    private int _height;
    private int _width;

    private final Paint paint = new Paint();

    public VerticalProgressBar(Context context)
    {
        this(context, (AttributeSet) null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public int getProgress()
    {
        return _progress;
    }

    /**
     * Keeps the value within 0.._progerssMax and invalidates only on a real change, so repeating
     * the same value causes no redraw.
     */
    public synchronized void setProgress(int progress)
    {
        if (progress < 0)
        {
            progress = 0;
        }

        if (progress > _progerssMax)
        {
            progress = _progerssMax;
        }

        if (progress != _progress)
        {
            _progress = progress;
            refreshProgress();
        }
    }

    public synchronized void setMax(int max) {
        _progerssMax = max;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        paint.setColor(REMAIN);
        paint.setStyle(Paint.Style.FILL);
        // Example: progress 25 of max 100 with height 400 gives 100, so rows 0 to 100 are grey and
        // rows 100 to 400 are transparent.
        final float proceedHeight = ((float) _progress / (float) _progerssMax) * _height;

        if (_progress == 0)
        {
            canvas.drawRect(0, 0, _width, _height, paint);
        }
        else if (_progress >= _progerssMax)
        {
            paint.setColor(FINISHED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, _width, _height, paint);
        }
        else
        {
            canvas.drawRect(0, proceedHeight, _width, _height, paint);

            paint.setColor(PROCEED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, _width, proceedHeight, paint);
        }

        paint.setColor(LINE);
        paint.setStyle(Paint.Style.FILL);
        // The marker spans one pixel on each side of the boundary. At progress 0 it is drawn from
        // -1 to 1, so only the top row shows. At max it sits on the bottom edge.
        canvas.drawRect(0, proceedHeight - 1, _width, proceedHeight + 1, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Takes the spec sizes whatever the mode, so the view claims all the space it is offered.
        _height = MeasureSpec.getSize(heightMeasureSpec);
        _width = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(_width, _height);
    }

    private synchronized void refreshProgress()
    {
        invalidate();
    }
}
