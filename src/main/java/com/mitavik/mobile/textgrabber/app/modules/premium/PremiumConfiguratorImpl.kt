/*
 * Supplies the premium module with this app's billing settings: the Billing singleton, the product
 * and subscription SKU lists, a purchase token and a fixed pair of times. Purchase state, trial
 * and currency are read on each call from ConfigurablePreferences, PaidAppMigrationInteractor and
 * PremiumRepository, and loaded products are passed on to analytics. The user id, debug mode,
 * promo price and promo code hooks do nothing or return an empty map or false.
 */
package com.mitavik.mobile.textgrabber.app.modules.premium

import com.mitavik.mobile.premium.PremiumConfigurator
import com.mitavik.mobile.premium.data.source.custom.DistributedTime
import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeys
import com.mitavik.mobile.textgrabber.app.data.preference.ConfigurablePreferences
import com.mitavik.mobile.textgrabber.app.data.repository.PremiumRepository
import com.mitavik.mobile.textgrabber.app.interactor.analytics.AnalyticsInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.billing.migration.PaidAppMigrationInteractor
import java.util.GregorianCalendar
import javax.inject.Inject
import org.solovyev.android.checkout.Billing
import org.solovyev.android.checkout.Inventory

class PremiumConfiguratorImpl @Inject constructor(
    private val premiumRepository: PremiumRepository,
    private val configurablePreferences: ConfigurablePreferences,
    private val analyticsInteractor: AnalyticsInteractor,
    private val paidAppMigrationInteractor: PaidAppMigrationInteractor,
    private val thirdPartyApiKeys: ThirdPartyApiKeys
) : PremiumConfigurator {

    /**
     * The name is fully qualified because the imported checkout Billing is the return type, so the
     * app's own singleton returned here must be a subtype of it.
     */
    override fun getBilling(): Billing {
        return com.mitavik.mobile.textgrabber.app.interactor.premium.billing.Billing.getInstance()
    }

    override fun setUserId(codeName: String) {}

    override fun getPromoPrices(): Map<String, Long> {
        return emptyMap()
    }

    override fun isLifetimePurchased(): Boolean {
        return configurablePreferences.isPremiumUser
    }

    override fun setProducts(products: Inventory.Products) {
        analyticsInteractor.trackProductsLoaded(products)
    }

    /**
     * A trial is offered only when the paid-app migration interactor reports that migration is
     * available.
     */
    override fun isTrialAvailable(): Boolean {
        return paidAppMigrationInteractor.isMigrationAvailable()
    }

    override fun getTrialDays(): Int {
        return premiumRepository.availableTrialDays
    }

    override fun setDebugMode(debugMode: Boolean) {}

    override fun isPromocodeActivated(): Boolean = false

    override fun getSkuIds(): List<String> {
        return listOf(
            "com.mitavik.textgrabber.premium.1month.22may18",
            "com.mitavik.textgrabber.premium.1month.intro",
            "com.mitavik.textgrabber.premium.1month.29jul19",
            "com.mitavik.textgrabber.premium.1year"
        )
    }

    override fun getCurrencyCode(): String {
        // A null currency code from the repository comes back as an empty string, so callers never
        // receive null.
        return premiumRepository.currencyCode ?: ""
    }

    override fun getPurchaseToken(): String {
        return "com.mitavik.mobile.textgrabber.full"
    }

    override fun getSubscriptionSkus(): List<String> {
        return listOf("com.mitavik.textgrabber.premium.lifetime")
    }

    /**
     * GregorianCalendar months are zero-based, so each month argument is one less than the
     * calendar month it stands for.
     */
    override fun getDistributedTime(): DistributedTime {
        return DistributedTime(
            GregorianCalendar(2018, 9, 18).time,
            GregorianCalendar(2019, 0, 31).time
        )
    }

    override fun isSubscribed(): Boolean {
        return configurablePreferences.isSubscribedUser
    }
}
