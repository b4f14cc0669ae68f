/*
 * Draws a prebuilt badge bitmap with the current number written over it while the view is
 * selected, and uses normal CheckBox drawing otherwise. init sets up the bold white text paint and
 * converts the oval icon to a bitmap once, so onDraw only positions and paints. The number comes
 * from setNumber and is kept across instance-state saves in CheckBoxSavedState; restoring a
 * positive number also checks the box. Drawing depends on the selected flag, while restoring and
 * setChecked work on the checked flag.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.mitavik.mobile.textgrabber.R;
import unnamed.ViewUtilsKt;

/**
 * A checkbox that draws a numbered badge instead of its usual look while selected.
 */
public final class NumericCheckBox extends CheckBox {
    public static final Companion Companion = new Companion();
    private final Paint textPaint;
    /**
     * Anti-aliased paint used only to draw backgroundBitmap.
     */
    private final Paint bitmapPaint;
    /**
     * Badge image built once in init from the ic_oval_selection_active drawable.
     */
    private Bitmap backgroundBitmap;
    /**
     * Value drawn in the badge; it stays 0 until setNumber or a restored state sets it.
     */
    private int number;

    public NumericCheckBox(Context context) {
        super(context);
        // Every constructor creates the paints before calling init, because init configures
        // textPaint.
        textPaint = new Paint();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public NumericCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public NumericCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint = new Paint();
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    private void init() {
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getContext().getResources().getDimension(R.dimen.selection_number_text_size));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        backgroundBitmap = toBitmap(ViewUtilsKt.getDrawableIcon(getContext(), R.drawable.ic_oval_selection_active));
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable that holds one. Otherwise it
     * renders the drawable into a new ARGB_8888 bitmap of the drawable's intrinsic size. Drawables
     * without a positive intrinsic width or height, such as plain colour drawables, are rendered
     * into a 1x1 bitmap.
     */
    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before drawing; default bounds are empty, and without this the
        // drawable would paint nothing into the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isSelected()) {
            int xPos;
            // The x offset from the centre grows with the digit count to keep the text roughly
            // centred. One digit uses screenshot_list_checkbox_padding and two digits use
            // selection_two_digits_x_offset. Anything else, including negative numbers and numbers
            // over 99, uses the three-digit offset.
            if (0 <= number && 9 >= number) {
                xPos = (canvas.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen.screenshot_list_checkbox_padding);
            } else if (10 <= number && 99 >= number) {
                xPos = (canvas.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen.selection_two_digits_x_offset);
            } else {
                xPos = (canvas.getWidth() / 2) - getResources().getDimensionPixelSize(R.dimen.selection_three_digits_x_offset);
            }

            // Centres the text vertically: ascent is negative and descent positive, so subtracting
            // their average from half the height moves the baseline down by half the glyph height.
            // For example, height 48, ascent -20 and descent 6 give 24 - (-7) = 31.
            float yPos = (canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2);

            // The badge is placed at the same padding offset on both axes and is not scaled to the
            // view size.
            float left = getResources().getDimensionPixelSize(R.dimen.screenshot_list_checkbox_padding);
            float top = getResources().getDimensionPixelSize(R.dimen.screenshot_list_checkbox_padding);

            canvas.drawBitmap(backgroundBitmap, left, top, bitmapPaint);
            canvas.drawText(String.valueOf(number), xPos, yPos, textPaint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the state produced by onSaveInstanceState below; any other Parcelable type
        // throws ClassCastException here.
        CheckBoxSavedState ss = (CheckBoxSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Only a positive number checks the box again; with 0 the number field and checked state
        // keep whatever they held after the superclass restore.
        if (ss.getNumber() > 0) {
            number = ss.getNumber();
            setChecked(true);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CheckBoxSavedState savedState = new CheckBoxSavedState(superState);
        savedState.setNumber(number);
        return savedState;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Skips the button drawable's state-change animation, so the new look appears at once.
        jumpDrawablesToCurrentState();
    }

    /**
     * Does not invalidate the view, so the new number shows only on the next redraw.
     */
    public final void setNumber(int number) {
        this.number = number;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Writes the number after the superclass fields; the Parcel constructor reads it back in the
     * same order, so the two must stay in step.
     */
    static final class CheckBoxSavedState extends BaseSavedState {
        public static final SavedStateCreator CREATOR = new SavedStateCreator();
        private int number;

        public CheckBoxSavedState(Parcelable superState) {
            super(superState);
        }

        public CheckBoxSavedState(Parcel source) {
            super(source);
            number = source.readInt();
        }

        public final int getNumber() {
            return number;
        }

        public final void setNumber(int number) {
            this.number = number;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(number);
        }

        /**
         * Exposed as CREATOR so the framework can rebuild the state from a Parcel;
         * createFromParcel and newArray only delegate to create and createArray.
         */
        public static final class SavedStateCreator implements Parcelable.Creator<CheckBoxSavedState> {
            private SavedStateCreator() {
            }

            public CheckBoxSavedState create(Parcel source) {
                return new CheckBoxSavedState(source);
            }

            @Override
            public CheckBoxSavedState createFromParcel(Parcel parcel) {
                return create(parcel);
            }

            public CheckBoxSavedState[] createArray(int size) {
                return new CheckBoxSavedState[size];
            }

            @Override
            public CheckBoxSavedState[] newArray(int size) {
                return createArray(size);
            }
        }
    }
}
