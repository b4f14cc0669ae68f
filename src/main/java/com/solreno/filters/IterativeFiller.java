/*
 * Fills pixels whose alpha is below 0.25 with a weighted mean of the red channel of nearby samples
 * that have high alpha, and writes alpha 1.0 so that a later pass can use a filled pixel as a
 * source. The vertex shader finds the neighbour texture coordinates from the texel offsets that
 * setInputSize uploads, and passes them to the fragment shader in a varying array. The constructor
 * chooses the four-neighbour pair or the nine-sample pair. setInputSize must receive the input
 * texture size before drawing, so that each offset spans exactly one texel.
 */
package com.solreno.filters;

import com.solreno.GPUImageSize;

/**
 * Fills low-alpha pixels with the mean red value of their opaque neighbours.
 * The smooth variant samples a 3x3 neighbourhood instead of the four direct neighbours.
 */
public class IterativeFiller extends GPUImageFilter {

	/**
	 * Only pixels with alpha < 0.25 change, and a neighbour counts only when its alpha is > 0.75.
	 * The norm > 0.5 test means at least one neighbour counted, which also avoids dividing by
	 * zero. Example: own red 0.2 and two valid neighbours with red 0.6 and 0.8 give a mean of 0.7,
	 * so T = 0.05*0.2 + 0.95*0.7 = 0.675. Green and blue are kept.
	 */
	public static final String FRAGMENT_SHADER = "precision highp float;\n" +
			"\n" +
			"uniform sampler2D inputImageTexture;\n" +
			"varying vec2 textureCoordinate;\n" +
			"\n" +
			"const lowp int NumberOfConnectingSamples = 4;\n" +
			"\n" +
			"varying highp vec2 pointCoordinates[NumberOfConnectingSamples];\n" +
			"\n" +
			"void main()\n" +
			"{\n" +
			"    lowp vec4 fragmentColor = texture2D( inputImageTexture, textureCoordinate );\n" +
			"\n" +
			"    if( fragmentColor.a < 0.25 ) {\n" +
			"        highp float norm = 0.0;\n" +
			"        highp float T = 0.0;\n" +
			"\n" +
			"        for( lowp int i = 0; i < NumberOfConnectingSamples; i++ ) {\n" +
			"            lowp vec4 mask = texture2D( inputImageTexture, pointCoordinates[i] );\n" +
			"            if( mask.a > 0.75 ) {\n" +
			"                T = T + mask.r;\n" +
			"                norm = norm + 1.0;\n" +
			"            }\n" +
			"        }\n" +
			"\n" +
			"        if( norm > 0.5 ) {\n" +
			"            T = 0.05 * fragmentColor.r + 0.95 * ( T / norm );\n" +
			"            fragmentColor = vec4( vec3( T, fragmentColor.g, fragmentColor.b ), 1.0 );\n" +
			"        }\n" +
			"    }\n" +
			"    gl_FragColor = fragmentColor;\n" +
			"}\n";
	/**
	 * Places the four samples one texel away along -y, -x, +x and +y. NumberOfConnectingSamples
	 * must equal the fragment shader's value so that the varying arrays match.
	 */
	public static final String VERTEX_SHADER = "attribute vec4 position;\n" +
			"attribute vec2 inputTextureCoordinate;\n" +
			"\n" +
			"uniform highp float texelWidthOffset;\n" +
			"uniform highp float texelHeightOffset;\n" +
			"\n" +
			"const lowp int NumberOfConnectingSamples = 4;\n" +
			"\n" +
			"varying highp vec2 pointCoordinates[NumberOfConnectingSamples];\n" +
			"varying vec2 textureCoordinate; \n" +
			"\n" +
			"void main()\n" +
			"{\n" +
			"    gl_Position = position;\n" +
			"    textureCoordinate = inputTextureCoordinate;\n" +
			"\n" +
			"    vec2 offsetHor = vec2( texelWidthOffset, 0.0 );\n" +
			"    vec2 offsetVer = vec2( 0.0, texelHeightOffset );\n" +
			"    pointCoordinates[0] = inputTextureCoordinate - offsetVer;\n" +
			"    pointCoordinates[1] = inputTextureCoordinate - offsetHor;\n" +
			"    pointCoordinates[2] = inputTextureCoordinate + offsetHor;\n" +
			"    pointCoordinates[3] = inputTextureCoordinate + offsetVer;\n" +
			"}";

	/**
	 * Covers the full 3x3 block, with the centre itself at index 4. offsetDiag2 supplies the
	 * anti-diagonal corners.
	 */
	public static final String SMOOTH_VERTEX_SHADER = "attribute vec4 position;\n" +
			"attribute vec2 inputTextureCoordinate;\n" +
			"\n" +
			"uniform highp float texelWidthOffset;\n" +
			"uniform highp float texelHeightOffset;\n" +
			"\n" +
			"const lowp int NumberOfConnectingSamples = 9;\n" +
			"\n" +
			"varying highp vec2 pointCoordinates[NumberOfConnectingSamples];\n" +
			"varying vec2 textureCoordinate;\n" +
			"\n" +
			"void main()\n" +
			"{\n" +
			"    gl_Position = position;\n" +
			"    textureCoordinate = inputTextureCoordinate;\n" +
			"\n" +
			"    vec2 offsetHor = vec2( texelWidthOffset, 0.0 );\n" +
			"    vec2 offsetVer = vec2( 0.0, texelHeightOffset );\n" +
			"    vec2 offsetDiag = vec2( texelWidthOffset, texelHeightOffset );\n" +
			"    vec2 offsetDiag2 = vec2( -texelWidthOffset, texelHeightOffset );\n" +
			"\n" +
			"    pointCoordinates[0] = inputTextureCoordinate - offsetDiag;\n" +
			"    pointCoordinates[1] = inputTextureCoordinate - offsetVer;\n" +
			"    pointCoordinates[2] = inputTextureCoordinate - offsetDiag2;\n" +
			"    pointCoordinates[3] = inputTextureCoordinate - offsetHor;\n" +
			"    pointCoordinates[4] = inputTextureCoordinate;\n" +
			"    pointCoordinates[5] = inputTextureCoordinate + offsetHor;\n" +
			"    pointCoordinates[6] = inputTextureCoordinate + offsetDiag2;\n" +
			"    pointCoordinates[7] = inputTextureCoordinate + offsetVer;\n" +
			"    pointCoordinates[8] = inputTextureCoordinate + offsetDiag;\n" +
			"}";

	/**
	 * Unlike the basic shader, this one also rewrites opaque pixels (alpha > 0.95), setting their
	 * red to the plain mean of opaque samples in the 3x3 block, centre included. Pixels with alpha
	 * from 0.25 to 0.95 pass through unchanged. Example: an opaque centre with red 0.9 and eight
	 * opaque neighbours with red 0.0 becomes 0.9/9 = 0.1.
	 */
	public static final String SMOOTH_FRAGMENT_SHADER = "precision highp float;\n" +
			"\n" +
			"uniform sampler2D inputImageTexture;\n" +
			"varying vec2 textureCoordinate;\n" +
			"\n" +
			"const lowp int NumberOfConnectingSamples = 9;\n" +
			"\n" +
			"varying highp vec2 pointCoordinates[NumberOfConnectingSamples];\n" +
			"\n" +
			"void main()\n" +
			"{\n" +
			"    lowp vec4 fragmentColor = texture2D( inputImageTexture, textureCoordinate );\n" +
			"\n" +
			"    if( fragmentColor.a > 0.95 || fragmentColor.a < 0.25 ) {\n" +
			"        highp float norm = 0.0;\n" +
			"        highp float T = 0.0;\n" +
			"\n" +
			"        for( lowp int i = 0; i < NumberOfConnectingSamples; i++ ) {\n" +
			"            lowp vec4 mask = texture2D( inputImageTexture, pointCoordinates[i] );\n" +
			"            if( mask.a > 0.95 ) {\n" +
			"                T = T + mask.r;\n" +
			"                norm = norm + 1.0;\n" +
			"            }\n" +
			"        }\n" +
			"\n" +
			"        if( norm > 0.5 ) {\n" +
			"            T = T / norm;\n" +
			"            fragmentColor = vec4( vec3( T, fragmentColor.g, fragmentColor.b ), 1.0 );\n" +
			"        }\n" +
			"    }\n" +
			"gl_FragColor = fragmentColor;\n" +
			"}" ;


	/**
	 * One flag selects both shaders together, so the vertex and fragment sides always agree on a
	 * sample count of 4 or 9.
	 */
	public IterativeFiller(boolean smooth) {
		super(
				smooth ? SMOOTH_VERTEX_SHADER : VERTEX_SHADER,
				smooth ? SMOOTH_FRAGMENT_SHADER : FRAGMENT_SHADER
		);
	}

	@Override
	public void setInputSize(GPUImageSize size) {
		// One texel in normalized texture coordinates. For example, a width of 512 gives 1/512 ≈
		// 0.00195. A zero dimension gives float infinity rather than an exception.
		float widthOffset = 1f/size.width;
		float heightOffset = 1f/size.height;

		// These names must match the uniforms declared in both vertex shaders.
		setFloat(widthOffset, "texelWidthOffset");
		setFloat(heightOffset, "texelHeightOffset");
	}
}
