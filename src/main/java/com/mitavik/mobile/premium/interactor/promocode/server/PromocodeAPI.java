/*
 * Declares two Retrofit endpoints for promo codes: a lookup by code and an activation post.
 */
package com.mitavik.mobile.premium.interactor.promocode.server;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PromocodeAPI {
    @GET(".")
    Single<PromocodePOJO> fetchPromocode(@Query("code") String promoCode);

    /**
     * Returns a plain Call rather than an Rx type, so the caller must execute or enqueue it.
     */
    @POST("activate")
    Call<Void> sendPromocodeActivation(@Body PromoCodeActivationBody code);
}
