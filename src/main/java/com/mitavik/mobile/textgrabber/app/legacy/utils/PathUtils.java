/*
 * Builds absolute paths under the external storage root for the app's photo, file and temp
 * folders, and creates them on demand. getExternalDir joins the storage root with a relative path,
 * so each result ends in a slash and callers can append a file name. Photo and file folders get a
 * .nomedia marker, while the temp files folder does not.
 */
package com.mitavik.mobile.textgrabber.app.legacy.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class PathUtils {
    private static final String RELATIVE_APPLICATION_PATH = "/MITAVIK/TextGrabber/";
    private static final String RELATIVE_FILES_PATH  = RELATIVE_APPLICATION_PATH + "TextGrabberFiles/";
    private static final String RELATIVE_TEMP_FILES_PATH  = RELATIVE_FILES_PATH + "Temp/";
    private static final String RELATIVE_PHOTOS_PATH = RELATIVE_APPLICATION_PATH + "Photos/";
    private static final String RELATIVE_TEMP_PHOTO_PATH = RELATIVE_PHOTOS_PATH + "Temp/";
    public static final String FILENAME_CAPTURE = "capture.jpg";
    public static final String DATABASE_NAME = "TextGrabberDatabase.sqlite";

    private PathUtils() {}

    public static String getTempPhotosPath() {
        return getExternalDir(RELATIVE_TEMP_PHOTO_PATH);
    }

    /**
     * Throws IOException when the folder cannot be created.
     */
    public static void createTempPhotosDir() throws IOException {
        createNoMediaDir(getTempPhotosPath());
    }

    public static String getFilesPath() {
        return getExternalDir(RELATIVE_FILES_PATH);
    }

    public static void createFilesDir() throws IOException {
        final String rootPath = getFilesPath();
        createNoMediaDir(rootPath);

        // Created under the files root after the root itself exists.
        final String[] dirs = {
                "patterns/",
                "dictionaries/"
        };

        for (String dir : dirs) {
            final File directory = new File(rootPath + dir);
            directory.mkdirs();
        }
    }

    public static String getTempFilesPath() {
        return getExternalDir(RELATIVE_TEMP_FILES_PATH);
    }

    public static void createTempFilesDir() throws IOException {
        createDirectory(getTempFilesPath());
    }

    /**
     * An existing path passes without error, and only a failed mkdirs on a missing path throws.
     */
    private static void createDirectory(String path) throws IOException {
        File directory = new File(path);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("create directory failed");
        }
    }

    private static void createNoMediaDir(String path) throws IOException {
        createDirectory(path);
        // The empty .nomedia file is the Android convention that keeps media scanners out of this
        // folder. createNewFile returns false without throwing when the file already exists, so
        // repeat calls are harmless.
        File noMedia = new File(path, ".nomedia");
        noMedia.createNewFile();
    }

    private static String getExternalDir(String directory) {
        return Environment.getExternalStorageDirectory() + "/" + directory;
    }

}
