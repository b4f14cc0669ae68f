package com.mitavik.mobile.ocr4.layout;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class MocrBarcode implements Serializable, Cloneable 
{
	private static final long serialVersionUID = 1L;
	
	// Type of barcode.
	private int type;
	// Barcode's text
	private MocrTextLine text;

	MocrBarcode()
	// Creates a barcode.
	{
		text = new MocrTextLine();
		type = 0;
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		text = (MocrTextLine)in.readObject();
		type = in.readInt();
	}
	
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(text);
		out.writeInt(type);
	}
	public Object clone()
	// Creates a clone of current object.
	{
		MocrBarcode clone = new MocrBarcode();
		clone.type = type;
		clone.text = (MocrTextLine)text.clone();
		return clone;
	}
	public MocrTextLine getText()
	// The text of a barcode.
	{ 
		return text; 
	}
	public int getType()
	// Type of barcode.
	{ 
		return type; 
	}
	public void setText(MocrTextLine text)
	{
		this.text = text;
	}
	public void setType(int type)
	{
		this.type = type;
	}
	public String toString()
	{
		// Gets barcode text as a string.
		return text.toString();
	}
}
