/*
 * Reads a whole stream into one string and writes a string to a stream, both in the platform
 * default charset, passing the reader or writer to CloseableUtils.close in a finally block.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class TextFile {
    public static String readAsString(InputStream file) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(file), 8192);
        try {
            StringBuilder builder = new StringBuilder();
            String line;
            // Starting empty joins lines with \n and leaves no trailing newline; readLine strips
            // the endings, so \r\n also becomes \n.
            String separator = "";
            while ((line = in.readLine()) != null) {
                builder.append(separator).append(line);
                separator = "\n";
            }
            return builder.toString();
        }
        finally {
            CloseableUtils.close(in);
        }
    }

    public static void writeString(OutputStream file, String string) throws IOException {
        OutputStreamWriter fos = new OutputStreamWriter(file);
        try {
            fos.write(string);
        }
        finally {
            CloseableUtils.close(fos);
        }
    }
}
