/*
 * Gives the AppsFlyer tracker its developer key. As in the older AppsFlyerConfiguratorImpl, this
 * build ships no real key, and the tracker's debug log stays off.
 */
package unnamed;

public final class ApiKeyProviderImpl implements AppsFlyerConfigurator {

    @Override
    public String getDevKey() {
        return "YOUR_APPSFLYER_DEV_KEY";
    }

    @Override
    public boolean isDebugEnabled() {
        return false;
    }
}
