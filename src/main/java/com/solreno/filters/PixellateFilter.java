/*
 * Pixellates an image by snapping each texture coordinate down to the corner of its block and
 * sampling there, so every fragment in a block gets one colour. Block width in texture space is
 * fractionalWidthOfPixel, and the shader divides that width by aspectRatio to get block height.
 * Call setInputSize before setFractionalWidthOfAPixel so that the minimum clamp uses the real
 * width.
 */
package com.solreno.filters;

import com.solreno.GPUImageSize;

public class PixellateFilter extends GPUImageFilter {

    /**
     * Example: width 0.1 and aspectRatio 0.5 give a divisor of (0.1, 0.2). Coordinate (0.37, 0.45)
     * leaves mod (0.07, 0.05), so it samples at (0.3, 0.4).
     */
    public static final String FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            " \n" +
            " uniform sampler2D inputImageTexture;\n" +
            " \n" +
            " uniform highp float fractionalWidthOfPixel;\n" +
            " uniform highp float aspectRatio;\n" +
            "\n" +
            " void main()\n" +
            " {\n" +
            "     highp vec2 sampleDivisor = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);\n" +
            "     \n" +
            "     highp vec2 samplePos = textureCoordinate - mod(textureCoordinate, sampleDivisor);\n" +
            "     gl_FragColor = texture2D(inputImageTexture, samplePos );\n" +
            " }";
    /**
     * A copy of the last input size, read by the clamp. It stays null until setInputSize runs.
     */
    private GPUImageSize mInputTextureGPUImageSize;

    public PixellateFilter() {
        super("" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", FRAGMENT_SHADER);
    }

    @Override
    public void setInputSize(GPUImageSize size) {
        mInputTextureGPUImageSize = new GPUImageSize(size);
        setAspectRatio(mInputTextureGPUImageSize.height/mInputTextureGPUImageSize.width);
    }

    public void setFractionalWidthOfAPixel(float fractionalWidth) {
        // The block is never narrower than one texel. With no known width, the floor falls back to
        // 1/2048. Example: width 640 gives a floor of 0.0015625, so a request of 0.001 is raised
        // to it.
        float minimum = (mInputTextureGPUImageSize == null || mInputTextureGPUImageSize.width == 0) ? 1.0f / 2048 : 1.f / mInputTextureGPUImageSize.width;
        if (fractionalWidth < minimum) fractionalWidth = minimum;
        setFloat(fractionalWidth, "fractionalWidthOfPixel");
    }

    public void setAspectRatio(float aspectRatio) {
        setFloat(aspectRatio, "aspectRatio");
    }

}
