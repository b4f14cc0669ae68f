/*
 * Builds the MarketoApi client on demand: each get() call assembles a new OkHttp client with
 * 30-second connect, read and write timeouts, then a Retrofit instance whose base URL embeds the
 * Marketo API key. Calls are adapted to RxJava2 and subscribed on the IO scheduler, and bodies are
 * converted by a Gson instance with a fixed date pattern.
 */
package com.mitavik.mobile.textgrabber.app.data.repository.marketo

import com.mitavik.mobile.rxjava.SchedulerProvider
import com.mitavik.mobile.textgrabber.app.data.keys.ThirdPartyApiKeys
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Provider

class MarketoApiProvider(
    private val thirdPartyApiKeys: ThirdPartyApiKeys,
    private val schedulers: SchedulerProvider
) : Provider<MarketoApi> {

    override fun get(): MarketoApi {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(
                HttpLoggingInterceptor().apply {
                    // At level NONE the interceptor passes requests and responses through without
                    // logging headers or bodies.
                    level = HttpLoggingInterceptor.Level.NONE
                }
            )
            .build()

        // Retrofit requires the base URL to end with a slash, so relative endpoint paths resolve
        // beneath the key segment.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://relay.example/marketo/${thirdPartyApiKeys.marketoApiKey}/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(schedulers.ioScheduler))
            .addConverterFactory(GsonConverterFactory.create(getGsonConverter()))
            .client(client)
            .build()

        return retrofit.create(MarketoApi::class.java)
    }

    private fun getGsonConverter(): Gson {
        return GsonBuilder()
            .setDateFormat(GSON_DATE_FORMAT)
            .create()
    }

    private companion object {
        /**
         * Gson uses this pattern to read and write Date fields; Z expects a numeric offset such as
         * +0000.
         */
        const val GSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
    }
}
