/*
 * Holds a direct NV21 frame buffer with its size and rotation, rejecting bad input at
 * construction.
 */
package com.mitavik.mobile.ocr4;

import java.nio.ByteBuffer;

public class NV21Image {
   public int width;
   public int height;
   public ByteBuffer buffer;
   public int orientation;

   public NV21Image(ByteBuffer data, int width, int height, int rotation) throws ImageLoadingFailedException {
      // Checks run in order: direct buffer, then non-negative sizes (zero passes), then rotation a
      // multiple of 90, so -90 and 270 pass but 45 throws.
      if (!data.isDirect()) {
         throw new ImageLoadingFailedException("Incorrect input data for NV21Image: _buffer.isDirect()");
      } else if (width >= 0 && height >= 0) {
         if (rotation % 90 == 0) {
            this.buffer = data;
            this.width = width;
            this.height = height;
            this.orientation = rotation;
         } else {
            throw new ImageLoadingFailedException("Incorrect input data for NV21Image: _orientation % 90 == 0");
         }
      } else {
         throw new ImageLoadingFailedException("Incorrect input data for NV21Image: _width >= 0 &&  _height >= 0");
      }
   }
}
