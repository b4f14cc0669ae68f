/*
 * Runs a GPUImageFilter over a Bitmap off-screen and returns a filtered copy. The caller sets a
 * filter and an image, then calls getBitmapWithFilterApplied. A bitmap smaller than the maximum
 * texture size on both sides is rendered in one pass through a GPUImageRenderer attached to a
 * PixelBuffer. A larger one is cut into padded tiles, each rendered through one shared renderer
 * and painted onto a full-size result. Tile size starts at the maximum texture size and is halved
 * after each OutOfMemoryError, and the reduced size is kept for later calls on the same instance.
 */
package com.solreno;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.util.Log;

import com.solreno.filters.GPUImageFilter;

public class GPUImage {

    public final static String TAG = "GPUImage";
    /**
     * Queried once when the class loads; it decides whether a bitmap is rendered whole or in
     * tiles, and it is the starting tile size.
     */
    public final static int MAX_TEXTURE_SIZE = OpenGlUtils.getMaximumTextureSize();
    /**
     * Once a memory failure happens while the tile size is already below this value, tiling gives
     * up with an OutOfMemoryError.
     */
    private final static int MIN_TILE_RESTRICTION = 512;
    public enum ScaleType {
        CENTER_INSIDE, CENTER_CROP, FIT, NONE
    }

    private ScaleType mScaleType = ScaleType.CENTER_CROP;
    /**
     * Set by processByTiles and used by every filterTile call in that pass, so filterTile must run
     * only after it is set.
     */
    private GPUImageRenderer mRenderer;
    private GPUImageFilter mFilter;
    private Bitmap mCurrentBitmap;
    /**
     * Upper bound on a tile's core width and height; it is halved after each OutOfMemoryError and
     * never restored, so the smaller size carries over to later calls.
     */
    private int mTileRestriction = MAX_TEXTURE_SIZE;

    public GPUImage(final Context context) {
        if (!supportsOpenGLES2(context)) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }
    }

    private boolean supportsOpenGLES2(final Context context) {
        final ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor version in the
        // lower 16, so 0x20000 means version 2.0 or higher.
        return configurationInfo.reqGlEsVersion >= 0x20000;
    }


    public void setFilter(final GPUImageFilter filter) {
        mFilter = filter;
    }

    public void setImage(final Bitmap bitmap) {
        mCurrentBitmap = bitmap;
    }

    /**
     * Gets the image with all filters applied.
     *
     * @return The current filtered image.
     */
    public Bitmap getBitmapWithFilterApplied() {
        // Needs setImage and setFilter to have been called first, because both the bitmap and the
        // filter are dereferenced.
        return getBitmapWithFilterApplied(mCurrentBitmap);
    }

    /**
     * Gets the given bitmap with all filters applied.
     *
     * This can be used if you want to create your own thread
     * for saving the bitmap.
     *
     * @param bitmap new image
     * @return bitmap with filters applied
     */
    public Bitmap getBitmapWithFilterApplied(final Bitmap bitmap) {
        // The whole-bitmap pass runs only when both sides are strictly below the texture limit; a
        // side equal to the limit takes the tiled path.
        if (bitmap.getWidth() < MAX_TEXTURE_SIZE && bitmap.getHeight() < MAX_TEXTURE_SIZE) {
            final GPUImageRenderer renderer = new GPUImageRenderer(mFilter);
            final PixelBuffer buffer;
            // A filter with its own output size gets a buffer of that size and FIT scaling,
            // instead of a buffer matching the input.
            if (mFilter.isOverrideOutputSize()) {
                buffer = new PixelBuffer(mFilter.getOutputWidth(), mFilter.getOutputHeight());
                renderer.setScaleType(ScaleType.FIT);
            } else {
                buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
            }
            buffer.setRenderer(renderer);
            renderer.setImageBitmap(bitmap, false);
            Bitmap result = buffer.getBitmap();
            // The filter, the renderer's image and the buffer are released before returning, so
            // these resources do not outlive one call.
            mFilter.destroy();
            renderer.deleteImage();
            buffer.destroy();
            return result;
        } else {
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                                                Bitmap.Config.ARGB_8888);
            boolean tilesProcessed = false;
            do {
                try {
                    processByTiles(bitmap, result);
                    tilesProcessed = true;
                } catch (OutOfMemoryError oom) {
                    // Example: starting at 4096, failures give 2048, 1024, 512 and then 256; a
                    // further failure at 256 is below 512 and is rethrown.
                    if (mTileRestriction < MIN_TILE_RESTRICTION) {
                        throw new OutOfMemoryError("Can not process large image due to memory lack");
                    } else {
                        mTileRestriction /= 2;
                        Log.w(TAG, "Warning: low memory. Tile restriction scaled to " + mTileRestriction);
                    }
                }
            } while (!tilesProcessed);
            
            return result;
        }
    }

    private void processByTiles(@NonNull Bitmap bitmap, @NonNull Bitmap resultBitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Canvas resultCanvas = new Canvas(resultBitmap);
        mRenderer = new GPUImageRenderer(mFilter);
        // Example: width 5000 with a 2048 limit gives 5000/2048+1 = 3 columns of 1666 pixels, and
        // the right column takes the remainder, 5000-2*1666 = 1668.
        int xTiles = bitmapWidth / mTileRestriction + 1;
        int yTiles = bitmapHeight / mTileRestriction + 1;
        int defaultTileWidth = bitmapWidth / xTiles;
        int defaultTileHeight = bitmapHeight / yTiles;
        int rightTileWidth = bitmapWidth - (xTiles - 1) * defaultTileWidth;
        int bottomTileHeight = bitmapHeight - (yTiles - 1) * defaultTileHeight;
        Point drawPosition = new Point();
        for (int yIter = 0; yIter < yTiles; ++yIter) {
            for (int xIter = 0; xIter < xTiles; ++xIter) {
                boolean isLeftTile = xIter == 0;
                boolean isRightTile = xIter == xTiles - 1;
                boolean isTopTile = yIter == 0;
                boolean isBottomTile = yIter == yTiles - 1;
                //hOverlay and vOverlay add 100px of padding on each side that has a neighbouring tile,
                //so the filter near tile borders samples real image pixels; edges of the bitmap get no padding
                int hOverlay = isLeftTile ? 0 : 100;
                hOverlay += isRightTile ? 0 : 100;
                int vOverlay = isTopTile ? 0 : 100;
                vOverlay += isBottomTile ? 0 : 100;
                int tileWidth = isRightTile ? rightTileWidth + hOverlay : defaultTileWidth + hOverlay;
                int tileHeight = isBottomTile ? bottomTileHeight + vOverlay : defaultTileHeight + vOverlay;
                int[] tilePixels = new int[tileWidth * tileHeight];
                // A tile with a left neighbour starts 100 pixels early, so its padding is read
                // from the source; in the 5000 example the middle tile reads x 1566 to 3432, which
                // is 1866 wide.
                drawPosition.x = isLeftTile ? 0 : defaultTileWidth * xIter - 100;
                drawPosition.y = isTopTile ? 0 : defaultTileHeight * yIter - 100;
                bitmap.getPixels(tilePixels, 0, tileWidth, drawPosition.x, drawPosition.y, tileWidth, tileHeight);
                Log.d(TAG, String.format("tile[%1$s][%2$s]", yIter, xIter));
                Bitmap tileBitmap = Bitmap.createBitmap(tilePixels, tileWidth, tileHeight, Bitmap.Config.ARGB_8888);
                tileBitmap = filterTile(tileBitmap);
                // Each tile is drawn whole, padding included, so a later tile overwrites the strip
                // it shares with tiles drawn before it.
                resultCanvas.drawBitmap(tileBitmap, drawPosition.x, drawPosition.y, null);
                tileBitmap.recycle();
            }
        }
        // The filter is destroyed once after all tiles rather than per tile, because every tile
        // goes through the same renderer and filter.
        mFilter.destroy();
    }

    private Bitmap filterTile(@NonNull Bitmap tileBitmap) {
        final PixelBuffer buffer = new PixelBuffer(tileBitmap.getWidth(), tileBitmap.getHeight());
        Bitmap result;
        try {
            buffer.setRenderer(mRenderer);
            mRenderer.setImageBitmap(tileBitmap, true);
            result = buffer.getBitmap();
        } finally {
            mRenderer.deleteImage();
            buffer.destroy();
        }
        return result;
    }

}
