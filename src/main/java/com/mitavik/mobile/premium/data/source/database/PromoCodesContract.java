/*
 * Describes the promo-codes table for the twinkle content layer through one shared instance, a URI
 * and a column projection.
 */
package com.mitavik.mobile.premium.data.source.database;

import android.net.Uri;

import com.sylavan.twinkle.content.DataContract;
import com.sylavan.twinkle.content.TypeConverter;

public final class PromoCodesContract extends DataContract<PromocodeDB> {

    public static final PromoCodesContract instance = new PromoCodesContract();
    /**
     * This field is neither final nor initialised, so it is null until assigned.
     */
    public static Uri contentUri;

    /**
     * Six columns, in this fixed order.
     */
    public static final String[] projection = {"_id", "name", "activated_at", "expired_at", "product", "is_endless"};

    public static final TypeConverter<PromocodeDB> converter = new TypeConverter<PromocodeDB>() {
    };
}
