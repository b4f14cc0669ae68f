/*
 * Blurs along one axis using five samples. setInputSize converts the image size into a per-texel
 * step along the chosen axis. The vertex shader places samples 1.5 and 3.5 steps on either side of
 * each pixel, scaled by blurSize, and the fragment shader averages them. The direction must be set
 * before setInputSize, since only that call reads it.
 */
package com.solreno.filters;

import com.solreno.GPUImageSize;

/**
 * Blur filter sampling five texels along one direction (horizontal or vertical).
 */
public class BoxBlurFilter extends GPUImageFilter {
    /**
     * Example: with blurSize 1 and an 800-pixel-wide input on the horizontal axis, the step is
     * 0.00125, so the inner samples sit 0.001875 away and the outer samples 0.004375 away in
     * texture coordinates.
     */
    public static final String VERTEX_SHADER = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "\n" +
            "uniform highp float texelWidthOffset; \n" +
            "uniform highp float texelHeightOffset; \n" +
            "uniform highp float blurSize; \n" +
            "\n" +
            "varying highp vec2 centerTextureCoordinate;\n" +
            "varying highp vec2 oneStepLeftTextureCoordinate;\n" +
            "varying highp vec2 twoStepsLeftTextureCoordinate;\n" +
            "varying highp vec2 oneStepRightTextureCoordinate;\n" +
            "varying highp vec2 twoStepsRightTextureCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "gl_Position = position;\n" +
            "\n" +
            "highp vec2 firstOffset = vec2(1.5 * texelWidthOffset, 1.5 * texelHeightOffset) * blurSize;\n" +
            "highp vec2 secondOffset = vec2(3.5 * texelWidthOffset, 3.5 * texelHeightOffset) * blurSize;\n" +
            "\n" +
            "centerTextureCoordinate = inputTextureCoordinate.xy;\n" +
            "oneStepLeftTextureCoordinate = centerTextureCoordinate - firstOffset;\n" +
            "twoStepsLeftTextureCoordinate = centerTextureCoordinate - secondOffset;\n" +
            "oneStepRightTextureCoordinate = centerTextureCoordinate + firstOffset;\n" +
            "twoStepsRightTextureCoordinate = centerTextureCoordinate + secondOffset;\n" +
            "}\n";
    /**
     * Weights are 1/9 for the centre and 2/9 for each of the four outer samples; they sum to 1, so
     * overall brightness is unchanged.
     */
    public static final String FRAGMENT_SHADER = "" +
            "precision highp float;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "\n" +
            "varying highp vec2 centerTextureCoordinate;\n" +
            "varying highp vec2 oneStepLeftTextureCoordinate;\n" +
            "varying highp vec2 twoStepsLeftTextureCoordinate;\n" +
            "varying highp vec2 oneStepRightTextureCoordinate;\n" +
            "varying highp vec2 twoStepsRightTextureCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "highp vec4 fragmentColor = texture2D(inputImageTexture, centerTextureCoordinate) * 0.1111111111;\n" +
            "fragmentColor += texture2D(inputImageTexture, oneStepLeftTextureCoordinate) * 0.2222222222;\n" +
            "fragmentColor += texture2D(inputImageTexture, oneStepRightTextureCoordinate) * 0.2222222222;\n" +
            "fragmentColor += texture2D(inputImageTexture, twoStepsLeftTextureCoordinate) * 0.2222222222;\n" +
            "fragmentColor += texture2D(inputImageTexture, twoStepsRightTextureCoordinate) * 0.2222222222;\n" +
            "\n" +
            "gl_FragColor = fragmentColor;\n" +
            "}\n";

    /**
     * 0 blurs horizontally; any other value blurs vertically.
     */
    private int blurDirection = 0;

    public BoxBlurFilter() {
        // The default blur size of 1 keeps the samples at 1.5 and 3.5 texels.
        this(1);
    }

    public BoxBlurFilter(float blurSize) {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        setBlurSize(blurSize);
    }

    @Override
    public void setInputSize(GPUImageSize newSize) {
        float widthStep = 1.0f / newSize.width;
        float heightStep = 1.0f / newSize.height;
        // Only one offset is non-zero, so the samples lie on a single row or a single column.
        if (blurDirection == 0) {
            setFloat(widthStep, "texelWidthOffset");
            setFloat(0.0f, "texelHeightOffset");
        } else {
            setFloat(0.0f, "texelWidthOffset");
            setFloat(heightStep, "texelHeightOffset");
        }
    }

    /**
     * Scales all four sample distances by the same factor; the weights stay fixed.
     */
    public void setBlurSize(float blurSize) {
        setFloat(blurSize, "blurSize");
    }

    /**
     * Only stored; it has no effect on the shader until setInputSize runs again.
     */
    public void setDirection(int blurDirection) {
        this.blurDirection = blurDirection;
    }
}
