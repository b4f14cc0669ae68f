/*
 * Wraps MarketoApi calls that register an app user. obtainToken fetches an access token using the
 * client id and secret, and the other three methods send that token as their first argument,
 * formatted as "tokenType accessToken". getLeadId creates a lead and returns its id,
 * reportActivity records a registration activity against a lead id, and uploadLead registers the
 * app install with consent and language. Each call prints the stack trace of any error through
 * doOnError, and the error still reaches the subscriber.
 */
package com.mitavik.mobile.textgrabber.app.data.repository.marketo

import android.content.Context
import com.mitavik.mobile.gdpr.data.preferences.GdprPreferences
import com.mitavik.mobile.rxjava.RxThrowable
import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeys
import com.mitavik.mobile.textgrabber.app.data.marketo.ActivityRequestBody
import com.mitavik.mobile.textgrabber.app.data.marketo.LeadRequestBody
import com.mitavik.mobile.textgrabber.app.data.marketo.MarketoToken
import com.mitavik.mobile.textgrabber.app.data.marketo.MobileApplicationRequestBody
import com.mitavik.mobile.textgrabber.app.data.preference.marketo.MarketoPreferences
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale

class MarketoRepositoryImpl(
    private val context: Context,
    private val marketoApi: MarketoApi,
    private val thirdPartyApiKeys: ThirdPartyApiKeys,
    private val gdprPreferences: GdprPreferences,
    private val marketoPreferences: MarketoPreferences
) : MarketoRepository {

    override fun obtainToken(): Single<MarketoToken> {
        return marketoApi
            .requestToken(thirdPartyApiKeys.marketoClientId, thirdPartyApiKeys.marketoClientSecret)
            .doOnError(RxThrowable.printStackTrace())
    }

    /**
     * The lead is sent with the email plus values taken from the default locale, which is read
     * once per call.
     */
    override fun getLeadId(marketoToken: MarketoToken, email: String): Single<Int> {
        // isO3Country gives a three-letter code, such as "USA" for en_US, or an empty string when
        // the locale has no country; toLanguageTag gives "en-US".
        val locale = Locale.getDefault()
        return marketoApi.createLead(
            "${marketoToken.tokenType} ${marketoToken.accessToken}",
            LeadRequestBody(
                input = listOf(
                    LeadRequestBody.Input(
                        email = email,
                        company = locale.isO3Country,
                        language = locale.toLanguageTag(),
                        firstName = "TextGrabber",
                        mobilePhone = "TextGrabber Mobile"
                    )
                )
            )
        )
            .map { leadResponse -> leadResponse.result.first().id }
            .doOnError(RxThrowable.printStackTrace())
    }

    /**
     * Sends one activity input for the given lead id with three fixed attributes: app name,
     * platform and form type.
     */
    override fun reportActivity(marketoToken: MarketoToken, userId: Int): Completable {
        return marketoApi.createActivity(
            "${marketoToken.tokenType} ${marketoToken.accessToken}",
            ActivityRequestBody(
                input = listOf(
                    ActivityRequestBody.Input(
                        leadId = userId,
                        attributes = listOf(
                            ActivityRequestBody.Attribute(
                                name = "App Name",
                                value = "TextGrabber"
                            ),
                            ActivityRequestBody.Attribute(
                                name = "App Platform",
                                value = "Android"
                            ),
                            ActivityRequestBody.Attribute(
                                name = "Form Type",
                                value = "Mobile Registration"
                            )
                        )
                    )
                )
            )
        )
            .ignoreElement()
            .doOnError(RxThrowable.printStackTrace())
    }

    /**
     * uniqueAppId joins the package name and the stored device UUID, for example
     * "com.example.app-<uuid>". It stays the same across calls for as long as the stored UUID does
     * not change.
     */
    override fun uploadLead(marketoToken: MarketoToken, email: String): Completable {
        return marketoApi.createMobileApplication(
            "${marketoToken.tokenType} ${marketoToken.accessToken}",
            MobileApplicationRequestBody(
                input = listOf(
                    MobileApplicationRequestBody.Input(
                        uniqueAppId = "${context.packageName}-${marketoPreferences.getDeviceUuid()}",
                        appName = "TextGrabber",
                        emailAddress = email,
                        dataCollectionConsent = gdprPreferences.isAnalyticsAllowed && gdprPreferences.isAccepted,
                        language = Locale.getDefault().toLanguageTag()
                    )
                )
            )
        )
            .ignoreElement()
            .doOnError(RxThrowable.printStackTrace())
    }
}
