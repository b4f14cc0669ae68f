/*
 * Reduces each 2x2 group of input texels to one value, with the mean in red, the minimum in green,
 * the maximum in blue, and alpha 1.0. Each statistic is read from the matching channel of its
 * input, so feeding output back in combines means of means, minima of minima and maxima of maxima
 * over ever larger blocks. The vertex shader sets four sample points: the coordinate itself and
 * one texel right, down and diagonal. setInputSize sizes that texel from the input dimensions.
 */
package com.solreno.filters;

import com.solreno.GPUImageSize;

public class PyramidDownSampler extends GPUImageFilter {
	/**
	 * Example: reds 0.2, 0.4, 0.6, 0.8 average to 0.5. Greens 0.1, 0.3, 0.2, 0.5 give a minimum of
	 * 0.1. Blues 0.7, 0.9, 0.4, 0.6 give a maximum of 0.9.
	 */
	public static final String FRAGMENT_SHADER = "" +
			"precision highp float;\n" +
			" \n" +
			" uniform sampler2D inputImageTexture;\n" +
			" \n" +
			" varying vec2 ptUL;\n" +
			" varying vec2 ptUR;\n" +
			" varying vec2 ptBL;\n" +
			" varying vec2 ptBR;\n" +
			" \n" +
			" void main()\n" +
			" {\n" +
			"     lowp float meanUL = texture2D( inputImageTexture, ptUL ).r;\n" +
			"     lowp float meanUR = texture2D( inputImageTexture, ptUR ).r;\n" +
			"     lowp float meanBL = texture2D( inputImageTexture, ptBL ).r;\n" +
			"     lowp float meanBR = texture2D( inputImageTexture, ptBR ).r;\n" +
			"\n" +
			"     lowp float mean = (meanUL + meanUR + meanBL + meanBR) * 0.25;\n" +
			"\n" +
			"     lowp float minUL = texture2D( inputImageTexture, ptUL ).g;\n" +
			"     lowp float minUR = texture2D( inputImageTexture, ptUR ).g;\n" +
			"     lowp float minBL = texture2D( inputImageTexture, ptBL ).g;\n" +
			"     lowp float minBR = texture2D( inputImageTexture, ptBR ).g;\n" +
			"\n" +
			"     lowp float minVal = min( min( minUL, minUR ), min( minBL, minBR ) );\n" +
			"\n" +
			"     lowp float maxUL = texture2D( inputImageTexture, ptUL ).b;\n" +
			"     lowp float maxUR = texture2D( inputImageTexture, ptUR ).b;\n" +
			"     lowp float maxBL = texture2D( inputImageTexture, ptBL ).b;\n" +
			"     lowp float maxBR = texture2D( inputImageTexture, ptBR ).b;\n" +
			"     \n" +
			"     lowp float maxVal = max( max( maxUL, maxUR ), max( maxBL, maxBR ) );\n" +
			"\n" +
			"     lowp vec4 fragmentColor = vec4( vec3( mean, minVal, maxVal ), 1.0 );\n" +
			"     gl_FragColor = fragmentColor;\n" +
			" }";
	/**
	 * The raw coordinate is not passed on separately; ptUL carries it, and the other three points
	 * are offset from it in the +x and +y directions.
	 */
	public static final String VERTEX_SHADER = "" +
			"attribute vec4 position;\n" +
			" attribute vec2 inputTextureCoordinate;\n" +
			" \n" +
			" uniform float texelWidthOffset;\n" +
			" uniform float texelHeightOffset;\n" +
			" \n" +
			" varying vec2 ptUL;\n" +
			" varying vec2 ptUR;\n" +
			" varying vec2 ptBL;\n" +
			" varying vec2 ptBR;\n" +
			"\n" +
			" void main()\n" +
			" {\n" +
			"     gl_Position = position;\n" +
			"     \n" +
			"     vec2 offsetHor = vec2( texelWidthOffset, 0.0 );\n" +
			"     vec2 offsetVer = vec2( 0.0, texelHeightOffset );\n" +
			"     vec2 offsetDiag = vec2( texelWidthOffset, texelHeightOffset );\n" +
			"     \n" +
			"     ptUL = inputTextureCoordinate;\n" +
			"     ptUR = inputTextureCoordinate + offsetHor;\n" +
			"     ptBL = inputTextureCoordinate + offsetVer;\n" +
			"     ptBR = inputTextureCoordinate + offsetDiag;\n" +
			" }";
	public PyramidDownSampler() {
		super(
				VERTEX_SHADER,
				FRAGMENT_SHADER
		);
	}

	@Override
	public void setInputSize(GPUImageSize size) {
		// These are computed from the input size so that the four samples land on adjacent input
		// texels. For example, a 256x128 input gives offsets of 1/256 and 1/128.
		float widthOffset = 1f / size.width;
		float heightOffset = 1f / size.height;
		setFloat(widthOffset, "texelWidthOffset");
		setFloat(heightOffset, "texelHeightOffset");
	}
}
