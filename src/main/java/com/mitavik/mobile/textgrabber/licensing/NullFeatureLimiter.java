/*
 * Limiter that lifts restrictions on every object by calling unlimitFeatures.
 */
package com.mitavik.mobile.textgrabber.licensing;

public final class NullFeatureLimiter implements FeatureLimiter {
    @Override
    public void limitObjectFeatures(Limitable object) {
        object.unlimitFeatures();
    }
}
