/*
 * Reads and writes promo codes through a content provider whose authority is the application id
 * followed by ".promos", with "promo_codes" as the path. savePromocode copies a PromocodeDB into
 * ContentValues and inserts it, and getPromocodes queries with the contract projection and turns
 * each row back into a PromocodeDB. Both methods get their URI from initContentUri, which stores
 * it in the shared PromoCodesContract.contentUri. The first application id used therefore fixes
 * the URI for the rest of the process.
 */
package com.mitavik.mobile.premium.data.repository

import android.content.Context
import android.content.ContentValues
import android.net.Uri
import com.mitavik.mobile.premium.PremiumConfigurator
import com.mitavik.mobile.premium.data.source.database.PromoCodesContract
import com.mitavik.mobile.premium.data.source.database.PromocodeDB
import com.mitavik.mobile.textgrabber.app.data.picture.createContentUri
import javax.inject.Inject

internal class PromocodeRepositoryImpl @Inject constructor(
    private val context: Context,
    private val configurator: PremiumConfigurator
) : PromocodeRepository {

    override fun savePromocode(promocodeDB: PromocodeDB) {
        // The id field is left out of the values, so the _id of a new row is not chosen here.
        context.contentResolver.insert(
            initContentUri(configurator.getApplicationId()), ContentValues().apply {
                put("name", promocodeDB.name)
                put("activated_at", promocodeDB.activatedAt)
                put("expired_at", promocodeDB.expiredAt)
                // The Boolean goes in as is and is read back by getPromocodes as an int.
                put("is_endless", promocodeDB.isEndless)
            }
        )
    }

    /**
     * A null cursor or an empty result both give an empty list.
     */
    override fun getPromocodes(): List<PromocodeDB> {
        val contentUri = initContentUri(configurator.getApplicationId())
        val cursor = context.contentResolver.query(
            contentUri, PromoCodesContract.projection, null, null, null
        )
        val promocodes = ArrayList<PromocodeDB>()
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // A null name aborts the whole read with IllegalStateException. isEndless is
                    // true only when the stored int is exactly 1, so 0 or 2 give false.
                    promocodes.add(
                        PromocodeDB(
                            id = cursor.getLong(cursor.getColumnIndex("_id")),
                            name = cursor.getString(cursor.getColumnIndex("name"))
                                ?: error("Column name should not be null"),
                            activatedAt = cursor.getLong(cursor.getColumnIndex("activated_at")),
                            expiredAt = cursor.getLong(cursor.getColumnIndex("expired_at")),
                            isEndless = cursor.getInt(cursor.getColumnIndex("is_endless")) == 1
                        )
                    )
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return promocodes
    }

    // Lazily creates the shared content URI of the promo codes table.
    private fun initContentUri(applicationId: String): Uri {
        // Once this is set, later calls ignore their applicationId argument.
        if (PromoCodesContract.contentUri == null) {
            PromoCodesContract.contentUri = createContentUri("$applicationId.promos", "promo_codes")
        }
        return PromoCodesContract.contentUri as Uri
    }
}
