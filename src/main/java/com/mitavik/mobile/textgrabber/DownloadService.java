/*
 * Downloads the recognition data files for one language into a files folder, reporting progress by
 * broadcast and the outcome through a PendingIntent supplied by the caller. start() queues an
 * intent, and IntentService hands each one to onHandleIntent on its worker thread. initialize()
 * reads the extras, then startDownload() walks the language's file list. downloadFile() fetches
 * each file into a temp folder, resuming a partial temp file with Range/If-Range when an ETag is
 * known, and moves it to the files folder once the body has been read in full. A stop broadcast is
 * received on the main thread and sets an atomic flag that both the per-file loop and the copy
 * loop poll.
 */
package com.mitavik.mobile.textgrabber;

import android.app.Activity;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.http.AndroidHttpClient;
import android.util.Log;
import android.util.Pair;

import com.mitavik.mobile.ocr4.RecognitionLanguage;
import com.mitavik.mobile.utils.StreamUtils;
import com.mitavik.mobile.textgrabber.utils.EntityTagStorage;
import com.mitavik.mobile.textgrabber.utils.LanguageUtils;
import com.mitavik.mobile.textgrabber.utils.PathUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class DownloadService extends IntentService 
{
	/**
	 * Broadcast action that stops the download in progress; the receiver registered in onCreate
	 * listens only for this action.
	 */
	private final static String ACTION_STOP_DOWNLOAD 		= "com.mitavik.mobile.textgrabber.action.STOP_DOWNLOAD";
	/**
	 * Broadcast action carrying overall progress as a percentage in EXTRA_DOWNLOAD_PROGRESS,
	 * delivered only inside this app's package.
	 */
	private final static String ACTION_DOWNLOAD_PROGRESS 	= "com.mitavik.mobile.textgrabber.action.DOWNLOAD_PROGRESS";

	private final static String EXTRA_DOWNLOAD_LANGUAGE 	= "com.mitavik.mobile.textgrabber.DOWNLOAD_LANGUAGE";
	private final static String EXTRA_PENDING_RESULT 		= "com.mitavik.mobile.textgrabber.PENDING_RESULT";
	private final static String EXTRA_DOWNLOAD_PROGRESS 	= "com.mitavik.mobile.textgrabber.DOWNLOAD_PROGRESS";
	
	private final static String SERVER 						= "http://downloads.example/mocr/4.4.0.87";
	/**
	 * Bytes that must be copied since the last progress broadcast before another one is sent and
	 * the output is flushed: 400 KB.
	 */
	private final static int BUFFER_SIZE 					= 1024 * 400;
	private final static String APP_NAME 					= "TextGrabber";
	private final static String TAG 						= "DownloadService";
	
	
	// used to stop download from another thread
	private final AtomicBoolean _needToStop = new AtomicBoolean(false);

	/**
	 * Filled from each handled intent by initialize(); every result, success or failure, is sent
	 * through it.
	 */
	private PendingIntent _pendingResult;

	private String _languageKey;
	
	/**
	 * Used by publishProgress to split 100 percent evenly among the files; _currentFileNumber is
	 * 1-based while a file is being fetched.
	 */
	private int _totalFilesCount = 0;
	private int _currentFileNumber = 0;
	
	/**
	 * Contains ETag per file url
	 */
	private final EntityTagStorage _entityTags = new EntityTagStorage();
	
	/**
	 * Download process canceled
	 */
	private boolean _downloadCanceled;


	/**
	 * Listen for stop download intent from another application parts
	 */
	private BroadcastReceiver _receiver;
	
	public DownloadService() 
	{
		super("DownloadService");
		// Asks the system to redeliver the start intent if the process is killed before
		// onHandleIntent returns; files already in the files folder are then skipped by
		// downloadFile.
		this.setIntentRedelivery(true);
	}

	/**
	 * Start download service with language and result intent
	 */
	public static void start(Context context, String language, PendingIntent result)
	{
		// The language string and PendingIntent become the extras that initialize() requires; if
		// either is null, the service answers with a failed result.
		Intent intent = new Intent(context, DownloadService.class)
			.putExtra(EXTRA_DOWNLOAD_LANGUAGE, language)
			.putExtra(EXTRA_PENDING_RESULT, result);

		context.startService(intent);
	}
	
	/**
	 * Stop service
	 */
	public static void stop(Context context)
	{
		// Only asks the system to stop the service; it does not set _needToStop.
		Intent intent = new Intent(context, DownloadService.class);
		context.stopService(intent);
	}
	
	@Override
	public void onCreate()
	{
		Log.v(TAG, "onCreate()");
		super.onCreate();
		
		// The receiver runs on the main thread while the download runs on the IntentService worker
		// thread, which is why it only sets the atomic flag.
		this._receiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context receiverContext, Intent receiverIntent)
			{
				Log.v(TAG, "onReceive(" + receiverIntent + ")");
				
				if (ACTION_STOP_DOWNLOAD.equals(receiverIntent.getAction()))
				{
					DownloadService.this.stopDownload();
				}
				else
				{
					Log.w(TAG, "Unknown intent action");
				}
			}
		};

		// Registered for the lifetime of this service instance and removed in onDestroy, so a stop
		// broadcast sent while no instance exists reaches nobody.
		this.registerReceiver(this._receiver, new IntentFilter(ACTION_STOP_DOWNLOAD));
	}
	
	
	@Override
	public void onDestroy()
	{
		Log.v(TAG, "onDestroy()");
		super.onDestroy();
		
		if (this._receiver != null)
		{
			this.unregisterReceiver(this._receiver);
		}
	}
	
	/**
	 * Stop downloading
	 */
	private void stopDownload()
	{
		this._needToStop.set(true);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Log.d(TAG, "onHandleIntent");		

		// If either extra is missing, a result code of 0 (the value of Activity.RESULT_CANCELED)
		// is sent, with _pendingResult possibly null.
		if (!this.initialize(intent))
		{
			Log.w(TAG, "Failed to initialize");		
			
			// something went wrong. return unsuccessful result
			ServiceHelper.sendResult(this, _pendingResult, 0, null);
			return;
		}
		
		this.startDownload();
	}

	/**
	 * Start downloading given language
	 */
	private void startDownload()
	{
		// Clears any stop request left from an earlier intent, so a stop broadcast that arrives
		// before this point does not cancel this download.
		this._needToStop.set(false);
		this._downloadCanceled = false;
		
		try
		{
			RecognitionLanguage language 	= LanguageUtils.getRecognitionLanguage(this, this._languageKey);
			// Each pair maps a source path appended to SERVER to a destination name relative to
			// the files and temp folders; a language with no entry fails the whole request.
			List<Pair<String, String>> fileNames 	= LanguageUtils.languageFileMap.get(language);
			
			if (fileNames != null)
			{
				this._totalFilesCount 		= fileNames.size();
				this._currentFileNumber 	= 0;
				
				for (Pair<String, String> fileNamesPair : fileNames)
				{
					// The counter is raised before the stop check so publishProgress sees a
					// 1-based file number; for example, the third of four files starts at
					// (3-1)*100/4 = 50 percent.
					this._currentFileNumber++;
					
					// Checked between files; a stop during a file is caught inside
					// copyStreamPublishProgress, and this check then ends the loop before the next
					// file.
					if (this._needToStop.get())
					{
						this._downloadCanceled = true;
						break;
					}
					
					this.downloadFile(fileNamesPair.first, fileNamesPair.second);
				}
			}
			else
			{
				Log.w(TAG, "Get languages file names failed");				
				this.sendFailResult();
				return;
			}
		}
		catch(IOException ex)
		{
			Log.e(TAG, "startDonwload failed", ex);
			this.sendFailResult();
			return;
		}
		
		// A cancelled download sends no result at all; success is reported only after a full pass
		// in which every file either already existed or was copied and moved.
		if (!this._downloadCanceled)
		{
			this.sendSuccessResult();
		}		
	}

	/**
	 * Download file from server (sourceFileName) to the path on sdcard (destinationFileName)
	 * @throws IOException
	 */
	private void downloadFile(String sourceFileName, String destinationFileName) throws IOException
	{
		FileOutputStream outputStream 	= null;
		HttpEntity entity 				= null;
		HttpResponse response 			= null;
		
		InputStream inputStream 	= null;
		File file 					= null;
		String urlSource 			= SERVER + sourceFileName;
		int downloadedLength		= 0;
		
		PathUtils.createFilesDir();
		
		// A file already in the files folder counts as done, so a repeated request fetches only
		// what is missing.
		if (new File(PathUtils.getFilesPath() + destinationFileName).exists())
		{
			return;
		}
		
		Log.d(TAG, "downloadFile: Url: " + urlSource);
        
		PathUtils.createTempFilesDir();
		
		String tempOutputFile 	= PathUtils.getTempFilesPath() + destinationFileName;
		
		Log.d(TAG, "tempOutputFile = " + tempOutputFile);
		Log.d(TAG, "destinationFile = " + destinationFileName);
		
		// The temp file keeps whatever an earlier interrupted attempt wrote, and its length
		// becomes the resume offset.
		file = new File(tempOutputFile);		
		this.createFileIfNotExists(file);
		
		HttpGet httpGet = new HttpGet(urlSource);
		
		downloadedLength = (int) file.length();
		this.addRangeHeadersIfNeed(urlSource, downloadedLength, httpGet);
		
		// Requests the body uncompressed so the byte offsets in Range and the content length match
		// the bytes stored in the temp file.
		httpGet.addHeader("Accept-Encoding", "identity");		
		
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance(APP_NAME);
		
		try 
		{
			response 		= httpClient.execute(httpGet);
			// The ETag of each response is stored per URL so a later attempt at the same URL can
			// send If-Range and resume.
			Header eTagHeader = response.getFirstHeader("ETag");
			if (eTagHeader != null)
			{
				this._entityTags.putEntityTag(urlSource, eTagHeader.getValue());
			}
			else
			{
				Log.d(TAG, "Server not supported ETag");
			}
			
			entity			= response.getEntity();
			
			if (entity == null)
			{
				throw new IOException("HTTP entity is null");
			}
			
			// A 206 reply appends to the temp file, a 200 reply overwrites it from the start, and
			// any other status throws.
			outputStream	= this.getOutputStream(file, response.getStatusLine().getStatusCode());
			
			if (outputStream == null)
			{
				throw new IOException("getOutputStream failed");
			}
	        
			inputStream	=  entity.getContent();			
			// The copy returns true only when stopped; the temp file then stays for resuming and
			// nothing is moved. A negative content length, meaning unknown, leaves progress at the
			// file's starting percentage.
			if (!this.copyStreamPublishProgress(inputStream, outputStream, downloadedLength, (int) entity.getContentLength())) 
			{
				Log.d(TAG, "move" + destinationFileName);
				this.moveFile(tempOutputFile, PathUtils.getFilesPath() + destinationFileName);
				// moveFile ignores the result of renameTo, so success is confirmed by checking
				// that the destination now exists.
				if (!new File(PathUtils.getFilesPath() + destinationFileName).exists())
				{
					throw new IOException("Move to files folder failed");
				}
			}
		}
		finally
		{	
			// The streams and the client are closed whether the copy finished, stopped or threw.
			StreamUtils.close(inputStream);
			StreamUtils.close(outputStream);
			StreamUtils.close(httpClient);
		}
	}

	/**
	 * Create file end it's directories if file is not exists
	 * @throws IOException
	 */
	private void createFileIfNotExists(File file) throws IOException
	{
		Log.d(TAG, "Creating file " + file.getAbsolutePath());
		
		if (!file.exists())
		{
			Log.d(TAG, "File not exists");
			
			// The result of mkdirs is not checked; a missing parent shows up when createNewFile
			// throws an IOException.
			file.getParentFile().mkdirs();
			
			if (!file.createNewFile())
			{
				Log.e(TAG, "Cant create new file " + file.getAbsolutePath());
				throw new IOException("Cant create new file!");
			}
		}
		else
		{
			Log.d(TAG, "File exists!");
		}
	}
	
	/**
	 * Add If-Range and Range headers if ETag for given request is exists
	 * @param url - request url
	 * @param downloadedLength - length of locally saved file
	 */
	private void addRangeHeadersIfNeed(String url, int downloadedLength, HttpGet httpGet)
	{
		// With nothing saved there is nothing to resume, so a plain GET is sent.
		if (downloadedLength == 0) 
		{
			Log.d(TAG, "Local file is empty. No need for If-Range");
		}
		else
		{
			String eTag = this._entityTags.getEntityTag(url);
			if (eTag == null)
			{
				Log.d(TAG, "e-Tag for url=" + url + " is unknown");
			}
			else
			{
				/* Add Range and If-Range headers in order to make resuming working */
				Log.d(TAG, "Range: bytes=" + downloadedLength + "-" );
				Log.d(TAG, "If-Range: " + eTag);
				// With 300000 bytes already saved, this sends "Range: bytes=300000-". Because of
				// If-Range, the server sends the rest as 206 only if the ETag still matches, and
				// otherwise sends the whole file as 200.
				httpGet.addHeader("Range", "bytes=" + downloadedLength + "-");
				httpGet.addHeader("If-Range", eTag);					
			}
		}
	}

	/**
	 * Get output stream for saving file loaded from the server
	 * @return stream appending on a partial response, or null if the local file is not available
	 * @throws IOException
	 */
	private FileOutputStream getOutputStream(File file, int responceCode) throws IOException
	{
		FileOutputStream outputStream = null;
		boolean appendToLocalFile = false;
		
		if (responceCode == HttpStatus.SC_PARTIAL_CONTENT) 
		{
			Log.i(TAG,"206");
			appendToLocalFile = true;
		} 
		else if (responceCode == HttpStatus.SC_OK) 
		{
			Log.i(TAG,"200");
			appendToLocalFile = false;
		}
		else
		{
			Log.i(TAG, "responceCode: " + responceCode);
			throw new IOException();
		}
		
		try
		{
			// With append false, the existing temp file is truncated, so a 200 reply to a range
			// request restarts the file from byte zero.
			outputStream 	= new FileOutputStream(file, appendToLocalFile); 
		}
		catch (FileNotFoundException e)
		{
			// A file that cannot be opened yields null, which downloadFile turns into an
			// IOException.
			Log.w(TAG,"local file is not available!", e);
		}
		
		return outputStream;
	}
	
	/**
	 * Copy inputStream to the outputStream
	 * @param inputStream - source
	 * @param outputStream - destination
	 * @param initiallyDownloaded - initial length of the outputStream
	 * @param lengthToDownload - length of content to download
	 * @return true if canceled
	 * @throws IOException 
	 */
	private boolean copyStreamPublishProgress(InputStream inputStream, OutputStream outputStream, int initiallyDownloaded, int lengthToDownload) throws IOException
	{
		BufferedInputStream bufferedInputStream = null;
		
		try
		{
			int downloaded, readBytesCount, lastUpdate;	
			byte buffer[];
			
			// Counting starts at the resume offset so progress covers the whole file, not just
			// this response.
			downloaded 	= initiallyDownloaded;
			lastUpdate 	= downloaded;
			
			buffer 		= new byte[1024];
			bufferedInputStream = new BufferedInputStream(inputStream);
			
			do 
			{
				// End of stream means the copy is complete: a final progress broadcast and a
				// flush, then false.
				if((readBytesCount = bufferedInputStream.read(buffer)) == -1)
				{
					this.publishProgress(downloaded, initiallyDownloaded + lengthToDownload);
					outputStream.flush();
					
					return false;
				}
				
				outputStream.write(buffer, 0, readBytesCount);
				downloaded += readBytesCount;
				
				// With 1024-byte reads, the count must exceed 409600, so a broadcast goes out
				// about every 401 full reads.
				if ((downloaded - lastUpdate) > BUFFER_SIZE)
				{
					this.publishProgress(downloaded, initiallyDownloaded + lengthToDownload);
					lastUpdate = downloaded;
					
					outputStream.flush();
				}				
			}
			while(!this._needToStop.get());
			
			// Setting the field here lets startDownload skip the success result even when the stop
			// came during the last file.
			this._downloadCanceled = true;
			return true;
		}
		finally
		{
			StreamUtils.close(bufferedInputStream);
		}
	}
	
	private void moveFile(String oldFileName, String newFileName)
	{
		Log.d(TAG, "move " + oldFileName + " to " + newFileName);
		
		File oldFile 	= new File(oldFileName);
		File newFile 	= new File(newFileName);
		// renameTo reports failure through its return value, which is ignored here and checked by
		// the caller.
		oldFile.renameTo(newFile);
	}
	
	/**
	 * Send message to the activity with updated library download progress
	 * @param downloaded - length of the downloaded files part
	 * @param total - total length of all library part to download 
	 */
	private void publishProgress(int downloaded, int total)
	{		
		// Example: file 2 of 4 with 500 of 1000 bytes gives progressBegin = 25 and a file share of
		// 500*100/1000/4 = 12, so 37 is sent.
		int progressBegin 	= (this._currentFileNumber - 1) * 100 / this._totalFilesCount;
		// The long cast keeps downloaded*100 from overflowing int for files past about 21 MB; a
		// total that is not positive or is below downloaded leaves only progressBegin.
		int progress		= (total > 0 && downloaded <= total) ? (int) ((long) downloaded * 100 / total / this._totalFilesCount) : 0;
		progress 			+= progressBegin;

		Intent intent = new Intent(ACTION_DOWNLOAD_PROGRESS)
		.putExtra(EXTRA_DOWNLOAD_PROGRESS, progress)
		.setPackage(this.getPackageName());
		
		this.sendBroadcast(intent);
	}

	/**
	 * Initialize service for downloading given language
	 * @return true if succeeded
	 */
	private boolean initialize(Intent intent)
	{
		this._languageKey	= intent.getStringExtra(EXTRA_DOWNLOAD_LANGUAGE);
		this._pendingResult = intent.getParcelableExtra(EXTRA_PENDING_RESULT);	
		// Both extras are required; a missing language or PendingIntent makes onHandleIntent send
		// the failure result.
		return this._languageKey != null && this._pendingResult != null;
	}

	/**
	 * Send success result to the activity by pending intent
	 */
	private void sendSuccessResult() 
	{
		ServiceHelper.sendResult(this, this._pendingResult, Activity.RESULT_OK, null);
	}

	/**
	 * Send fail result to the activity by pending intent
	 */
	private void sendFailResult() 
	{
		ServiceHelper.sendResult(this, this._pendingResult, Activity.RESULT_CANCELED, null);
	}
}
