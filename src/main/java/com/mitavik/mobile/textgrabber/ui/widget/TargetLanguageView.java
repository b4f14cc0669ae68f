/*
 * Shows a translation's direction in two spinners, along with its date and its text. It tells one
 * listener only about direction changes the user makes. Both spinners share one selection handler,
 * which rebuilds the pair from their current items and compares it with the stored _direction.
 * setDirection stores the pair before moving the spinners, so the events those moves raise find
 * nothing new and stay silent. getSelectedText returns the highlighted part of the text, or all of
 * it.
 */
package com.mitavik.mobile.textgrabber.ui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.database.Note;
import com.mitavik.mobile.textgrabber.utils.LabeledItemAdapter;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils.LanguageLabeledItem;

import java.util.Date;

/**
 * Target panel: the translation direction (source and target language), a date field, the
 * translated text and a share button. A direction the user picks is reported to the listener.
 */
public class TargetLanguageView extends RelativeLayout {

    public interface OnLanguageDirectionChangedListener {
        void languageDirectionChanged();
    }

    private EditText _dateText;
    private LinedEditText _textField;
    private Spinner _sourceSpinner;
    private Spinner _targetSpinner;
    private LabeledItemAdapter<LanguageLabeledItem> _sourceAdapter;
    private LabeledItemAdapter<LanguageLabeledItem> _targetAdapter;
    /**
     * Last known direction. It is null until setDirection is called or a selection event first
     * arrives, and getDirection returns it as it is.
     */
    private Note.LanguagePair _direction;
    private OnLanguageDirectionChangedListener _directionListener;

    public TargetLanguageView(final Context context) {
        this(context, null);
    }

    public TargetLanguageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.translateview_target_layout, this);
        setupViews(context);
    }

    private void setupViews(final Context context) {
        _dateText = (EditText) findViewById(R.id.date_text);
        _textField = (LinedEditText) findViewById(R.id.target_note);
        _sourceSpinner = (Spinner) findViewById(R.id.source_language_spinner);
        _targetSpinner = (Spinner) findViewById(R.id.target_language_spinner);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Both lists come from LanguageUtils with a null argument, and each spinner shows them
        // with the platform's simple spinner row.
        _sourceAdapter = new LabeledItemAdapter<LanguageLabeledItem>(inflater,
                android.R.layout.simple_spinner_item, LanguageUtils.getSourceLanguages(null));
        _targetAdapter = new LabeledItemAdapter<LanguageLabeledItem>(inflater,
                android.R.layout.simple_spinner_item, LanguageUtils.getTargetLanguages(null));
        _sourceSpinner.setAdapter(_sourceAdapter);
        _targetSpinner.setAdapter(_targetAdapter);
        AdapterView.OnItemSelectedListener onSelected = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                dispatchSelection();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        _sourceSpinner.setOnItemSelectedListener(onSelected);
        _targetSpinner.setOnItemSelectedListener(onSelected);
    }

    private void dispatchSelection() {
        // Reads both languages at the spinners' current positions, so the pair is right whichever
        // spinner raised the event.
        TextGrabberLanguage source = _sourceAdapter.getItem(_sourceSpinner.getSelectedItemPosition()).getLanguage();
        TextGrabberLanguage target = _targetAdapter.getItem(_targetSpinner.getSelectedItemPosition()).getLanguage();
        // Selections that setDirection made, or that repeat the current direction, change nothing.
        if (_direction != null && source == _direction.sourceLanguage && target == _direction.targetLanguage) {
            return;
        }
        // Example: with English to German stored, picking French as target stores English to
        // French before the listener is told, so a listener that calls getDirection sees the new
        // pair.
        _direction = new Note.LanguagePair(source, target);
        if (_directionListener != null) {
            _directionListener.languageDirectionChanged();
        }
    }

    public void setDirection(Note.LanguagePair direction) {
        // This must come before the selections below. The selection events they raise reach
        // dispatchSelection, which finds this same pair and returns without calling the listener.
        _direction = direction;
        select(_sourceSpinner, _sourceAdapter, direction.sourceLanguage);
        select(_targetSpinner, _targetAdapter, direction.targetLanguage);
    }

    /**
     * Languages are compared with ==. If no item matches, the spinner keeps its current selection.
     * The selection is made without animation.
     */
    private static void select(Spinner spinner, LabeledItemAdapter<LanguageLabeledItem> adapter, TextGrabberLanguage language) {
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItem(position).getLanguage() == language) {
                spinner.setSelection(position, false);
                return;
            }
        }
    }

    public Note.LanguagePair getDirection() {
        return _direction;
    }

    public void setDirectionListener(OnLanguageDirectionChangedListener directionListener) {
        _directionListener = directionListener;
    }

    public void setText(CharSequence text) {
        _textField.setText(text);
    }

    public CharSequence getText() {
        return _textField.getText();
    }

    public void setDate(final Date time) {
        // Uses the context's long date format, upper-cased with the default locale.
        _dateText.setText(DateFormat.getLongDateFormat(getContext()).format(time).toUpperCase());
    }

    public CharSequence getSelectedText() {
        int selectionStart = _textField.getSelectionStart();
        int selectionEnd = _textField.getSelectionEnd();
        // Example: a selection from 3 to 7 returns characters 3 to 6. No selection, an empty one,
        // or an end before the start returns the whole text.
        return selectionEnd - selectionStart > 0 && selectionStart > -1 && selectionEnd > -1
                ? _textField.getText().subSequence(selectionStart, selectionEnd) : _textField.getText();
    }

    public void setShareOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.share_button).setOnClickListener(listener);
    }
}
