/*
 * Contract that turns a promo code string into its activation.
 */
package unnamed;

import io.reactivex.Completable;

public interface PromocodeLocalStorage {

  Completable resolve(String code);
}
