/*
 * Declares Retrofit calls to the Marketo REST API, each returning an RxJava Single. A token is
 * first requested with client credentials passed as query parameters. The other three calls take a
 * token string as the Authorization header value and post a body that creates a mobile application
 * custom object, a lead or an external activity.
 */
package com.mitavik.mobile.textgrabber.app.data.repository.marketo;

import com.mitavik.mobile.textgrabber.app.data.marketo.ActivityRequestBody;
import com.mitavik.mobile.textgrabber.app.data.marketo.LeadRequestBody;
import com.mitavik.mobile.textgrabber.app.data.marketo.LeadResponse;
import com.mitavik.mobile.textgrabber.app.data.marketo.MarketoToken;
import com.mitavik.mobile.textgrabber.app.data.marketo.MobileApplicationRequestBody;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MarketoApi {

    /**
     * The grant type is fixed in the path, so only the client id and secret change from call to
     * call.
     */
    @GET("identity/oauth/token?grant_type=client_credentials")
    Single<MarketoToken> requestToken(@Query("client_id") String clientId, @Query("client_secret") String clientSecret);

    /**
     * The response is typed as Object, so callers get no structured result from this call.
     */
    @POST("rest/v1/customobjects/mobileApplication_c.json")
    Single<Object> createMobileApplication(@Header("Authorization") String token, @Body MobileApplicationRequestBody deviceId);

    @POST("rest/v1/leads.json")
    Single<LeadResponse> createLead(@Header("Authorization") String token, @Body LeadRequestBody leadRequestBody);

    @POST("rest/v1/activities/external.json")
    Single<Object> createActivity(@Header("Authorization") String token, @Body ActivityRequestBody activityRequestBody);
}
