/*
 * Supplies the AppsFlyer developer key and whether debug mode is on.
 */
package unnamed;

public interface AppsFlyerConfigurator {
    String getDevKey();
    boolean isDebugEnabled();
}
