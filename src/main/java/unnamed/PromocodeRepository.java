/*
 * Contract for storing promo-code records and reading all of them back.
 */
package unnamed;

import java.util.List;

/**
 * Promocode repository interface
 */
public interface PromocodeRepository {

    public void save(PromocodeDB promocodeDB);

    List<PromocodeDB> getAll();
}
