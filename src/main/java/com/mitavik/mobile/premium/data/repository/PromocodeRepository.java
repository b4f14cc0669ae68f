/*
 * Stores one promocode record at a time and returns all stored records as a list.
 */
package com.mitavik.mobile.premium.data.repository;

import com.mitavik.mobile.premium.data.source.database.PromocodeDB;

import java.util.List;

public interface PromocodeRepository {

    void savePromocode(PromocodeDB promocode);

    List<PromocodeDB> getPromocodes();
}
