/*
 * Contract that turns a promo code string into a Completable value.
 */
package unnamed;

import io.reactivex.Completable;

public interface PromocodeLocalStorage {

  Completable resolve(String code);
}
