/*
 * Contract that turns a promo code string into a bzo value.
 */
package unnamed;

public interface PromocodeLocalStorage {

  bzo resolve(String code);
}
