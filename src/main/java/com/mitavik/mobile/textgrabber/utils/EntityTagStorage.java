/*
 * Keeps a map from location to entity tag in memory and mirrors it to a JSON object file in the
 * temp files directory. The constructor loads the file once, and each put that changes a tag
 * rewrites the whole file, so a successful save always holds the full map. Load and save failures
 * are logged and otherwise ignored, so the in-memory map stays usable.
 */
package com.mitavik.mobile.textgrabber.utils;

import com.mitavik.mobile.utils.StreamUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EntityTagStorage {

	private static final String ENTITY_CASH_FILE = PathUtils.getTempFilesPath()
			+ "/entity_tags.txt";

	/**
	 * Keyed by location string; getEntityTag returns null for a location never stored.
	 */
	private final Map<String, String> _urlToTag = new HashMap<String, String>();

	public EntityTagStorage() {
		try {
			loadFromFile();
		} catch (IOException e) {
			Log.e("EntityTagStorage", "failed to open file. Ignoring", e);
		} catch (JSONException e) {
			Log.e("EntityTagStorage", "failed to open file. Ignoring", e);
		}
	}

	public String getEntityTag(String location) {
		return _urlToTag.get(location);
	}

	public void putEntityTag(String location, String entityTag) {
		// An equal tag skips the write, so repeated puts of the same value cost no file rewrite.
		if (!entityTag.equals(_urlToTag.get(location))) {
			_urlToTag.put(location, entityTag);
			saveToFile();
		}
	}

	private void loadFromFile() throws FileNotFoundException, IOException,
			JSONException {
		// Cleared first so a load replaces the map rather than merging into it; a missing file
		// leaves it empty.
		_urlToTag.clear();
		File caheFile = new File(ENTITY_CASH_FILE);
		if (caheFile.exists()) {
			InputStream inputStream = new FileInputStream(caheFile);
			try {
				String json = TextFile.readAsString(inputStream);
				JSONObject jsonObject = new JSONObject(json);
				Iterator<String> keyIterator = jsonObject.keys();
				while (keyIterator.hasNext()) {
					String location = keyIterator.next();
					_urlToTag.put(location, jsonObject.getString(location));
				}
			} finally {
				StreamUtils.close(inputStream);
			}
		}
	}

	private void saveToFile() {
		OutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(new File(ENTITY_CASH_FILE));
			// The whole map becomes one JSON object with locations as keys and tags as values, the
			// same shape loadFromFile reads back.
			JSONObject jsonObject = new JSONObject(_urlToTag);
			TextFile.writeString(outputStream, jsonObject.toString());
		} catch (IOException e) {
			Log.e("EntityTagStorage", "saveToFile failed. ignoring", e);
		} finally {
			StreamUtils.close(outputStream);
		}
	}
}
