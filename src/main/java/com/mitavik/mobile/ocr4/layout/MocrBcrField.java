package com.mitavik.mobile.ocr4.layout;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class MocrBcrField implements Serializable, Cloneable //class MocrBcrField
{
	private static final long serialVersionUID = 1L;
	private ArrayList<MocrTextLine> textLines = null;
	private String text = null;
	private MocrBcrFieldType fieldType;
	private ArrayList<MocrBcrComponent> components;
	
	/**
	 * Standard constructor
	 */
	MocrBcrField() 	
	{
		textLines = new ArrayList<MocrTextLine>();
		fieldType = MocrBcrFieldType.values()[0];
		components = new ArrayList<MocrBcrComponent>();
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		textLines = (ArrayList<MocrTextLine>)in.readObject();
		fieldType = (MocrBcrFieldType)in.readObject();
		components = (ArrayList<MocrBcrComponent>)in.readObject();
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.writeObject(textLines);
		out.writeObject(fieldType);
		out.writeObject(components);
		
	}
	void addTextLine(MocrTextLine line)
	{
		textLines.add(line);
		text = null;
	}
	public Object clone()
	{
		MocrBcrField field = new MocrBcrField();
		for (MocrTextLine line : textLines)	  
		{
			MocrTextLine c = (MocrTextLine)line.clone();
			field.addTextLine(c);
		}
		field.fieldType = this.fieldType;
		for (MocrBcrComponent component : components)
			field.components.add((MocrBcrComponent)component.clone());
		return field;
	}
	/** 
	 * @return components into array of the MocrBcrComponent elements
	 */
	public List<MocrBcrComponent> getComponents()
	{ 
		return components; 
	}
	/** 
	 * @return field's value
	 */
	public String getText() 			
	{ 
		if (text == null)
		{
			text = new String();
			for (MocrTextLine tl: textLines)
			{
				text += tl.getText();
				text += "\n";
			}
		}
		return text; 
	}
	
	/** 
	 * @return field's lines into array of the MocrTextLine elements
	 */
	public List<MocrTextLine> getTextLines() 
	{   
		return textLines;
	}
	
	/** 
	 * @return field's type. See values in the MocrBcrFieldType enumeration
	 */
	public MocrBcrFieldType getType() 
	{ 
		return fieldType;
	} 
	void initBcrComponentsArray(int countComponents)
	{ // Initializes an array containing recognized components of this field
		components = new ArrayList<MocrBcrComponent>(countComponents); 
	}
	void setBcrComponent(int componentIndex, MocrBcrComponent component)
	{ // Adds new component into components array
		//TODO: Не будет ли ошибки выхода за пределы массива
		components.add(componentIndex, component);
	}
	void setType(MocrBcrFieldType fieldType) 
	{ // Set field type. See values in the MocrBcrFieldType enumeration
		this.fieldType = fieldType; 
	}
	void setType(int type)			// Set field type by index into the MocrBcrFieldType values
	{
		this.fieldType = MocrBcrFieldType.values()[type];
	}
	public String toString()
	{
		String stringRep = fieldType.name()+": ";
		stringRep += getText();
		stringRep += "\n";
		
		for (MocrBcrComponent c : components)
			stringRep += c.toString();
		
		return stringRep;
	}
}
