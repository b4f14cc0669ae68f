package com.mitavik.mobile.textgrabber.licensing.obfuscator;

import android.util.Log;

import com.mitavik.mobile.utils.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * Stores string values in a serialized map that is obfuscated using
 * an {@link Obfuscator} and written to a file at the given path.
 */

public class PreferenceFileObfuscator {
    private static final String TAG = "PreferenceFileObfuscator";
    private final Obfuscator _obfuscator;
    /**
     * Directory holding the file; created with mkdirs when missing.
     */
    private final String _securePath;
    private final String _secureFileName;

    public PreferenceFileObfuscator(String path, String fileName, Obfuscator obfuscator) {
        this._securePath = path;
        this._secureFileName = fileName;
        this._obfuscator = obfuscator;
    }

    /**
     * IOException is logged and swallowed, so callers cannot tell a failed write; if reading
     * fails, nothing is written.
     */
    public void putString(final String key, final String value) {
        try {
            HashMap<String, String> dataMap = getMapFromSecureFile(_obfuscator);
            dataMap.put(key, value);
            writeMapToSecureFile(dataMap, _obfuscator);
        }
        catch (IOException ex) {
            Log.w(TAG, "putString failed");
        }
    }

    /**
     * Returns defValue only when the key is absent; on IOException it returns null regardless of
     * defValue.
     */
    public String getString(final String key, final String defValue) {
        try {
            HashMap<String, String> dataMap = getMapFromSecureFile(_obfuscator);
            String value = dataMap.get(key);
            return (value != null) ? value : defValue;
        }
        catch (IOException e) {
            Log.w(TAG, "getString failed");
            return null;
        }
    }

    private void writeMapToSecureFile(HashMap<String, String> map, Obfuscator obfuscator)
            throws IOException {

        byte[] content;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(map);
        content = byteArrayOutputStream.toByteArray();
        byte[] obfuscatedContent = obfuscator.obfuscate(content);

        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedOutputStream = getSecureFileWriter();
            bufferedOutputStream.write(obfuscatedContent);
        } finally {
            if (bufferedOutputStream != null) {
                StreamUtils.close(bufferedOutputStream);
            }
        }
    }

    /**
     * ValidationException and ClassNotFoundException are logged and become an empty map; other
     * IOExceptions, such as corrupt serialized data, propagate to the caller.
     */
    private HashMap<String, String> getMapFromSecureFile(Obfuscator obfuscator) throws IOException {
        HashMap<String, String> map;
        try {
            byte[] content = getSecureFileBytes();
            if (content.length == 0)
                map = new HashMap<String, String>();
            else {
                byte[] unobfuscatedContent = obfuscator.unobfuscate(content);
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(unobfuscatedContent);
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // Unchecked cast; the stored object is taken to be the map written by
                // writeMapToSecureFile.
                map = (HashMap<String, String>) objectInputStream.readObject();
            }
        } catch (ValidationException e) {
            Log.e(TAG, "getMapFromSecureFile failed", e);
            map = new HashMap<String, String>();
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getMapFromSecureFile failed", e);
            map = new HashMap<String, String>();
        }
        return map;
    }

    private byte[] getSecureFileBytes() throws IOException {
        FileInputStream fileInputStream = null;
        try {
            File secureDir = new File(_securePath);
            if (!secureDir.exists()) {
                if (!secureDir.mkdirs())
                    throw new IOException("create directory failed");
            }
            File secureFile = new File(_securePath, _secureFileName);
            // Creating an empty file makes the first read return zero bytes, which
            // getMapFromSecureFile treats as an empty map.
            if (!secureFile.exists())
                secureFile.createNewFile();
            fileInputStream = new FileInputStream(secureFile);
            // Buffer sized to the file length, cast to int.
            byte[] content = new byte[(int) secureFile.length()];
            fileInputStream.read(content);
            return content;
        } finally {
            if (fileInputStream != null)
                StreamUtils.close(fileInputStream);
        }
    }

    private BufferedOutputStream getSecureFileWriter() throws IOException {
        File secureDir = new File(_securePath);
        if (!secureDir.exists()) {
            if (!secureDir.mkdirs())
                throw new IOException("create directory failed");
        }
        File secureFile = new File(_securePath, _secureFileName);
        // append is false, so the file is truncated and each write replaces all earlier content;
        // the caller closes the returned stream.
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(secureFile, false));
        return bufferedOutputStream;
    }
}
