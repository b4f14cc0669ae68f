/*
 * Holds the recognized fields of a business card and builds the card's text from them on demand.
 * Adding a field clears the cached text, so getText rebuilds it. clone deep-copies each field.
 */
package com.mitavik.mobile.ocr4.layout;

import com.mitavik.mobile.ocr4.NativeObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MocrBusinessCard extends NativeObject implements Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Cache for getText. It is not serialized, so after deserialization it is null and is rebuilt
	 * on first use.
	 */
	private String text = null;
	private ArrayList<MocrBcrField> businessCardFields = new ArrayList<MocrBcrField>();

	MocrBusinessCard()
	{
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		// Only the field list is read here and written in writeObject.
		businessCardFields = (ArrayList<MocrBcrField>)in.readObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(businessCardFields);
	}

	void addBcrField(MocrBcrField field) 	
	{
		businessCardFields.add(field);
		text = null;
	}
	public Object clone()
	{
		MocrBusinessCard card = new MocrBusinessCard();
		for (MocrBcrField field : businessCardFields)	  
		{
			MocrBcrField c = (MocrBcrField)field.clone();
			card.addBcrField(c);
		}
		return card;
	}
	/**
	 * @return Java array containing information about recognized business card's fields in the MocrBcrField objects 
	 */
	public List<MocrBcrField> getBcrFields()  		
	{ 
		return businessCardFields;
	}
	/**
	 * Retrieves text from a business card
	 * 
	 * @return business card's text
	 */
	public String getText()
	{
		if (text == null)
		{
			text = new String();
			// Each field adds its toString, which holds its type, text and components, followed by
			// a newline. With no fields the text is empty.
			for (MocrBcrField field: businessCardFields)
			{
				text += field.toString();
				text += "\n";
			}
		}
		return text; 
	}
	/**
	 * @return business card text
	 */
	public String toString()
	{
		return getText();
	}
}
