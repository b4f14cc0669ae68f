package com.mitavik.mobile.ocr4.layout;

import com.mitavik.mobile.ocr4.NativeObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public final class MocrLayout extends NativeObject implements Serializable, Cloneable
// Describes the document's layout.
{
	private static final long serialVersionUID = 3L;

	// A collection of the TextBlock objects.
	private final ArrayList<MocrTextBlock> _textBlocks;
	private final ArrayList<MocrBarcode>        _barcodes;
	private String _text;

	MocrLayout()
	// Creates an empty MocrLayout object.
	{
		_text = null;
		_textBlocks = new ArrayList<MocrTextBlock>();
		_barcodes   = new ArrayList<MocrBarcode>();
	}
	void addBarcode(MocrBarcode barcode)
	{
		_barcodes.add(barcode);
	}
	void addTextBlock(MocrTextBlock textBlock)
	{
		_textBlocks.add(textBlock);
		_text = null;
	}
	public Object clone()
	{
		MocrLayout result = new MocrLayout();
		for (MocrTextBlock textBlock : _textBlocks) 
		{
			result.addTextBlock((MocrTextBlock)textBlock.clone());
		}
		for (MocrBarcode barcode : _barcodes)  
		{
			result.addBarcode((MocrBarcode)barcode.clone());
		}
		return result;
	}
	public Collection<MocrBarcode> getBarcodes() 
	// Array of barcodes
	{
		return _barcodes;
	}
	public String getText() 
	// All text of all the text blocks, with a line break after each block.
	{
		// Lazy initialization
		if(_text == null)
		{
			_text = new String();
			for (MocrTextBlock textBlocks : _textBlocks)
			{
				_text += textBlocks.toString();
				_text += "\n";
			}
		}
		return _text;
	}
	public Collection<MocrTextBlock> getTextBlocks() 
	// A collection of the TextBlock objects.
	{
		return _textBlocks;
	}
	public String toString()
	{
		return getText();
	}
}
