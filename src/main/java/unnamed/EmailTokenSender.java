/*
 * Gets an OAuth token from the lead service and sends the pending e-mail with it. On each call,
 * getAccessToken builds a Retrofit client for the account's base URL and asks for a
 * client-credentials token. sendEmailWithToken reads the pending address from EmailPreferences and
 * passes it to MarketoSubmitTask together with the token's authorization header.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * MarketoRepository over OAuthApi for the token and MarketoSubmitTask for the pending e-mail.
 */
public final class EmailTokenSender implements MarketoRepository {
    /**
     * Gives the munchkin id for the base URL, and the client id and secret for the token request.
     */
    private final ThirdPartyApiKeys keys;
    private final EmailPreferences emailPreferences;

    public EmailTokenSender(ThirdPartyApiKeys keys, EmailPreferences emailPreferences) {
        this.keys = keys;
        this.emailPreferences = emailPreferences;
    }

    @Override
    public Single<AccessToken> getAccessToken() {
        // The client is rebuilt on every call, so the base URL always comes from the current keys.
        // The Rx adapter subscribes the HTTP call on the io scheduler.
        OAuthApi api = new Retrofit.Builder()
                .baseUrl(OAuthApi.ENDPOINTS.getBaseUrl(keys.getMarketoMunchkinId()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(OAuthApi.class);
        return api.requestToken("client_credentials", keys.getMarketoClientId(), keys.getMarketoClientSecret());
    }

    @Override
    public void sendEmailWithToken(AccessToken token) {
        // The address is read when the send happens, not when the token is requested.
        new MarketoSubmitTask().execute(emailPreferences.getPendingEmail(), token.getAuthorizationHeader());
    }
}
