// Plain stand-in for GPUImage's GL helper, which is not rebuilt: with no GL context to ask, it
// reports 2048, the texture size that ImageUtils also assumes.
package com.solreno;

public class OpenGlUtils {
    public static int getMaximumTextureSize() {
        return 2048;
    }
}
