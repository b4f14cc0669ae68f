package unnamed;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PromocodeApi {
    @GET("/")
    RxSingle<PromocodePojo> getPromocodeInfo(@Query("code") String code);

    @POST("/activate")
    RxCall<Void> sendActivationRequest(@Body PromoCodeActivationRequest promoCodeActivationRequest);
}
