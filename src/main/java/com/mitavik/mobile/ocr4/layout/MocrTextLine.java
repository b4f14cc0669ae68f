/*
 * Represents a recognized text line: its characters, its word information entries, its bounding
 * rectangle and its baseline. The text is built from the characters' Unicode values and cached
 * until another character is added. Serialization writes the character list and the word list as
 * objects, then the four rectangle ints and the baseline, and readObject reads them in that order.
 * toString prints just the text when there is no word information; otherwise it builds a report of
 * the word variants.
 */
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Rect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MocrTextLine implements Serializable, Cloneable
{
	private static final long serialVersionUID = 2L;
	
	private String _text = null;
	private ArrayList<MocrCharacter> _characters = new ArrayList<MocrCharacter>();
	private ArrayList<MocrWordInfo> _wordsInfo = new ArrayList<MocrWordInfo>();
	private Rect _rect = new Rect();
	private int _baseLine = 0;
	
	MocrTextLine() {
	}

	//
	// Custom object serialization
	//

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		// _text is not part of the stream, so it stays null and getText rebuilds it.
		_characters = (ArrayList<MocrCharacter>) stream.readObject();
		_wordsInfo = (ArrayList<MocrWordInfo>)stream.readObject();
		
		_rect = new Rect();
		_rect.left = stream.readInt();
		_rect.top = stream.readInt();
		_rect.right = stream.readInt();
		_rect.bottom = stream.readInt();
		
		_baseLine = stream.readInt();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.writeObject(_characters);
		stream.writeObject(_wordsInfo);
		
		stream.writeInt(_rect.left);
		stream.writeInt(_rect.top);
		stream.writeInt(_rect.right);
		stream.writeInt(_rect.bottom);
		
		stream.writeInt(_baseLine);
	}

	//
	// Add methods
	//

	void addCharacter(MocrCharacter character) {
		_characters.add(character);
		_text = null; // reset text to update it dynamically
	}
	
	void addWordInfo(MocrWordInfo wordInfo) {
		_wordsInfo.add(wordInfo);
	}

	@Override
	public Object clone() {
		MocrTextLine result = new MocrTextLine();
		
		result._characters.ensureCapacity(_characters.size());
		// Each copy is added through addCharacter, which keeps the copy's cache null, so its text
		// is rebuilt from its own characters.
		for (MocrCharacter character : _characters)
			result.addCharacter((MocrCharacter) character.clone());
		
		result._wordsInfo.ensureCapacity(_wordsInfo.size());
		for (MocrWordInfo wordInfo : _wordsInfo)
			result.addWordInfo((MocrWordInfo) wordInfo.clone());
		
		// The rectangle is copied so that changing one line's rect does not change the other
		// line's rect.
		result._rect = new Rect(_rect);

		result._baseLine = _baseLine;
		
		return result;
	}

	/**
	 * Returns characters contained in text line.
	 */
	public Collection<MocrCharacter> getCharacters() {
		return _characters;
	}
	
	/**
	 * Returns bounding rectangle of the textline.
	 */
	public Rect getRect() {
		return _rect;
	}
	
	/**
	 * Returns text of the text line.
	 */	
	public String getText() {
		// The text is built by appending each character's getUnicode result in list order; the
		// characters 'H' and 'i' give "Hi".
		if (_text == null) {
			_text = new String();
			for (MocrCharacter character : _characters) {
				_text += character.getUnicode();
			}
		}
		
		return _text;
	}
	
	/**
	 * Returns words info of the text line.
	 */	
	public Collection<MocrWordInfo> getWordsInfo() {
		return _wordsInfo;
	}

	void setBaseLine(int baseLine) {
		_baseLine = baseLine;
	}

	void setRect(int left, int top, int right, int bottom) {
		_rect = new Rect(left, top, right, bottom);
	}

	void setRect(Rect rect) {
		// Stores the caller's Rect object itself, so later changes to it show through getRect; the
		// int overload creates a new Rect.
		_rect = rect;
	}
	
	@Override
	public String toString() {
		if( _wordsInfo.isEmpty() ) {
			return getText();
		} else{
			StringBuilder wordCandidatesForTextRecognition = new StringBuilder();
			wordCandidatesForTextRecognition.append("Text: ");
			wordCandidatesForTextRecognition.append(getText());
			wordCandidatesForTextRecognition.append('\n');
			wordCandidatesForTextRecognition.append("Words info:\n");
			
			for (MocrWordInfo wordInfo : _wordsInfo) {
				// Words whose attributes have bit 0x2 set are left out of the report.
				if( (wordInfo.getAttributes() & 2) != 0) {
					continue;
				}
				
				// On each report line the ORIGINAL variants come first, each after a space, and
				// then the other variants, each with a prefix and a colon.
				for(MocrWordVariant variant : wordInfo.getWordVariants()){
					if(variant.getWordVariantType() == MocrWordVariant.WordVariantType.ORIGINAL){
						wordCandidatesForTextRecognition.append(' ');
						wordCandidatesForTextRecognition.append(variant.getWord());
					}
				}
				
				for(MocrWordVariant variant : wordInfo.getWordVariants()){
					if(variant.getWordVariantType() != MocrWordVariant.WordVariantType.ORIGINAL){
						// Only PRIMARY_FORM is given the prefix PF. For any other non-original
						// type the prefix stays null, and StringBuilder appends it as "null". A
						// word with ORIGINAL "cats" and PRIMARY_FORM "cat" gives " cats PF:cat"
						// and a newline.
						String prefix = null;
						if(variant.getWordVariantType() == MocrWordVariant.WordVariantType.PRIMARY_FORM){
							prefix = "PF";
						}
						
						wordCandidatesForTextRecognition.append(' ');
						wordCandidatesForTextRecognition.append(prefix);
						wordCandidatesForTextRecognition.append(':');
						wordCandidatesForTextRecognition.append(variant.getWord());
					}
				}
				
				wordCandidatesForTextRecognition.append('\n');
			}
			
			return wordCandidatesForTextRecognition.toString();
		}
	}
}
