package com.mitavik.mobile.ocr4.layout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Class contains results of business card's component recognition (surname, firstname, email, phone, etc.)
 * 
 * 
 */
public final class MocrBcrComponent implements Serializable, Cloneable // MocrBcrComponent
{
	private static final long serialVersionUID = 1L;
	
	private ArrayList<MocrTextLine> textLines = null;
	private String text = null;
	private MocrBcrComponentType componentType;

	/** Constructor
	 *
	 */
	public MocrBcrComponent()		
	{ // Create an empty component
		textLines = new ArrayList<MocrTextLine>();
		componentType = MocrBcrComponentType.values()[0];
	}
	void addTextLine(MocrTextLine line)
	{ 
		textLines.add(line);
		text = null;
	}
	public Object clone()
	{
		MocrBcrComponent component = new MocrBcrComponent();
		for (MocrTextLine line : textLines)	  
		{
			MocrTextLine c = (MocrTextLine)line.clone();
			component.addTextLine(c);
		}
		component.componentType = this.componentType;
		return component;
	}
	/**
	 * @return text's value of the component.
	 */
	public String getText()		
	{ 
		if (text == null)
		{
			text = new String();
			for (MocrTextLine line: textLines)
			{
				text += line.getText();
				text += "\n"; 
			}
		}
		return text; 
	}
	/**
	 * @return component's lines into array of the MocrTextLine elements
	 */
	public List<MocrTextLine> getTextLines()  
	{ 
		return textLines;
	}
	public MocrBcrComponentType getType()	// See values in the MocrBcrComponentType enumeration.
	{ 
		return componentType; 
	}
	void setType(MocrBcrComponentType componentType)	// See values in the MocrBcrComponentType enumeration.
	{ 
		this.componentType = componentType; 
	}
	void setType(int type)// Index into the MocrBcrComponentType values.
	{
		this.componentType=MocrBcrComponentType.values()[type];
	}
	public String toString() // Gets component's text as a string.
	{ 
		return componentType.name()+": "+getText(); 
	}
}
