/*
 * Declares a token request to /identity/oauth/token with parameters named grant_type, client_id
 * and client_secret. The response is an AccessToken wrapped in Single. Endpoints builds the base URL
 * by placing the given munchkinId as the host prefix of a fixed domain, and ENDPOINTS exposes its
 * single instance.
 */
package unnamed;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public interface OAuthApi {
    @GET("/identity/oauth/token")
    Single<AccessToken> requestToken(@Query("grant_type") String grantType, @Query("client_id") String clientId, @Query("client_secret") String clientSecret);

    final class Endpoints {
        static final Endpoints INSTANCE = new Endpoints();

        private Endpoints() {
            super();
        }

        public final String getBaseUrl(String munchkinId) {
            Intrinsics.checkParameterIsNotNull(munchkinId, "munchkinId");
            String format = "https://%s.mktorest.com";
            Object[] args = new Object[]{munchkinId};
            // munchkinId is substituted for the single %s, so it becomes the first host label of
            // the returned base URL, unless the setting marketo.url points the app at another host.
            String baseUrl = System.getProperty("marketo.url", String.format(format, Arrays.copyOf(args, args.length)));
            Intrinsics.checkExpressionValueIsNotNull(baseUrl, "java.lang.String.format(format, *args)");
            return baseUrl;
        }
    }

    OAuthApi.Endpoints ENDPOINTS = Endpoints.INSTANCE;
}
