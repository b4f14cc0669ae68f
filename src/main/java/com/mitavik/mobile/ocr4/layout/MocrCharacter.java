/*
 * Describes one recognized character: its code, lowercase letter height, bounding rectangle,
 * attribute bits, and text and background colors. The is* methods each test one bit of the
 * attribute mask. Custom serialization writes every field as a primitive, with the rectangle as
 * four ints. clone copies the rectangle, so copies do not share it.
 */
package com.mitavik.mobile.ocr4.layout;

import android.graphics.Rect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class MocrCharacter implements Serializable, Cloneable 	//class MocrCharacter
{
	private static final long serialVersionUID = 1L;
	
	// Character attributes
	private static final long FINE_ATTR_ITALIC        = 0x00000001;	// Italic.
	/**
	 * Each flag is one bit. For example, attributes 0x3 makes both isItalic and isBold true, and
	 * 0x10001 makes isItalic and isUncertain true.
	 */
	private static final long FINE_ATTR_BOLD          = 0x00000002;	// Bold.
	private static final long FINE_ATTR_UNDERLINED    = 0x00000004;	// Underlined.
	private static final long FINE_ATTR_SMALLCAPS     = 0x00000010;	// Small capital letter.
	private static final long FINE_ATTR_STRIKETHROUGH = 0x00000008;	// Strikethrough.
	private static final long FINE_ATTR_SUPERSCRIPT   = 0x00000020;	// Superscript.
	private static final long FINE_ATTR_UNCERTAIN     = 0x00010000;	// Uncertain recognition.
	
	private char unicode;			// Unicode of the character.
	private int smallLetterHeight;		// Height of a lowercase letter.
	/**
	 * The constructors and setRect(Rect) store the given Rect itself, and getRect returns it, so
	 * changes a caller makes to it show up in this character.
	 */
	private Rect charRect;	 			// Coordinates of the bounding rectangle of the character.
	private int attributes;			// Character attributes
	private int color;
	private int bgColor;
	

	/**
	 * Constructor
	 */
	public MocrCharacter() 
	{
		this.unicode = 0;
		smallLetterHeight = 0;
		charRect = new Rect(0,0,0,0);
		attributes = 0;
		// The rectangle starts with all four edges at zero.
		setColor(0x0FFFFFFF, 0x0FFFFFFF);	// no color info
	}

	public MocrCharacter(char unicode, int smallLetterHeight, Rect charRect, int attributes) 
	{
		this.unicode = unicode;
		this.smallLetterHeight = smallLetterHeight;
		this.charRect = charRect;
		this.attributes = attributes;
		setColor(0x0FFFFFFF, 0x0FFFFFFF);	// no color info
	}
	public MocrCharacter(char unicode, int smallLetterHeight, Rect charRect, int attributes, int color, int bg_color) 
	{
		this.unicode = unicode;
		this.smallLetterHeight = smallLetterHeight;
		this.charRect = charRect;
		this.attributes = attributes;
		setColor(color, bg_color);
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Reads in the order writeObject writes: char, height, left, top, right, bottom,
		// attributes, color, background color. Both methods must change together.
		this.unicode = in.readChar();
		this.smallLetterHeight = in.readInt();
		// charRect must be created here because deserialization runs no constructor of this class.
		this.charRect = new Rect();
		this.charRect.left = in.readInt();
		this.charRect.top = in.readInt();
		this.charRect.right = in.readInt();
		this.charRect.bottom = in.readInt();
		this.attributes = in.readInt();
		this.color = in.readInt();
		this.bgColor = in.readInt();
	}
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeChar(unicode);
		out.writeInt(smallLetterHeight);
		out.writeInt(charRect.left);
		out.writeInt(charRect.top);
		out.writeInt(charRect.right);
		out.writeInt(charRect.bottom);
		out.writeInt(attributes);
		out.writeInt(color);
		out.writeInt(bgColor);
	}
	public Object clone()
	{
		// new Rect(charRect) gives the clone its own rectangle. The other values are primitives
		// and copy directly.
		return new MocrCharacter(
			unicode,
			smallLetterHeight,
			new Rect(charRect),
			attributes,
			color, 
			bgColor);
	}
	public int getAttributes() 
	{
		return attributes;
	}
	public int getBgColor()
	{
		return bgColor;
	}
	public int getColor()
	{
		return color;
	}
	public Rect getRect() 
	{
		return charRect;
	}
	
	public int getSmallLetterHeight() 
	{
		return smallLetterHeight;
	}
	public char getUnicode() 
	{
		return unicode;
	}
	public boolean isBold()
	{
		return (attributes & FINE_ATTR_BOLD) != 0;
	}
	public boolean isItalic()
	{
		return (attributes & FINE_ATTR_ITALIC) != 0;
	}
	public boolean isSmallcaps()
	{
		return (attributes & FINE_ATTR_SMALLCAPS) != 0;
	}
	public boolean isStrikethrough()
	{
		return (attributes & FINE_ATTR_STRIKETHROUGH) != 0;
	}
	public boolean isSuperscript()
	{
		return (attributes & FINE_ATTR_SUPERSCRIPT) != 0;
	}
	public boolean isUncertain()
	{
		return (attributes & FINE_ATTR_UNCERTAIN) != 0;
	}
	
	public boolean isUnderlined()
	{
		return (attributes & FINE_ATTR_UNDERLINED) != 0;
	}
	public void setAttributes(int attributes) 
	{
		this.attributes = attributes;
	}
	public void setColor(int color, int bg_color)
	{
		this.color = color;
		this.bgColor = bg_color;
	}
	public void setRect(int left, int top, int right, int bottom) 
	{
		// Changes the existing Rect in place, so anyone holding it from getRect sees the new
		// coordinates. setRect(Rect) instead replaces the reference.
		charRect.set(left, top, right, bottom);
	}
	public void setRect(Rect rect) 
	{
		charRect = rect;
	}
	public void setSmallLetterHeight(int smallLetterHeight) 
	{
		this.smallLetterHeight = smallLetterHeight;
	}
	public void setUnicode(char unicode) 
	{
		this.unicode = unicode;
	}
}
