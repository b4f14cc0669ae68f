/*
 * Strategy that decides whether a Limitable object gets its features restricted or unrestricted.
 */
package com.mitavik.mobile.textgrabber.licensing;

public interface FeatureLimiter {
    public interface Limitable {
        void limitFeatures();

        void unlimitFeatures();
    }

    void limitObjectFeatures(Limitable object);
}
