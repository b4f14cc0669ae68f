/*
 * Holds the app-wide FeatureLimiter, starting with SimpleFeatureLimiter, and weakly remembers
 * every object passed to limitObjectFeatures. When setFeatureLimiter installs a limiter of another
 * class, it reapplies the limiter to every still-live registered object, so switching to
 * NullFeatureLimiter unlocks objects already limited. Weak references let those objects be
 * collected, and cleared entries are pruned on each registration and each switch.
 */
package com.mitavik.mobile.textgrabber.licensing;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class LicenseUtils
{
    private static FeatureLimiter featureLimiter = new SimpleFeatureLimiter();
    private static List<WeakReference<FeatureLimiter.Limitable>> limitedObjects =
            new LinkedList<WeakReference<FeatureLimiter.Limitable>>();
    private static boolean isLicenseCheckInitiated = false;
    private static boolean isLicenseChecked = false;
    private static boolean shouldFinishSelf = false;

    public static void setFeatureLimiter(FeatureLimiter limiter) {
        isLicenseChecked = true;
        // Compared by class, so setting another instance of the current kind changes nothing.
        if (limiter.getClass() != featureLimiter.getClass()) {
            featureLimiter = limiter;
            cleanupLimitedObjectList(true);
        }
    }

    public static void limitObjectFeatures(FeatureLimiter.Limitable object) {
        featureLimiter.limitObjectFeatures(object);
        addLimitableObject(object);
    }

    private static void addLimitableObject(FeatureLimiter.Limitable object) {
        cleanupLimitedObjectList(false);
        limitedObjects.add(new WeakReference<FeatureLimiter.Limitable>(object));
    }

    /**
     * When limitExistents is true, the current limiter is reapplied to each live object; otherwise
     * only dead references are removed.
     */
    private static void cleanupLimitedObjectList(boolean limitExistents) {
        FeatureLimiter.Limitable object;
        Iterator<WeakReference<FeatureLimiter.Limitable>> iterator = limitedObjects.iterator();
        while (iterator.hasNext()) {
            WeakReference<FeatureLimiter.Limitable> objectReference = iterator.next();
            object = objectReference.get();
            if (object == null) {
                iterator.remove();
            } else if (limitExistents){
                featureLimiter.limitObjectFeatures(object);
            }
        }
    }
}
