/*
 * Shows each history row from a cursor as the note text on one ellipsized line above its creation
 * date. bindView rebuilds a Note from the row's columns, attaches the stored last direction when
 * both language columns are set, and passes that Note to the listener when the row's data area is
 * tapped.
 */
package com.mitavik.mobile.textgrabber.full.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.full.R;
import com.mitavik.mobile.textgrabber.full.database.Note;
import com.mitavik.mobile.textgrabber.full.database.Note.LanguagePair;
import com.mitavik.mobile.textgrabber.full.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.full.utils.LanguageUtils;

import java.util.Date;

public class HistoryListAdapter extends CursorAdapter {

    public static interface OnHistoryListAdapterItemClickListener {
        void OnTextItemClick(Note note);
    }

    private final OnHistoryListAdapterItemClickListener _listener;

    public HistoryListAdapter(Context context, Cursor c,
                              OnHistoryListAdapterItemClickListener listener) {
        // Passing false turns off automatic requery, so the owner has to supply a new cursor when
        // the history changes.
        super(context, c, false);
        _listener = listener;
    }

    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        // getColumnIndexOrThrow makes a cursor that lacks any of these columns throw an exception
        // instead of reading the wrong column.
        final String text = cursor.getString(cursor.getColumnIndexOrThrow("txt"));
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        final Date noteCreateDate
                = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("time")));

        final Note note = new Note(id, text, noteCreateDate);

        String sourceLanguage = cursor.getString(cursor.getColumnIndexOrThrow("lastSourceLanguage"));
        String targetLanguage = cursor.getString(cursor.getColumnIndexOrThrow("lastTargetLanguage"));
        // The direction is set only when both names are non-empty. A row with one name missing
        // leaves the note with no last direction.
        if (!(TextUtils.isEmpty(sourceLanguage) || TextUtils.isEmpty(targetLanguage))) {
            TextGrabberLanguage sourceLang = TextGrabberLanguage.getValue(sourceLanguage,
                    LanguageUtils.DEFAULT_SOURCE_LANGUAGE);
            TextGrabberLanguage targetLang = TextGrabberLanguage.getValue(targetLanguage,
                    LanguageUtils.DEFAULT_TARGET_LANGUAGE);
            LanguagePair lastDirection = new LanguagePair(sourceLang, targetLang);
            note.setLastDirection(lastDirection);
        }

        final View data = view.findViewById(R.id.listitem_data);

        // The listener is set again on every bind, so a recycled row reports the note at its
        // current cursor position, not the one it was inflated for.
        data.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                _listener.OnTextItemClick(note);
            }
        });
        final TextView upperText = (TextView) view.findViewById(R.id.listitemtext1);
        final TextView lowerText = (TextView) view.findViewById(R.id.listitemtext2);
        upperText.setText(text);
        lowerText.setTextColor(context.getResources().getColor(R.color.text_light));
        lowerText
                .setText(DateFormat.getLongDateFormat(context).format(noteCreateDate).toUpperCase());
        upperText.setEllipsize(TruncateAt.END);
        upperText.setSingleLine(true);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.two_line_list_element_with_icon,
                parent, false);
        // Binds right after inflating so the new row is filled at once.
        bindView(view, context, cursor);
        return view;
    }

}
