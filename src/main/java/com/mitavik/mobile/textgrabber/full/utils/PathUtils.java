/*
 * Builds paths under external storage for the app's photo and file folders and creates those
 * folders on demand. Each create method resolves its path and goes through createDirectory, which
 * throws IOException only when the folder is missing and cannot be made. The temp photos folder
 * and the files folder also get an empty .nomedia file.
 */
package com.mitavik.mobile.textgrabber.full.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class PathUtils
{
    public static String getTempPhotosPath()
    {
        return getExternalDir("/MITAVIK/TextGrabber/Photos/Temp/");
    }

    public static void createTempPhotosDir() throws IOException
    {
        createNoMediaDir(getTempPhotosPath());
    }

    public static String getFilesPath()
    {
        return getExternalDir("/MITAVIK/TextGrabber/TextGrabberFiles/");
    }

    public static void createFilesDir() throws IOException
    {
        String path = getFilesPath();
        createNoMediaDir(path);
        for (String directory: new String[] {"patterns/", "dictionaries/"})
        {
            // Failures making these subfolders are not checked; only the base folder can throw.
            File tempPath = new File(path + directory);
            tempPath.mkdirs();
        }
    }

    public static String getTempFilesPath()
    {
        return getExternalDir("/MITAVIK/TextGrabber/TextGrabberFiles/Temp/");
    }

    public static void createTempFilesDir() throws IOException
    {
        createDirectory(getTempFilesPath());
    }

    private static void createDirectory(String path) throws IOException
    {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs())
        {
            throw new IOException("create directory failed");
        }
    }

    private static void createNoMediaDir(String path) throws IOException
    {
        createDirectory(path);
        // createNewFile returns false with no error when the marker already exists, so repeat
        // calls do not fail.
        new File(path, ".nomedia").createNewFile();
    }

    private static String getExternalDir(String relativePath)
    {
        return Environment.getExternalStorageDirectory() + "/" + relativePath;
    }
}
