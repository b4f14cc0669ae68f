/*
 * Limiter that restricts every object it receives by calling limitFeatures.
 */
package com.mitavik.mobile.textgrabber.licensing;

public class SimpleFeatureLimiter implements FeatureLimiter {
    @Override
    public void limitObjectFeatures(Limitable object) {
        object.limitFeatures();
    }
}
