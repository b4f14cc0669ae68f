/*
 * Parses a token XML string with a Token root into a binding key, validity start and end strings,
 * and a blocked flag. ParseXmlToken builds a DOM and reads each value through an XPath path. It
 * stops with false at the first missing or invalid value. The fields are assigned only after every
 * check passes, so a failed parse leaves earlier values untouched. The helper methods catch
 * exceptions and report them as null.
 */
package com.mitavik.mobile.ocr4;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;

class RtrToken
{
	String ValidFrom;
	String ValidTill;
	String BindingKey;
	/**
	 * Stays false until a successful parse sets it.
	 */
	boolean IsBlocked = false;

	/**
	 * The check ignores case: "True" and "FALSE" pass, while "yes" or an empty string fail.
	 */
	private static boolean isValidBooleanString(String boolString)
	{
		return boolString.equalsIgnoreCase("true") || boolString.equalsIgnoreCase("false");
	}

	private static boolean parseBooleanString(String boolString)
	{
		// Only called after isValidBooleanString has passed, so any value other than "true" here
		// is "false".
		return boolString.equalsIgnoreCase("true");
	}

	private static Document parseXMLString(String source)
	{
		try
		{
			byte[] buffer = source.getBytes("UTF-8");
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
			ByteArrayInputStream xmlStream = new ByteArrayInputStream(buffer);
			return documentBuilder.parse(xmlStream);
		}
		catch (Exception e)
		{
		}
		return null;
	}

	private static String readBindingKey(Document xmlDocument, XPath xPath)
	{
		try
		{
			return (String)xPath.compile("/Token/BindingKey").evaluate(xmlDocument, XPathConstants.STRING);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static String readIsBlockedString(Document xmlDocument, XPath xPath)
	{
		try
		{
			return (String)xPath.compile("/Token/IsAppIDBlocked").evaluate(xmlDocument, XPathConstants.STRING);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static String readValidFromDate(Document xmlDocument, XPath xPath)
	{
		try
		{
			return (String)xPath.compile("/Token/ValidFrom").evaluate(xmlDocument, XPathConstants.STRING);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static String readValidTillDate(Document xmlDocument, XPath xPath)
	{
		try
		{
			return (String)xPath.compile("/Token/ValidTill").evaluate(xmlDocument, XPathConstants.STRING);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public boolean ParseXmlToken(String xmlToken)
	{
		Document xmlDocument = parseXMLString(xmlToken);
		if (xmlDocument == null) return false;

		// One XPath object serves all four lookups.
		XPath xPath = XPathFactory.newInstance().newXPath();

		String bindingKey = readBindingKey(xmlDocument, xPath);
		if (bindingKey == null) return false;

		String validFromString = readValidFromDate(xmlDocument, xPath);
		if (validFromString == null) return false;

		String validTillString = readValidTillDate(xmlDocument, xPath);
		if (validTillString == null) return false;

		String isBlockedString = readIsBlockedString(xmlDocument, xPath);
		if (isBlockedString == null) return false;
		if (!isValidBooleanString(isBlockedString)) return false;

		BindingKey = bindingKey;
		// ValidFrom and ValidTill are kept as raw strings; no date format is checked here.
		ValidFrom = validFromString;
		ValidTill = validTillString;
		IsBlocked = parseBooleanString(isBlockedString);
		return true;
	}
}
