/*
 * Reads a whole stream into a String and writes a String to a stream, both in the platform default
 * charset. In each case the wrapping reader or writer is passed to StreamUtils.close in a finally
 * block, so that happens even when an exception is thrown.
 */
package com.mitavik.mobile.textgrabber.utils;

import com.mitavik.mobile.utils.StreamUtils;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class TextFile {

	private static final int BUF_SIZE = 8 * 1024;

	public static String readAsString(InputStream file) throws IOException {
		// Uses the platform default charset. The content is read as-is, line terminators included.
		BufferedReader fin = new BufferedReader(new InputStreamReader(file), BUF_SIZE);
		try {
			StringBuilder stringBuilder = new StringBuilder();
			char[] buf = new char[BUF_SIZE];
			int count;
			// Reads up to BUF_SIZE characters per pass and appends only the count actually read,
			// until read returns -1 at end of stream.
			while ( (count = fin.read(buf)) != -1 ) {
				stringBuilder.append(buf, 0, count);
			}
			return stringBuilder.toString();
		} finally {
			StreamUtils.close(fin);
		}
	}
	
	public static void writeString(OutputStream file, String string) throws IOException {
		OutputStreamWriter fos = new OutputStreamWriter(file);
		try {
			fos.write(string);
		} finally {
			StreamUtils.close(fos);		
		}
	}
}
