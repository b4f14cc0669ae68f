package com.mitavik.mobile.textgrabber;

import android.app.Application;
import android.util.Log;

import com.mitavik.mobile.ocr4.AssetDataSource;
import com.mitavik.mobile.ocr4.BadLicenseException;
import com.mitavik.mobile.ocr4.DataSource;
import com.mitavik.mobile.ocr4.DirectoryDataSource;
import com.mitavik.mobile.ocr4.Engine;
import com.mitavik.mobile.ocr4.FileLicense;
import com.mitavik.mobile.ocr4.License;
import com.mitavik.mobile.textgrabber.database.DatabaseManager;
import com.mitavik.mobile.textgrabber.licensing.SecureStorage;
import com.mitavik.mobile.textgrabber.utils.PathUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TextGrabberApplication extends Application {
	public boolean flurryStarted = false;
	public boolean flurryStopped = false;

	/**
	 * Called when the application is starting, before any activity, service, or receiver objects (excluding content providers) have been created. Implementations should be as quick as possible (for example using lazy initialization of state) since the time spent in this function directly impacts the perceived startup time of the application.
	 */
	@Override
	public void onCreate() {
		Log.v("TextGrabberApplication", "onCreate()");
		super.onCreate();


		DataSource nativeDataSrouce = new AssetDataSource(getAssets());
		DataSource systemDataSrouce = new DirectoryDataSource(PathUtils.getFilesPath());

		List<DataSource> dataSource = new ArrayList<DataSource>();
		dataSource.add(nativeDataSrouce);
		dataSource.add(systemDataSrouce);

		try {
			Engine.loadNativeLibrary();
			// The license is read from the assets source; data file names use the given extensions
			// in place of the engine defaults.
			Engine.createInstance(dataSource, new FileLicense(nativeDataSrouce, "license", "com.mitavik.mobile.textgrabber"),
					new Engine.DataFilesExtensions(".mp3", ".mp3", ".mp3"));
		} catch (UnsatisfiedLinkError e) {
			Log.e("TextGrabberApplication", "Create engine instance failed", e);
		} catch (IOException e) {
			Log.e("TextGrabberApplication", "Create engine instance failed", e);
		} catch (BadLicenseException e) {
			Log.e("TextGrabberApplication", "Create engine instance failed", e);
		}

		// These run even when the engine fails, so the database, recognition context and storage
		// exist regardless of engine state.
		DatabaseManager.create(getApplicationContext());

		RecognitionContext.createInstance(this);
		
		SecureStorage.createInstance(this);
	}

	@Override
	public void onTerminate() {
		Log.v("TextGrabberApplication", "onTerminate()");
		super.onTerminate();
	}
}
