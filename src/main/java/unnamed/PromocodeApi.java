/*
 * Retrofit interface for the promocode service: a GET of the root path with the code as a query
 * parameter returns promocode details, and a POST to /activate sends the code as the request body.
 */
package unnamed;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PromocodeApi {
    @GET("/")
    Single<PromocodePojo> getPromocodeInfo(@Query("code") String code);

    /**
     * Returns an unexecuted Call; nothing is sent until the caller executes or enqueues it.
     */
    @POST("/activate")
    Call<Void> sendActivationRequest(@Body PromoCodeActivationRequest promoCodeActivationRequest);
}
