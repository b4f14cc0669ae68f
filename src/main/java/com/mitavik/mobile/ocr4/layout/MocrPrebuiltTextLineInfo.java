/*
 * Describes one prebuilt text line by its word rectangles and its bounding rectangle.
 * Package-private adders and setters fill it, and clone copies every rectangle into a new Rect.
 * Serialization writes the word rectangle count, four ints per word rectangle, and then the four
 * ints of the line rectangle; readObject reads them back in that same order.
 */
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Rect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MocrPrebuiltTextLineInfo implements Serializable, Cloneable
{
	private static final long serialVersionUID = 2L;

	private ArrayList<Rect> _wordRects = new ArrayList<Rect>();
	private Rect _rect = new Rect();
	
	MocrPrebuiltTextLineInfo() {}

	//
	// Custom object serialization
	//

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		
		// No field here is written as an object, so the whole state is this count-prefixed run of
		// ints.
		int wordRectNumber = stream.readInt();
		_wordRects = new ArrayList<Rect>(wordRectNumber);
		for (int i = 0; i < wordRectNumber; i++){
			int l = stream.readInt();
			int t = stream.readInt();
			int r = stream.readInt();
			int b = stream.readInt();
			Rect rect = new Rect(l, t, r, b);		
			_wordRects.add(rect);
		}

		// The fields are assigned directly on a fresh Rect in the left, top, right, bottom order
		// that writeObject used.
		_rect = new Rect();
		_rect.left = stream.readInt();
		_rect.top = stream.readInt();
		_rect.right = stream.readInt();
		_rect.bottom = stream.readInt();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
			
		stream.writeInt(_wordRects.size());
		for (Rect rect : _wordRects){
			stream.writeInt(rect.left);
			stream.writeInt(rect.top);
			stream.writeInt(rect.right);
			stream.writeInt(rect.bottom);
		}

		stream.writeInt(_rect.left);
		stream.writeInt(_rect.top);
		stream.writeInt(_rect.right);
		stream.writeInt(_rect.bottom);
	}
	
	//
	// Add and set methods
	//

	void addWordRect(int left, int top, int right, int bottom) {
		_wordRects.add(new Rect(left, top, right, bottom));
	}

	void addWordRect(Rect rect) {
		_wordRects.add(rect);
	}
	
	void setRect(int left, int top, int right, int bottom) {
		_rect = new Rect(left, top, right, bottom);
	}

	void setRect(Rect rect) {
		// Stores the caller's Rect object itself, so later changes the caller makes to it show
		// through getRect. The int overload and clone create a new Rect instead.
		_rect = rect;
	}
	
	@Override
	public Object clone() {
		MocrPrebuiltTextLineInfo result = new MocrPrebuiltTextLineInfo();
		
		result._wordRects.ensureCapacity(_wordRects.size());
		for (Rect rect : _wordRects)
			result.addWordRect(new Rect(rect));
		result._rect = new Rect(_rect);
		
		return result;
	}

	public Collection<Rect> getWordRects() {
		return _wordRects;
	}

	/**
	 * Returns bounding rectangle of the textline.
	 */
	public Rect getRect() {
		return _rect;
	}
}
