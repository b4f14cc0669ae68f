/*
 * Binds history rows from a cursor to two-line list items, turning each row into a Note. Each row
 * needs the columns txt, _id, time, lastSourceLanguage and lastTargetLanguage, and the note gets a
 * last direction only when both language names are present. Tapping an item's data area hands that
 * row's Note to the listener given at construction.
 */
package com.mitavik.mobile.textgrabber.ui;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.database.Note;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;

import java.util.Date;

public class HistoryListAdapter extends CursorAdapter {

	public interface OnHistoryListAdapterItemClickListener {
		public void OnTextItemClick(Note note);
	}

	private final OnHistoryListAdapterItemClickListener _listener;

	public HistoryListAdapter(Context context, Cursor cursor, OnHistoryListAdapterItemClickListener listener) {
		// False leaves automatic requery off.
		super(context, cursor, false);
		_listener = listener;
	}

	@Override
	public void bindView(View view, final Context context, Cursor cursor) {
		// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
		// cursor must select all five.
		String text = cursor.getString(cursor.getColumnIndexOrThrow("txt"));
		int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		// The time column is read as epoch milliseconds, which is what the Date constructor
		// expects.
		Date date = new Date(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
		final Note note = new Note(id, text, date);
		String lastSourceLanguageName = cursor.getString(cursor
						.getColumnIndexOrThrow("lastSourceLanguage"));
		String lastTargetLanguageName = cursor.getString(cursor
				.getColumnIndexOrThrow("lastTargetLanguage"));
		// A row with only one language name leaves the note's last direction unset.
		if (!TextUtils.isEmpty(lastSourceLanguageName) && !TextUtils.isEmpty(lastTargetLanguageName)) {
			TextGrabberLanguage sourceLanguage = TextGrabberLanguage.getValue(lastSourceLanguageName,
							LanguageUtils.DEFAULT_SOURCE_LANGUAGE);
			TextGrabberLanguage targetLanguage = TextGrabberLanguage.getValue(lastTargetLanguageName,
							LanguageUtils.DEFAULT_TARGET_LANGUAGE);
			Note.LanguagePair direction = new Note.LanguagePair(sourceLanguage, targetLanguage);
			note.setLastDirection(direction);
		}
		
		View itemData = view.findViewById(R.id.listitem_data);
		// Set again on every bind because list item views are reused; the click must carry the
		// Note built for this row.
		itemData.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				_listener.OnTextItemClick(note);
			}
		});

		TextView upperText = (TextView) view.findViewById(R.id.listitemtext1);
		TextView loweText = (TextView) view.findViewById(R.id.listitemtext2);
		upperText.setText(text);
		loweText.setTextColor(context.getResources().getColor(R.color.text_light));
		java.text.DateFormat dateFormat = DateFormat.getLongDateFormat(context);
		// The long date format follows the device locale and is then upper-cased for display.
		String dateString = dateFormat.format(date).toUpperCase();
		loweText.setText(dateString);
		// Keeps each history entry to one line, cut with an ellipsis at its end.
		upperText.setEllipsize(TextUtils.TruncateAt.END);
		upperText.setSingleLine(true);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inf = LayoutInflater.from(context);
		View view = inf.inflate(R.layout.two_line_list_element_with_icon, parent, false);
		// CursorAdapter also calls bindView after newView, so a new item is bound twice from the
		// same row.
		bindView(view, context, cursor);
		return view;
	}

}
