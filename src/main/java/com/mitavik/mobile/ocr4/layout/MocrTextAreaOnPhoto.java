/*
 * Holds one text area found on a photo: four corner points, an optional grayscale image of the
 * area, a recognized text line, translation segments and a data capture field tag. The corners
 * start at (0,0) and setQuadrangleVertex changes them in place, while the private setters fill the
 * rest. getText returns an empty string while no text line is set. toString prints the text in
 * quotes, followed by the four corners.
 */
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.mitavik.mobile.ocr4.FullTextFrameMerger;

import java.util.ArrayList;
import java.util.Collection;

import junit.framework.Assert;

public final class MocrTextAreaOnPhoto
{
	private Bitmap _image;
	private ArrayList<Point> _quadrangle = new ArrayList<Point>();
	private ArrayList<MocrTranslationSegment> _translationSegments = new ArrayList<MocrTranslationSegment>();
	private MocrTextLine _textLine = null;
	private FullTextFrameMerger.DataCaptureFieldTag _dataCaptureFieldTag;
	
	MocrTextAreaOnPhoto()
	{
		// All four points are created up front, so the vertex getter and setter can index 0 to 3
		// without growing the list.
		for(int i = 0; i < 4; i++)
			_quadrangle.add(new Point(0,0));
		_image = null;
	}
	
	public FullTextFrameMerger.DataCaptureFieldTag getDataCaptureFieldTag() {
		return _dataCaptureFieldTag;
	}
	
	public Bitmap getImage() {
		return _image;
	}

	public Point getQuadrangleVertex(int num) {
		Assert.assertTrue(num >= 0 && num < 4);
		return _quadrangle.get(num);
	}
	
	public String getText() {
		return _textLine == null ? new String() : _textLine.getText();
	}
	
	public MocrTextLine getTextLine() {
		return _textLine;
	}

	public Collection<MocrTranslationSegment> getTranslationSegments() {
		return _translationSegments;
	}
	
	private void addTranslationSegment(MocrTranslationSegment mocrTranslationSegment) {
		_translationSegments.add(mocrTranslationSegment);
	}

	private void setDataCaptureFieldTag(int dataCaptureFieldTag) {
		// The int is treated as an ordinal of DataCaptureFieldTag. A value outside 0 to
		// values().length-1 throws ArrayIndexOutOfBoundsException.
		_dataCaptureFieldTag = FullTextFrameMerger.DataCaptureFieldTag.values()[dataCaptureFieldTag];
	}
	
	
	public void setQuadrangleVertex(int num, int x, int y) {
		_quadrangle.get(num).x = x;
		_quadrangle.get(num).y = y;
	}
	// format: one gray byte per pixel, row by row [gray * (width*height)]
	private void setImageFromGrayData(int width, int height, byte[] bytes) {
		Assert.assertTrue(bytes.length == width*height);
		_image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for(int j = 0; j < height; j++)
			for(int i = 0; i < width; i++) {
				// The mask turns the signed byte into a value from 0 to 255. For the byte 0x80,
				// gray is 128 and the pixel becomes 0xFF808080: opaque, with equal red, green and
				// blue.
				int gray = bytes[j*width+i] & 0xFF;
				int value = 0xFF000000 | gray | (gray << 8)| (gray << 16);
				_image.setPixel(i, j, value);
		}
	}
	
	private void setText(MocrTextLine mocrTextLine) {
		_textLine = mocrTextLine;
	}
	
	@Override
	public String toString() {
		String str = "'" + getText() + "'\n"; 
		str += "[ ";
		for(int i = 0; i < 4; i++) {
			str += "("+_quadrangle.get(i).x+" "+_quadrangle.get(i).y+")";
			if(i < 3)
				str += ", ";
		}
		str += "]\n";
		return str;
	}
}
