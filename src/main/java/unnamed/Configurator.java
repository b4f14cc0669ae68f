/*
 * Supplies the settings the rest of the code reads, such as version, keys, debug and test flags,
 * product lists, a time interval, timestamps and the database password, and accepts a listener,
 * session key and enabled flag.
 */
package unnamed;

import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Inventory;

import java.util.List;
import java.util.Map;

public interface Configurator {
    int getVersion();

    String getApiKey();

    void setListener(Inventory.Products listener);

    void setSessionKey(String sessionKey);

    Billing getSettings();

    boolean isDebug();

    boolean isTestMode();

    boolean isPromoEnabled();

    List<String> getAllowedProducts();

    List<String> getBlockedProducts();

    void setEnabled(boolean enabled);

    DistributedTime getDistributedTime();

    Map<String, Long> getTimestamps();

    /**
     * ResolverPromocodeRepository reads this on every save and getAll and hands it to the DAO.
     */
    String getDatabasePassword();

    boolean isSynchronized();
}
