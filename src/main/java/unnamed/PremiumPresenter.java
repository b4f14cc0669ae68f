/*
 * Supplies configuration to a premium purchase component through the Configurator interface. This
 * covers the products offered or blocked, the billing checkout, a fixed time window, and flags
 * read from debug preferences and the promo policy. Most values are constants or come from the
 * injected collaborators on each call. setListener forwards the loaded products to analytics.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Inventory;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumPresenter implements Configurator {

    private final DefaultLanguageSettings premiumRepository;
    private final DebugPreferences configurablePreferences;
    private final AnalyticsInteractor analyticsInteractor;
    private final PromoPolicy paidAppMigrationInteractor;
    private final ThirdPartyApiKeys thirdPartyApiKeys;

    public PremiumPresenter(DefaultLanguageSettings premiumRepository,
                            DebugPreferences configurablePreferences,
                            AnalyticsInteractor analyticsInteractor,
                            PromoPolicy paidAppMigrationInteractor,
                            ThirdPartyApiKeys thirdPartyApiKeys) {
        Intrinsics.checkNotNullParameter(premiumRepository, "premiumRepository");
        Intrinsics.checkNotNullParameter(configurablePreferences, "configurablePreferences");
        Intrinsics.checkNotNullParameter(analyticsInteractor, "analyticsInteractor");
        Intrinsics.checkNotNullParameter(paidAppMigrationInteractor, "paidAppMigrationInteractor");
        Intrinsics.checkNotNullParameter(thirdPartyApiKeys, "thirdPartyApiKeys");
        this.premiumRepository = premiumRepository;
        this.configurablePreferences = configurablePreferences;
        this.analyticsInteractor = analyticsInteractor;
        this.paidAppMigrationInteractor = paidAppMigrationInteractor;
        this.thirdPartyApiKeys = thirdPartyApiKeys;
    }

    @Override
    public void setSessionKey(String codeName) {
        Intrinsics.checkNotNullParameter(codeName, "codeName");
    }

    @Override
    public void setListener(Inventory.Products products) {
        Intrinsics.checkNotNullParameter(products, "products");
        // Sends the whole product set to analytics each time it is called.
        analyticsInteractor.sendPurchaseProducts(products);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Do nothing
    }

    @Override
    public DistributedTime getDistributedTime() {
        // GregorianCalendar months are zero-based, so each month argument is one less than the
        // calendar month it names. No time fields are given, so both bounds fall at midnight in
        // the default time zone.
        GregorianCalendar start = new GregorianCalendar(2018, 9, 18);
        GregorianCalendar finish = new GregorianCalendar(2019, 0, 31);
        Date first = start.getTime();
        Intrinsics.checkNotNullExpressionValue(first, "start.time");
        Date second = finish.getTime();
        Intrinsics.checkNotNullExpressionValue(second, "end.time");
        return new DistributedTime(first, second);
    }

    @Override
    public int getVersion() {
        // getVersion returns the repository's count limit, and getApiKey returns its default tag.
        return premiumRepository.getCountLimit();
    }

    @Override
    public String getApiKey() {
        return premiumRepository.getDefaultTag();
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isTestMode() {
        // Test mode needs both switches. With the debug preference off, promo is disabled and this
        // is false, whatever the premium flag says.
        return isPromoEnabled() && configurablePreferences.isDebugPremiumEnabled();
    }

    @Override
    public boolean isPromoEnabled() {
        return configurablePreferences.isDebugEnabled();
    }

    @Override
    public List<String> getAllowedProducts() {
        // Builds a new list of four product ids on each call. getBlockedProducts likewise returns
        // a one-element list.
        return CollectionsKt.listOf(new String[]{"com.mitavik.textgrabber.premium.1month.22may18",
                "com.mitavik.textgrabber.premium.1month.intro", "com.mitavik.textgrabber.premium.1month.29jul19",
                "com.mitavik.textgrabber.premium.1year"});
    }

    @Override
    public List<String> getBlockedProducts() {
        return CollectionsKt.listOf("com.mitavik.textgrabber.premium.lifetime");
    }

    @Override
    public Billing getSettings() {
        // Reads the checkout from the shared BillingHolder instance, not from an injected
        // dependency.
        return BillingHolder.instance.getCheckout();
    }

    @Override
    public String getDatabasePassword() {
        return "com.mitavik.mobile.textgrabber.full";
    }

    @Override
    public boolean isSynchronized() {
        // Reports the promo policy's shouldShowPromo result as this flag.
        return paidAppMigrationInteractor.shouldShowPromo();
    }

    @Override
    public Map<String, Long> getTimestamps() {
        // No timestamps are supplied: the map is always empty.
        return MapsKt.emptyMap();
    }
}
