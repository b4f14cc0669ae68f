/*
 * Builds paths under the external storage root for temporary photos and app files, and creates
 * those directories when asked. getExternalDir joins the root, a slash and a sub-path, and each
 * create method gets its path from the matching getter. The photos temp directory and the files
 * directory also get an empty .nomedia file; the files temp directory does not.
 */
package com.mitavik.mobile.textgrabber.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Contains utility functions for obtaining some predefined storage locations.
 */
public class PathUtils {

  public static String getTempPhotosPath() {
    return getExternalDir("/MITAVIK/TextGrabber/Photos/Temp/");
  }

  public static void createTempPhotosDir() throws IOException {
    createNoMediaDir(PathUtils.getTempPhotosPath());
  }

  public static String getFilesPath() {
    return getExternalDir("/MITAVIK/TextGrabber/TextGrabberFiles/");
  }

  public static void createFilesDir() throws IOException {
    String path = getFilesPath();
    createNoMediaDir(path);

    String[] subDirectories = new String[] {
        "patterns/", "dictionaries/"
    };

    // The subdirectories use mkdirs without checking its result, so only creating the base
    // directory or its marker file can raise IOException.
    for (String directory : subDirectories) {
      File tempPath = new File(path + directory);
      tempPath.mkdirs();
    }
  }

  public static String getTempFilesPath() {
    return getExternalDir("/MITAVIK/TextGrabber/TextGrabberFiles/Temp/");
  }

  public static void createTempFilesDir() throws IOException {
    createDirectory(PathUtils.getTempFilesPath());
  }

  private static void createDirectory(String directoryPath) throws IOException {
    File dir = new File(directoryPath);
    // An existing directory passes; only a missing one that mkdirs cannot create throws.
    if (!dir.exists() && !dir.mkdirs()) {
      throw new IOException("create directory failed");
    }
  }

  private static void createNoMediaDir(String directoryPath) throws IOException {
    createDirectory(directoryPath);
    // createNewFile leaves an existing marker in place and returns false, and that result is
    // ignored.
    new File(directoryPath, ".nomedia").createNewFile();
  }

  private static String getExternalDir(String subDirectoryPath) {
    return Environment.getExternalStorageDirectory() + "/" + subDirectoryPath;
  }

}
