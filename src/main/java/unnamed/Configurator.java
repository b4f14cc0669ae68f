package unnamed;

import java.util.List;
import java.util.Map;

public interface Configurator {
    int getVersion();

    String getApiKey();

    void setListener(ProductCatalog.ProductList listener);

    void setSessionKey(String sessionKey);

    PurchaseManager getSettings();

    boolean isDebug();

    boolean isTestMode();

    boolean isPromoEnabled();

    List<String> getAllowedProducts();

    List<String> getBlockedProducts();

    void setEnabled(boolean enabled);

    DistributedTime getDistributedTime();

    Map<String, Long> getTimestamps();

    String getDatabasePassword();

    boolean isSynchronized();
}
