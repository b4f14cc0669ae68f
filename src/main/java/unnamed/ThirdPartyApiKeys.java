/*
 * Exposes the identifiers, client credentials and developer key that external service clients
 * need.
 */
package unnamed;

public interface ThirdPartyApiKeys {
    String getMarketoMunchkinId();

    String getMarketoClientId();

    String getMarketoClientSecret();

    String getPromoRtrDeveloperKey();
}
