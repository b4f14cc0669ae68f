package unnamed;

import io.reactivex.Single;

/**
 * The lead service as MarketoInteractorImpl calls it: a client-credentials token, then the pending
 * e-mail sent with that token.
 */
public interface MarketoRepository {
    Single<AccessToken> getAccessToken();

    void sendEmailWithToken(AccessToken token);
}
