/*
 * Describes one prebuilt text block as a list of prebuilt text lines plus the region rectangles
 * that cover it. Package-private adders append lines and rectangles. clone copies each line
 * through its own clone and each rectangle into a new Rect. Serialization writes the line list as
 * an object, then the rectangle count, then four ints per rectangle, and readObject must read them
 * back in exactly that order.
 */
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Rect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MocrPrebuiltTextBlockInfo implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private ArrayList<MocrPrebuiltTextLineInfo> _textLines = new ArrayList<MocrPrebuiltTextLineInfo>();
	private ArrayList<Rect> _regionRects = new ArrayList<Rect>();
	
	MocrPrebuiltTextBlockInfo() {}

	//
	// Custom object serialization
	//

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		// Rect is written as plain ints rather than as an object, so the list is rebuilt here from
		// the count and from the left, top, right, bottom quadruples that writeObject wrote.
		_textLines = (ArrayList<MocrPrebuiltTextLineInfo>) stream.readObject();
		
		int regionRectNumber = stream.readInt();
		_regionRects = new ArrayList<Rect>(regionRectNumber);
		for (int i = 0; i < regionRectNumber; i++)
		{
			int l = stream.readInt();
			int t = stream.readInt();
			int r = stream.readInt();
			int b = stream.readInt();
			_regionRects.add(new Rect(l, t, r, b));
		}
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.writeObject(_textLines);
		
		stream.writeInt(_regionRects.size());
		for (Rect rect : _regionRects)
		{
			stream.writeInt(rect.left);
			stream.writeInt(rect.top);
			stream.writeInt(rect.right);
			stream.writeInt(rect.bottom);
		}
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

	void addTextLine(MocrPrebuiltTextLineInfo textLine) {
		_textLines.add(textLine);
	}
	
	@Override
	public Object clone() {
		MocrPrebuiltTextBlockInfo result = new MocrPrebuiltTextBlockInfo();
		
		result._textLines.ensureCapacity(_textLines.size());
		for (MocrPrebuiltTextLineInfo textLine : _textLines)
			result.addTextLine((MocrPrebuiltTextLineInfo) textLine.clone());

		result._regionRects.ensureCapacity(_regionRects.size());
		for (Rect rect : _regionRects)
			result.addRegionRect(new Rect(rect));
		
		return result;
	}

	/**
	 * Returns the smallest rectangle encompassing all of the region rectangles.
	 */
	public Rect getBoundingRect() {
		// union needs a starting rectangle, so an empty region list has no bounding rect and
		// throws. For regions (0,0,10,10) and (5,20,30,25) the result is (0,0,30,25).
		if (_regionRects.size() == 0) {
			throw new IllegalStateException("_regionRects should have at least one rectangle.");
		}

		// The first rectangle is copied so that union grows the copy and never changes a stored
		// region.
		Rect rect = new Rect(_regionRects.get(0));
		for (int i = 1; i < _regionRects.size(); i++) {
			rect.union(_regionRects.get(i));
		}

		return rect;
	}
	
	public Collection<MocrPrebuiltTextLineInfo> getPrebuiltTextLinesInfo() {
		return _textLines;
	}

	public Collection<Rect> getRegionRects() {
		return _regionRects;
	}
}
