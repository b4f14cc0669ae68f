/*
 * Source-text panel inflated from a layout, with a date field, a ruled text field, a share button
 * and a tappable alert panel whose button starts blinking as soon as the view is built. Text,
 * date, listeners and alert visibility are all set from outside. getSelectedText supplies what the
 * share action sends.
 */
package com.mitavik.mobile.textgrabber.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.mitavik.mobile.textgrabber.R;

import java.util.Date;

public class SourceLanguageView extends RelativeLayout {
    private EditText _dateText;
    private LinedEditText _textField;
    private View _alertPanel;
    private ImageButton _alertView;

    public SourceLanguageView(final Context context) {
        this(context, null);
    }

    public SourceLanguageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.translateview_source_layout, this);
        setupViews();
    }

    private void setupViews() {
        _dateText = (EditText) findViewById(R.id.date_text);
        _textField = (LinedEditText) findViewById(R.id.source_note);
        _alertPanel = findViewById(R.id.alert_panel);
        _alertView = (ImageButton) findViewById(R.id.alert_button);

        Animation blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink_animation);
        _alertView.startAnimation(blinkAnimation);
    }

    public void setText(CharSequence sourceText) {
        // Null or empty input is ignored, so the field keeps its previous text.
        if (!TextUtils.isEmpty(sourceText)) {
            _textField.getText().clear();
            _textField.append(sourceText);
            // Moves the cursor to the start so the text is shown from the top.
            _textField.setSelection(0);
        }
    }

    public void setDate(final Date time) {
        // Uses the device's long date format, in upper case.
        _dateText.setText(DateFormat.getLongDateFormat(getContext()).format(time).toUpperCase());
    }

    public CharSequence getText() {
        return _textField.getText();
    }

    public CharSequence getSelectedText() {
        int selectionStart = _textField.getSelectionStart();
        int selectionEnd = _textField.getSelectionEnd();
        // Example: a selection from 4 to 9 returns five characters. A bare cursor (start equals
        // end), no selection (-1), or a start after the end each return the whole text.
        return selectionEnd - selectionStart > 0 && selectionStart > -1 && selectionEnd > -1
                ? _textField.getText().subSequence(selectionStart, selectionEnd) : _textField.getText();
    }

    public void setShareOnClickListener(View.OnClickListener listener) {
        // The button is looked up on each call rather than kept in a field.
        View sourceViewShareButton = findViewById(R.id.share_button);
        sourceViewShareButton.setOnClickListener(listener);
    }

    public void setListener(OnClickListener listener) {
        _alertPanel.setOnClickListener(listener);
    }

    public void setAlertVisibility(int visibility) {
        _alertPanel.setVisibility(visibility);
    }
}
