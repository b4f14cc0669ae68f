/*
 * Warps the region bounded by four corner points of the input image onto an upright rectangular
 * output. setCropParams stores the corners, derives an output size from an estimated aspect ratio
 * and the quad's extent, then builds a projective matrix that the fragment shader uses to map each
 * output texture coordinate back into the input, plus an orthographic matrix for the vertex
 * shader. The corner fields are shared state read by the size, aspect and transform calculations,
 * and setCropParams sets them before any of those run. Corners are GPUImageSize values whose width
 * holds x and height holds y, in input pixels.
 */
package com.solreno.filters;

import android.opengl.Matrix;
import android.util.Log;

import com.solreno.GPUImageSize;

/**
 * Transforms the quadrilateral given by four corner points of the input image into a rectangle.
 */

public class TransformFilter extends GPUImageFilter {
    /**
     * Corner points in input pixel coordinates, x in width and y in height; they are assigned only
     * in setCropParams.
     */
    private GPUImageSize topLeftPoint;
    private GPUImageSize topRightPoint;
    private GPUImageSize bottomLeftPoint;
    private GPUImageSize bottomRightPoint;

    public static final String TAG = "TransformFilter";

    /**
     * Multiplies the position as a row vector by orthographicMatrix and passes the texture
     * coordinate through unchanged.
     */
    private static final String VERTEX_SHADER =
            "attribute vec4 position;\n"+
                    " attribute vec4 inputTextureCoordinate;\n"+
                    " uniform mat4 orthographicMatrix;\n"+
                    " varying vec2 textureCoordinate;\n"+
                    "\n"+
                    " void main()\n"+
                    " {\n"+
                    "\t gl_Position = vec4(position.xyz, 1.0) * orthographicMatrix;\n"+
                    "\t textureCoordinate = inputTextureCoordinate.xy;\n"+
                    " }";

    /**
     * Treats the output texture coordinate as homogeneous (u, v, 1), maps it through
     * textureMapMatrix and divides by z, giving the input coordinate to sample.
     */
    private static final  String FRAGMENT_SHADER =
            "varying highp vec2 textureCoordinate;\n" +
                    " uniform sampler2D inputImageTexture;\n" +
                    " uniform highp mat4 textureMapMatrix;\n" +
                    "\n" +
                    " void main()\n" +
                    " {\n" +
                    "\t highp vec3 txtCoord = (textureMapMatrix * vec4(textureCoordinate.xy, 1., 1.)).xyz;\n" +
                    "\t highp vec2 tc = vec2(txtCoord.x / txtCoord.z, txtCoord.y / txtCoord.z);\n" +
                    "\t gl_FragColor = texture2D(inputImageTexture, tc);\n" +
                    "\n" +
                    " }";
        public TransformFilter(){
            super(VERTEX_SHADER, FRAGMENT_SHADER);
        }


    public void setCropParams(GPUImageSize inputSize,final GPUImageSize topLeftPoint, final GPUImageSize topRightPoint, final GPUImageSize bottomLeftPoint, final GPUImageSize bottomRightPoint){
        this.topLeftPoint = topLeftPoint;
        this.topRightPoint= topRightPoint;
        this.bottomLeftPoint = bottomLeftPoint;
        this.bottomRightPoint = bottomRightPoint;
        mIsOverrideOutputSize = true;
        // The size must exist before calculateTransform3D, which divides by the output width and
        // height, and before setupFilterForSize uses it.
        GPUImageSize outputSize = calculateOutputImageSize(inputSize);
        mOutputWidth = (int)outputSize.width;
        mOutputHeight = (int)outputSize.height;
        Log.d("TransformFilter","Transform output size: " +outputSize);
        calculateTransform3D(inputSize,outputSize);
        setupFilterForSize(outputSize);

    }

    private GPUImageSize calculateOutputImageSize(GPUImageSize inputSize){
        double a = calculateAspectRatio(inputSize,topLeftPoint, topRightPoint, bottomLeftPoint, bottomRightPoint);
        double width2 = Math.abs((bottomRightPoint.width+topRightPoint.width)/2f - (bottomLeftPoint.width+topLeftPoint.width)/2f);
        double height2 = Math.abs((bottomRightPoint.height+bottomLeftPoint.height)/2f - (topRightPoint.height+topLeftPoint.height)/2f);
        // b is chosen so that b times a*b equals width2*height2, keeping the quad's mean area at
        // aspect a. Example: width2 200, height2 100, a 0.5 gives b = sqrt(40000) = 200 and height
        // 100. Both sides are then capped at the input size.
        double b = Math.sqrt(width2*height2/a);
        float width = Math.min(inputSize.width,Math.round(b));
        float height = Math.min(inputSize.height,Math.round(a*b));
        return new GPUImageSize(width,height);
    }

    // Solves the projective mapping from the output rectangle onto the four corner points.
    private void calculateTransform3D(GPUImageSize inputSize, GPUImageSize outputSize) {
        // Index 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right; u runs from corner 0
        // toward 1 and v from 0 toward 2.
        double inX0 = topLeftPoint.width;
        double inY0 = topLeftPoint.height;
        double inX1 = topRightPoint.width;
        double inY1 = topRightPoint.height;
        double inX2 = bottomLeftPoint.width;
        double inY2 = bottomLeftPoint.height;
        double inX3 = bottomRightPoint.width;
        double inY3 = bottomRightPoint.height;

        float localMatrix[][] = new float[3][3];
        double dy32 = inY3 - inY2;
        double dx31 = inX3 - inX1;
        double dy31 = inY3 - inY1;
        double det = dy32 * dx31 - (inX3 - inX2) * dy31;
        // sy and the x sum on the next line are zero for a parallelogram, which makes g and h zero
        // and the mapping affine; zero denominators become 0.01.
        double sy = inY1 - inY0 + inY2 - inY3;
        double h = (dx31 * sy - (inX1 - inX0 + inX2 - inX3) * dy31) / (det == 0 ? 0.01 : det);
        double g = (sy - dy32 * h) / (dy31 == 0 ? 0.01 : dy31);

        // Maps output pixels (x, y, 1) to homogeneous input pixels: column 2 puts (0, 0) on the
        // top-left corner, row 2 holds the perspective terms, and dividing by the output size
        // adapts the unit-square mapping to pixels. At (W, 0) it yields ((g+1)inX1, (g+1)inY1,
        // g+1), which divides to the top-right corner.
        localMatrix[2][2] = 1f;
        localMatrix[0][2] = (float) inX0;
        localMatrix[1][2] = (float) inY0;
        localMatrix[2][0] = (float) g / outputSize.width;
        localMatrix[2][1] = (float) h / outputSize.height;
        localMatrix[0][0] = (float) (localMatrix[2][0] * inX1 * outputSize.width - inX0 + inX1) / outputSize.width;
        localMatrix[1][0] = (float) (localMatrix[2][0] * inY1 * outputSize.width - inY0 + inY1) / outputSize.width;
        localMatrix[0][1] = (float) (localMatrix[2][1] * inX2 * outputSize.height - inX0 + inX2) / outputSize.height;
        localMatrix[1][1] = (float) (localMatrix[2][1] * inY2 * outputSize.height - inY0 + inY2) / outputSize.height;

        float matrixMul[][] = new  float[3][3] ;
        float matrixIn[][] = new  float[3][3] ;
        float widthScaleMtx[][] = new  float[3][3] ;

        // The result is inputScale * localMatrix * outputScale: a normalized output coordinate is
        // scaled to output pixels, mapped to input pixels, then normalized by the input size.
        scaleMatrix(widthScaleMtx,outputSize.width,outputSize.height);
        scaleMatrix(matrixIn,1f/inputSize.width, 1f / inputSize.height);
        mulMatrix2(matrixMul,matrixIn,localMatrix);
        mulMatrix(matrixMul,widthScaleMtx);
        // Transposed into column-major order for the GLSL mat4; the fourth column is (0, 0, 0, 1),
        // so the shader's trailing 1 only reaches w and xyz equals the 3x3 product with (u, v, 1).
        float[] textureMapMatrix =new float[]{
                matrixMul[0][0], matrixMul[1][0], matrixMul[2][0], 0,
                matrixMul[0][1], matrixMul[1][1], matrixMul[2][1], 0,
                matrixMul[0][2], matrixMul[1][2], matrixMul[2][2], 0,
                0, 0, 0, 1
        };
        setUniformMatrix4f(textureMapMatrix,"textureMapMatrix");

    }

    /**
     * Fills a square matrix of size mtx.length with the identity.
     */
    private void identityMatrix(float[][] mtx) {
        int n = mtx.length;
        for(int i=0;i<n;i++)
            for ( int j=0;j<n;j++)
                mtx[i][j] = i==j ? 1f : 0f;
    }

    private void scaleMatrix(float[][] mtx,float scaleX,float scaleY) {
        identityMatrix(mtx);
        mtx[0][0]=scaleX;
        mtx[1][1]=scaleY;
    }

    /**
     * Replaces mtx with mtx * mtx2; the sums go through res because mtx is still being read while
     * the product is formed.
     */
    private void mulMatrix(float[][] mtx,float[][] mtx2){
        int n = mtx.length;
        float[][] res =  new  float[n][n] ;
        for(int i=0;i<n;i++){
            for(int j=0;j<n;j++){
                res[i][j] = 0;
                for(int k = 0;k<n;k++)
                    res[i][j]+=mtx[i][k]*mtx2[k][j];
            }
        }

        for(int i=0;i<n;i++){
            for(int j=0;j<n;j++){
                mtx[i][j]=res[i][j];
            }
        }
    }

    /**
     * Writes mtx2 * mtx3 into mtx, so mtx must be a different array from both inputs, as its cells
     * are overwritten while products are summed.
     */
    private void mulMatrix2(float[][] mtx,float[][] mtx2,float[][] mtx3){
        int n = mtx.length;
        for(int i=0;i<n;i++){
            for(int j=0;j<n;j++){
                mtx[i][j] = 0;
                for(int k = 0;k<n;k++)
                    mtx[i][j]+=mtx2[i][k]*mtx3[k][j];
            }
        }
    }


    /**
     * The larger side spans -1 to 1 and the other is scaled in proportion: for 200x100, widthRatio
     * is 1 and heightRatio 0.5. The bounds are symmetric, so the matrix is diagonal and the
     * shader's row-vector order gives the same result.
     */
    public void setupFilterForSize(GPUImageSize sessionSize) {
        float maxSize = Math.max(sessionSize.width,sessionSize.height);
        float widthRatio = sessionSize.width/maxSize;
        float heightRatio = sessionSize.height/maxSize;
        float[] matrix = new float[16];
        Matrix.orthoM(matrix, 0, widthRatio * -1.0f, widthRatio * 1.0f, heightRatio * -1.0f, heightRatio * 1.0f, -1.0f, 1.0f);
        setUniformMatrix4f(matrix,"orthographicMatrix");
    }


    // Estimates the height/width ratio of the rectangle seen in perspective through the four corner points.
    private double calculateAspectRatio(GPUImageSize inputSize, GPUImageSize topLeftPoint, GPUImageSize topRightPoint, GPUImageSize bottomLeftPoint, GPUImageSize bottomRightPoint) {
        // Corners are re-expressed relative to the image centre before the estimate.
        double cx = inputSize.width/2f;
        double cy = inputSize.height/2f;

        double x0 = topLeftPoint.width-cx;
        double y0 = topLeftPoint.height-cy;
        double x1 = topRightPoint.width-cx;
        double y1 = topRightPoint.height-cy;
        double x2 = bottomLeftPoint.width-cx;
        double y2 = bottomLeftPoint.height-cy;
        double x3 = bottomRightPoint.width-cx;
        double y3 = bottomRightPoint.height-cy;


        // k1 and k2 are ratios of 2D cross-product expressions in the centred corners, with zero
        // denominators replaced by 0.01. For the square (-1,-1), (1,-1), (-1,1), (1,1), det1 and
        // its numerator are both 4, so k1 is 1.
        double det1 = (y1 - y3) * x2 - (x1 - x3) * y2 + x1 * y3 - y1 * x3;
        double k1 = ((y0 - y3) * x2 - (x0 - x3) * y2 + x0 * y3 - y0 * x3) / (det1 == 0 ? 0.01 : det1);

        double det2 = (y2 - y3) * x1 - (x2 - x3) * y1 + x2 * y3 - y2 * x3;
        double k2 = ((y0 - y3) * x1 - (x0 - x3) * y1 + x0 * y3 - y0 * x3) / (det2 == 0 ? 0.01 : det2);

        double k2m1 = k2 - 1;
        double k1m1 = k1 - 1;
        double km = k2m1 * k1m1;
        double ay = k2 * y2 - y0;
        double by = k1 * y1 - y0;
        double ax = k2 * x2 - x0;
        double bx = k1 * x1 - x0;

        // f_sqr and m0 are kept nonzero and abs keeps the square root real, so k is a width/height
        // ratio built from the two k values and the side vectors.
        double f_sqr = -(ay * by + ax * bx) / (km == 0 ? 0.01 : km);
        f_sqr = f_sqr == 0 ? 0.01: f_sqr;
        double m0 = sqr(k2m1)+ sqr(ay)/(f_sqr)+ sqr(ax)/(f_sqr);
        m0 = m0 == 0 ? 0.01 : m0;
        double k = Math.sqrt(Math.abs((sqr(k1m1)+ sqr(by)/(f_sqr)+ sqr(bx)/(f_sqr))/m0));

        // When k1 or k2 is within 0.02 of 1, km is near zero and the estimate above is unstable. k
        // then falls back to summed top and bottom edge lengths over summed left and right
        // lengths, times sqrt(k2/k1). The square above takes this path: 4/4 and sqrt(1/1) give k =
        // 1.
        if(Math.abs(k1m1)<0.02 || Math.abs(k2m1)<0.02){
            double height = Math.sqrt(sqr(y2-y0)+sqr(x2-x0))+Math.sqrt(sqr(y3-y1)+sqr(x3-x1));
            height = height == 0 ? 0.01 : height;
            double width = Math.sqrt(sqr(y1-y0)+sqr(x1-x0))+Math.sqrt(sqr(y3-y2)+sqr(x3-x2));
            k = Math.sqrt(k2/(k1 == 0 ? 0.001 : k1))*width/height;
        }

        // k is raised to at least 0.1, so the returned height/width ratio is at most 10.
        return 1.0 / (k < 0.1 ? 0.1 : k);
    }

    private double sqr(double x){
        return x*x;
    }

}
