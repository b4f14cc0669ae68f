package com.mitavik.mobile.textgrabber.full.utils;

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

/**
 * Storage that can be used to cache entity tags
 */
public class EntityTagStorage
{
	/**
	 * Path to entity tags storage
	 */
	private static final String ENTITY_CASH_FILE = PathUtils.getTempFilesPath() + "/entity_tags.txt";

	/**
	 * URL string to entity tag string mapping
	 */
	private final Map<String, String> _urlToTag = new HashMap<String, String>();

	public EntityTagStorage()
	{
		try
		{
			loadFromFile();
		}
		catch (IOException exception)
		{
			Log.e("EntityTagStorage", "failed to open file. Ignoring", exception);
		}
		catch (JSONException exception)
		{
			Log.e("EntityTagStorage", "failed to open file. Ignoring", exception);
		}
	}

	/**
	 * Get entity tag for URL
	 *
	 * @param url URL to get tag for
	 * @return entity string that corresponds to the URL or {@code null} if there is no
	 * entry in the cache
	 */
	public String getEntityTag(String url)
	{
		return _urlToTag.get(url);
	}

	/**
	 * Put entity tag for given URL
	 *
	 * @param url URL to associate tag with
	 * @param etag entity tag
	 */
	public void putEntityTag(String url, String etag)
	{
		if (!etag.equals(_urlToTag.get(url)))
		{
			_urlToTag.put(url, etag);
			saveToFile();
		}
	}

	/**
	 * Load tag storage from file
	 *
	 * @throws FileNotFoundException failed to create or open file
	 * @throws IOException           failed to read file
	 * @throws JSONException         JSON file corrupted
	 */
	@SuppressWarnings("TryFinallyCanBeTryWithResources")
	private void loadFromFile() throws FileNotFoundException, IOException, JSONException
	{
		_urlToTag.clear();
		File tagsFile = new File(ENTITY_CASH_FILE);
		if (tagsFile.exists())
		{
			InputStream stream = new FileInputStream(tagsFile);
			try
			{
				String contents = TextFile.readAsString(stream);

				JSONObject json = new JSONObject(contents);
				for (Iterator<String> itr = json.keys(); itr.hasNext();)
				{
					String key = itr.next();
					_urlToTag.put(key, json.getString(key));
				}
			}
			finally
			{
				CloseableUtils.close(stream);
			}
		}
	}

	/**
	 * Saves storage to file
	 */
	@SuppressWarnings("TryFinallyCanBeTryWithResources")
	private void saveToFile()
	{
		OutputStream stream = null;
		try
		{
			stream = new FileOutputStream(new File(ENTITY_CASH_FILE));
			TextFile.writeString(stream,
				new JSONObject(_urlToTag).toString());
		}
		catch (IOException exception)
		{
			Log.e("EntityTagStorage", "saveToFile failed. ignoring", exception);
		}
		finally
		{
			CloseableUtils.close(stream);
		}
	}
}
