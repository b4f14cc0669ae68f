/*
 * Holds one recognized text with its database id, creation time, translations keyed by language
 * pair and last used translation direction, and carries all of it across processes as a
 * Parcelable. A note whose id is INVALID_NOTE_ID has not been stored yet; the database layer
 * inserts it with a fresh id and time. The text is kept as a SpannableString so its color spans
 * can be checked for recognition quality.
 */
package com.mitavik.mobile.textgrabber.database;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.mitavik.mobile.textgrabber.R;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage;
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationData;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Note implements Parcelable {

	public static final int INVALID_NOTE_ID = Integer.MIN_VALUE;
			
	/**
	 * Map key for a translation direction. Equality and hashing both go by the two languages, so
	 * pairs built separately from the same languages find the same entry. It is Serializable so
	 * maps keyed by it can be written to a Parcel.
	 */
	public static class LanguagePair implements Serializable {
		private static final long serialVersionUID = 839336178272968792L;
		public LanguagePair(TextGrabberLanguage sourceLanguage, TextGrabberLanguage targetLanguage)
		{
			this.sourceLanguage = sourceLanguage;
			this.targetLanguage = targetLanguage;
		}
		@Override
		public
		String toString()
		{
			return "[" + sourceLanguage + "," + targetLanguage + "]" ;
		}
		
		@Override
		public int hashCode()
		{
			// A null language contributes 1 in place of its name's hash, in line with equals,
			// which treats two nulls as equal.
			int result = (sourceLanguage == null) ? 1 : sourceLanguage.name().hashCode();
			result *= 17; 		
			result += ( (targetLanguage == null) ? 1 : targetLanguage.name().hashCode()) * 19;
			return result;
		}
		
		@Override
		public boolean equals(Object obj)
		{
			// The exact class check means a subclass instance never equals a LanguagePair.
			if ( obj == null || obj.getClass() != LanguagePair.class ) {
				return false;
			}
			
			LanguagePair other = (LanguagePair) obj;
			// Both languages are compared; a null language only equals another null language.
			return  (sourceLanguage == null ? other.sourceLanguage == null : sourceLanguage.equals(other.sourceLanguage))
					&& (targetLanguage == null ? other.targetLanguage == null : targetLanguage.equals(other.targetLanguage));
		}
		
		public TextGrabberLanguage sourceLanguage;
		public TextGrabberLanguage targetLanguage;
	}
	

	public Note(long id, CharSequence text, Date date) 
	{
		setId(id);
		setText(text);
		
		// A null date means the note is being created now.
		if (date == null)
		{
			setTime(new Date());
		}		
		else
		{
			setTime(date);
		}
		
		_translatedText = new HashMap<Note.LanguagePair, TranslationData>();
	}
	
	/**
	 * INVALID_NOTE_ID is an int widened to long, so only an id of exactly that value marks an
	 * unsaved note.
	 */
	public boolean isNoteDefault() { return getId() == INVALID_NOTE_ID; }			
	
	public void setText(CharSequence text)
	{
		// SpannableString keeps the spans of the given text, which isTextRecognizedFine reads
		// later.
		_text = new SpannableString(text);	
	}
	
	public CharSequence getText()
	{
		return _text;
	}
	
	public boolean isTextRecognizedFine(Context context)
	{
		int uncertainColor = context.getResources().getColor(R.color.uncertain);
		int numOfBadChars = 0;
		// The cast holds because setText always stores a SpannableString.
		Spanned text = (Spanned) _text;		
		ForegroundColorSpan[] foregroundColorsSpans = text.getSpans(0, _text.length(), ForegroundColorSpan.class);		
		for (ForegroundColorSpan chars : foregroundColorsSpans)
		{
			if (chars.getForegroundColor() == uncertainColor)
				numOfBadChars += text.getSpanEnd(chars) - text.getSpanStart(chars);
		}
		// True when under half the characters have the uncertain color, e.g. 4 uncertain
		// characters in 10 passes.
		return numOfBadChars * 2 < _text.length();
	}

	private void setTime(Date time)
	{
		_time = time;
	}
	
	public Date getTime()
	{
		return _time;
	}

	public void setId(long id)
	{
		_id = id;
	}
	
	public long getId()
	{
		return _id;
	}
		
	public String getTranslatedText(LanguagePair direction)
	{		
		TranslationData translationData = _translatedText.get(direction);
		return translationData != null ? translationData.getText() : null;		
	}
	
	/**
	 * Merges into the existing map: new pairs are added and existing pairs are replaced, but none
	 * are removed.
	 */
	public void setTextTranslations(Map<LanguagePair, TranslationData> translates)
	{
		_translatedText.putAll(translates);
	}
	
	/**
	 * Returns the live map, so a caller's changes to it change the note.
	 */
	public HashMap<LanguagePair, TranslationData> getTranslatedTexts()
	{
		return _translatedText;
	}
	
	public void clearTranslatedText()
	{
		_translatedText.clear();
	}
	
	public LanguagePair getLastDirection()
	{
		return _lastDirection;
	}
	
	public void setLastDirection(LanguagePair direction)
	{
		_lastDirection = direction;
	}

	@Override
	public int describeContents()
	{
		// No special contents such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{		
		// Fields are written in a fixed order that createFromParcel reads back in the same order,
		// so changing one side requires changing the other.
		dest.writeLong(getId());
		
		Bundle bundle = new Bundle();
		bundle.putCharSequence("com.mitavik.mobile.note.text", getText());
		dest.writeBundle(bundle);
		
		dest.writeSerializable(_translatedText);
		dest.writeLong(getTime().getTime());
		dest.writeSerializable(_lastDirection);
	}
	
	public static final Parcelable.Creator<Note> CREATOR = new Parcelable.Creator<Note>()
	{
		@Override
		public Note createFromParcel(Parcel source)
		{
			long id = source.readLong();
			
			Bundle bundle = source.readBundle();
			CharSequence text = bundle.getCharSequence("com.mitavik.mobile.note.text");
			
			@SuppressWarnings("unchecked")
			HashMap<LanguagePair, TranslationData> translate = (HashMap<LanguagePair, TranslationData>) source.readSerializable();
			long time = source.readLong();
			LanguagePair lastDirection = (LanguagePair) source.readSerializable();
			// The constructor sets the id and time; the translations and last direction are filled
			// in afterwards.
			Note note = new Note(id, text, new Date( time ));
			note.setTextTranslations(translate);
			note.setLastDirection(lastDirection);
			return note;
		}

		@Override
		public Note[] newArray(int size)
		{
			return new Note[size];
		}

	};
		
	private volatile long _id;
	private CharSequence _text;	
	private final HashMap<LanguagePair,TranslationData> _translatedText;
	private Date _time;
	private LanguagePair _lastDirection;	
}
