/*
 * Copies stored container data into an id, a request time and a token parsed from the XML token.
 */
package com.mitavik.mobile.ocr4;

class RtrContainer
{
	String ContainerId;
	String RequestTime;
	RtrToken Token;

	public boolean ParseContainerData(RtrContainerData containerData)
	{
		ContainerId = containerData.ContainerId;
		String xmlToken = containerData.XmlToken;
		// A missing token counts as success and leaves RequestTime and Token as they were.
		if (xmlToken == null) return true;

		RequestTime = containerData.RequestTime;

		RtrToken token = new RtrToken();
		boolean parserSuccess = token.ParseXmlToken(xmlToken);
		if (parserSuccess) Token = token;
		return parserSuccess;
	}
}
