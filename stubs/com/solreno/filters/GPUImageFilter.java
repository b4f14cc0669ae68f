// Plain stand-in for the GL filter base of the GPUImage renderer, which is not rebuilt: it keeps the
// output size a filter asks for and takes its shader sources and uniforms without running them.
package com.solreno.filters;

public class GPUImageFilter {
    protected boolean mIsOverrideOutputSize;
    protected int mOutputWidth;
    protected int mOutputHeight;

    public GPUImageFilter(String vertexShader, String fragmentShader) {
    }

    public boolean isOverrideOutputSize() {
        return mIsOverrideOutputSize;
    }

    public int getOutputWidth() {
        return mOutputWidth;
    }

    public int getOutputHeight() {
        return mOutputHeight;
    }

    protected void setUniformMatrix4f(float[] matrix, String name) {
    }

    public void destroy() {
    }
}
