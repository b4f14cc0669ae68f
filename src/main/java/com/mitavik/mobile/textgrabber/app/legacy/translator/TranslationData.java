/*
 * Holds one translation result as a serializable value: its text, the engine that produced it and
 * the source language. A new instance starts with engine UNDEFINED, empty text and no source
 * language, and the setters replace fields without checks, so any field may become null. equals
 * and hashCode both use all three fields, so equal objects hash alike.
 */
package com.mitavik.mobile.textgrabber.app.legacy.translator;

import java.io.Serializable;

import unnamed.TranslationEngine;

public class TranslationData implements Serializable
{

	/**
	 * Must stay fixed so that instances serialized earlier can still be read back.
	 */
	private static final long serialVersionUID = -3692620291990899823L;

	TranslationEngine engine = TranslationEngine.UNDEFINED;

	String text = "";

	TextGrabberLanguage sourceLang = null;


	public TranslationData() {
	}

	public TranslationData(String text) {
		this.text = text;
	}


	public void setEngine(TranslationEngine engine) {
		this.engine = engine;
	}


	public void setText(String text) {
		this.text = text;
	}


	public void setSourceLang(TextGrabberLanguage sourceLang) {
		this.sourceLang = sourceLang;
	}


	public TranslationEngine getEngine() {
		return engine;
	}


	public String getText() {
		return text;
	}


	public TextGrabberLanguage getSourceLang() {
		return sourceLang;
	}


	@Override
	public String toString() {
		return "TranslationData [engine=" + engine + ", text=" + text + ", sourceLang=" + sourceLang + "]";
	}


	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((engine == null) ? 0 : engine.hashCode());
		result = prime * result + ((sourceLang == null) ? 0 : sourceLang.hashCode());
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TranslationData other = (TranslationData)obj;
		// Engine and sourceLang are compared by reference, which for enum constants such as
		// sourceLang matches equals; text uses equals, with null handled first.
		if (engine != other.engine)
			return false;
		if (sourceLang != other.sourceLang)
			return false;
		if (text == null)
		{
			if (other.text != null)
				return false;
		}
		else if (!text.equals(other.text))
			return false;
		return true;
	}

}
