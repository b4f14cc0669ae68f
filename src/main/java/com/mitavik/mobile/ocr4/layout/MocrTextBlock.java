/*
 * Represents a recognized text block: its text lines, the region rectangles that cover it and a
 * set of attribute flags. Package-private adders append lines and rectangles, and the joined text
 * is cached until another line is added. Serialization writes the line list as an object, then the
 * rectangle count with four ints per rectangle, then the attributes int; readObject reads them in
 * the same order. clone copies the lines through their own clone and the rectangles into new Rect
 * objects.
 */
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Rect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MocrTextBlock implements Serializable, Cloneable
{
	private static final long serialVersionUID = 2L;
	
	/**
	 * The flags are separate bits, so they can be combined with OR; for example, 0x2 | 0x4 gives
	 * 6.
	 */
	public static final long FTBA_CjkVertivalBlock = 0x1;
	public static final long FTBA_InvertedTextBlock = 0x2;
	public static final long FTBA_AutodetectInversion = 0x4;
	
	private String _text = null;
	private ArrayList<MocrTextLine> _textLines = new ArrayList<MocrTextLine>();
	private ArrayList<Rect> _regionRects = new ArrayList<Rect>();
	/**
	 * A new block starts with only the autodetect inversion bit set, which is the value 4.
	 */
	private int attributes = (int)FTBA_AutodetectInversion;
	
	MocrTextBlock() {
	}
	
	//
	// Custom object serialization
	//

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		// _text is not written to the stream, so after reading it stays null and getText rebuilds
		// it from the lines on first use.
		_textLines = (ArrayList<MocrTextLine>) stream.readObject();
		
		int regionRectNumber = stream.readInt();
		_regionRects = new ArrayList<Rect>(regionRectNumber);
		for (int i = 0; i < regionRectNumber; i++) {
			int l = stream.readInt();
			int t = stream.readInt();
			int r = stream.readInt();
			int b = stream.readInt();
			_regionRects.add(new Rect(l, t, r, b));
		}
		
		attributes = stream.readInt();
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.writeObject(_textLines);
		
		stream.writeInt(_regionRects.size());
		for (Rect rect : _regionRects) {
			stream.writeInt(rect.left);
			stream.writeInt(rect.top);
			stream.writeInt(rect.right);
			stream.writeInt(rect.bottom);
		}
		
		stream.writeInt(attributes);
	}
	
	//
	// Add methods
	//

	void addRegionRect(int left, int top, int right, int bottom) {
		_regionRects.add(new Rect(left, top, right, bottom));
	}
	
	void addRegionRect(Rect rect) {
		_regionRects.add(rect);
	}

	void addTextLine(MocrTextLine textLine) {
		_textLines.add(textLine);
		_text = null; // reset text to update it dynamically
	}
	
	@Override
	public Object clone() {
		MocrTextBlock result = new MocrTextBlock();
		
		result._textLines.ensureCapacity(_textLines.size());
		for (MocrTextLine textLine : _textLines) {
			result.addTextLine((MocrTextLine) textLine.clone());
		}

		result._regionRects.ensureCapacity(_regionRects.size());
		for (Rect rect : _regionRects) {
			result.addRegionRect(new Rect(rect));
		}
		
		// The attributes are copied last. The addTextLine calls above have already left the copy's
		// cached text null.
		result.attributes = attributes;
		
		return result;
	}
	
	/**
	 * Returns attributes of the text block.
	 * @see #FTBA_CjkVertivalBlock
	 * @see #FTBA_InvertedTextBlock
	 * @see #FTBA_AutodetectInversion
	 */
	public int getAttributes() {
		return attributes;
	}

	/**
	 * Returns the smallest rectangle encompassing all of the region rectangles.
	 */
	public Rect getBoundingRect() {
		if (_regionRects.size() == 0) {
			throw new IllegalStateException("_regionRects should have at least one rectangle.");
		}

		// The first rectangle is copied so that union never changes a stored region. An empty list
		// gives no starting value, which is why it throws above.
		Rect rect = new Rect(_regionRects.get(0));
		for (int i = 1; i < _regionRects.size(); i++) {
			rect.union(_regionRects.get(i));
		}

		return rect;
	}
	
	/**
	 * Returns the smallest rectangle encompassing all of the region rectangles.
	 */
	@Deprecated
	public Rect getRect() {
		return getBoundingRect();
	}
	
	/**
	 * Returns the set of rectangles that form the text block.
	 */
	public Collection<Rect> getRegionRects() {
		return _regionRects;
	}
	
	/**
	 * Returns the text lines of the block.
	 */
	public Collection<MocrTextLine> getTextLines() {
		return _textLines;
	}

	/**
	 * Returns all text lines, each followed by a newline.
	 */
	public String getText() {
		// The text is built once and kept until addTextLine clears it. Two lines "ab" and "cd"
		// give "ab\ncd\n", with a newline after the last line too.
		if (_text == null) {
			_text = new String();
			for (MocrTextLine textLine : _textLines) {
				_text += textLine.getText();
				_text += '\n';
			}
		}
		
		return _text;
	}
	
	@Override
	public String toString() {
		return getText();
	}
	
	public void setAttributes(int attributes){
		this.attributes = attributes;
	}
}
