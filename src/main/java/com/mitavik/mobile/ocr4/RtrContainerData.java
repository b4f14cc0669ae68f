/*
 * Reads and writes container data as a binary record. The record holds the id, then a flag telling
 * whether a token follows, then the token, signature and request time, each in DataOutputStream's
 * modified UTF-8 form.
 */
package com.mitavik.mobile.ocr4;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class RtrContainerData
{
	public String ContainerId;
	public String XmlToken;
	public String RequestTime;
	public String Signature;

	public void ReadContainerData(FileInputStream stream) throws IOException
	{
		BufferedInputStream bufferedStream = new BufferedInputStream(stream);
		DataInputStream dataStream = new DataInputStream(bufferedStream);

		// Fields are read in the exact order WriteContainerData writes them, so changing either
		// side alone misreads the stored data.
		ContainerId = dataStream.readUTF();
		if (dataStream.readBoolean())
		{
			XmlToken = dataStream.readUTF();
			Signature = dataStream.readUTF();
			RequestTime = dataStream.readUTF();
		}
		else
		{
			XmlToken = null;
			Signature = null;
			RequestTime = null;
		}

		// Closing the wrappers also closes the caller's stream.
		dataStream.close();
		bufferedStream.close();
	}

	public void WriteContainerData(FileOutputStream stream) throws IOException
	{
		BufferedOutputStream bufferedStream = new BufferedOutputStream(stream);
		DataOutputStream dataStream = new DataOutputStream(bufferedStream);

		dataStream.writeUTF(ContainerId);

		// Signature and RequestTime must be non-null whenever XmlToken is set, because writeUTF
		// throws on null. Each string is limited to 65535 encoded bytes.
		boolean containsToken = (XmlToken != null);
		dataStream.writeBoolean(containsToken);
		if (containsToken)
		{
			dataStream.writeUTF(XmlToken);
			dataStream.writeUTF(Signature);
			dataStream.writeUTF(RequestTime);
		}

		dataStream.flush();
		bufferedStream.flush();

		dataStream.close();
		bufferedStream.close();
	}
}
