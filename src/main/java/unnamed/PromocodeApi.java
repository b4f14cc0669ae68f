package unnamed;

public interface PromocodeApi {
    @GET("/")
    RxSingle<PromocodePojo> getPromocodeInfo(@Query("code") String code);

    @POST("/activate")
    RxCall<Void> sendActivationRequest(@Body PromoCodeActivationRequest promoCodeActivationRequest);
}
