/*
 * Wraps a native crop routine, whose library loads once at class initialization.
 */
package com.mitavik.mobile.crop;

public class NativeCrop {
  static {
    System.loadLibrary("abbyycrop");
  }

  public native String crop(
    String imagePath, String outputITCFile, String signature);
}
