/*
 * Composite view, inflated from one layout, that holds a source-text panel, a target-text panel
 * and a center button. Its setters and getters pass text, date and focus to the matching panel,
 * while the language direction is kept only in the target panel. Each panel's share button sends
 * that panel's selected text, or its whole text when nothing is selected, through
 * ContentHelper.startShare. The center button's click listener and rotation are set from outside
 * by the swipe container.
 */
package com.mitavik.mobile.textgrabber.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.database.Note;
import com.mitavik.mobile.textgrabber.utils.ContentHelper;

import java.util.Date;

public class RecognitionTranslateView extends LinearLayout {
    private final ImageButton _translateButton;
    private final SourceLanguageView _sourceView;
    private final TargetLanguageView _targetView;

    public RecognitionTranslateView(final Context context) {
        this(context, null);
    }

    public RecognitionTranslateView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.total_framelayout, this);
        _translateButton = (ImageButton) findViewById(R.id.buttonCenter);
        // MATRIX scale type is needed for the matrix set in setButtonRotation to take effect.
        _translateButton.setScaleType(ImageView.ScaleType.MATRIX);
        _sourceView = (SourceLanguageView) findViewById(R.id.source_language_view);
        _targetView = (TargetLanguageView) findViewById(R.id.target_language_view);
        setupViews(context);
    }

    private void setupViews(final Context context) {
        _sourceView.setShareOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The text is read when the button is tapped, so the share uses the selection at
                // that moment.
                ContentHelper.startShare(_sourceView.getSelectedText().toString(), context);
            }
        });

        _targetView.setShareOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                ContentHelper.startShare(_targetView.getSelectedText().toString(), context);
            }
        });
    }

    public void setButtonOnClickListener(final OnClickListener l) {
        // Skipped when the layout has no view with this id.
        if (_translateButton != null) {
            _translateButton.setOnClickListener(l);
        }
    }

    public void setButtonRotation(final float rotation) {
        final Matrix matrix = new Matrix();
        // Rotates around the drawable's bounds center so the icon spins in place: a rotation of
        // 0.5 gives 90 degrees and 1 gives 180.
        matrix.postRotate(180f * rotation, _translateButton.getDrawable().getBounds().exactCenterX(), _translateButton.getDrawable()
                .getBounds().exactCenterY());
        _translateButton.setImageMatrix(matrix);
        _translateButton.invalidate();
    }

    public void setSourceText(final CharSequence sourceText) {
        _sourceView.setText(sourceText);
    }

    public CharSequence getSourceText() {
        return _sourceView.getText();
    }

    public void setTargetText(final CharSequence targetText) {
        _targetView.setText(targetText);
    }

    public CharSequence getTargetText() {
        return _targetView.getText();
    }

    public void setDirection(final Note.LanguagePair languagePair) {
        // A null pair leaves the current direction unchanged.
        if (languagePair != null) {
            _targetView.setDirection(languagePair);
        }
    }

    public void setFocusOnSourceView() {
        // The other panel's focus is cleared, so only the source panel keeps it.
        _sourceView.requestFocus();
        _targetView.clearFocus();
    }

    public void setFocusOnTargetView() {
        _sourceView.clearFocus();
        _targetView.requestFocus();
    }

    public void setDate(final Date time) {
        // Both panels show the same date.
        _sourceView.setDate(time);
        _targetView.setDate(time);
    }

    public Note.LanguagePair getDirection() {
        return _targetView.getDirection();
    }

    public void setDirectionListener(TargetLanguageView.OnLanguageDirectionChangedListener directionChangedListener) {
        _targetView.setDirectionListener(directionChangedListener);
    }

    public void setAlertViewAttribute(View.OnClickListener listener, int visibility) {
        // Only the source panel carries the alert panel.
        _sourceView.setListener(listener);
        _sourceView.setAlertVisibility(visibility);
    }
}
