/*
 * Reads and writes promo code rows through a ContentResolver, at a content URI built from the
 * application id plus ".promos" and the "promo_codes" path. Queries ask for a fixed column list,
 * and CONVERTER maps each cursor row to a PromocodeDB.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

object PromocodeDao : BaseDao() {
	/**
	 * Stays null until the first uri call fills it.
	 */
	private var cachedUri: Uri? = null

	// Built once and reused for every later call
	fun uri(applicationId: String): Uri {
		if (cachedUri == null) {
			cachedUri = ProviderUris.build(applicationId + ".promos", "promo_codes")
		}
		return cachedUri as Uri
	}

	private val projection = arrayOf("_id", "name", "activated_at", "expired_at", "product", "is_endless")

	private val CONVERTER = object : TypeConverter<PromocodeDB>() {
		// is_endless is stored as an int and counts as true only when it equals 1.
		override fun convert(cursor: Cursor) = PromocodeDB(
			TypeConverter.getLong(cursor, "_id"),
			TypeConverter.getString(cursor, "name"),
			TypeConverter.getLong(cursor, "activated_at"),
			TypeConverter.getLong(cursor, "expired_at"),
			TypeConverter.getInt(cursor, "is_endless") == 1
		)
	}

	/**
	 * Passes no selection or sort order, so every row the provider returns is converted.
	 */
	fun queryAll(contentResolver: ContentResolver, applicationId: String): List<PromocodeDB> {
		return CONVERTER.list(contentResolver.query(uri(applicationId), projection, null, null, null))
	}

	/**
	 * Returns true when the provider hands back a row URI and false when insert yields null. No
	 * _id is supplied, so the provider must assign one.
	 */
	fun insert(contentResolver: ContentResolver, promocodeDB: PromocodeDB, applicationId: String): Boolean {
		return contentResolver.insert(uri(applicationId), ContentValues().apply {
			put("name", promocodeDB.name)
			put("activated_at", promocodeDB.activatedAt)
			put("expired_at", promocodeDB.expiredAt)
			put("is_endless", promocodeDB.isEndless)
		}) != null
	}
}
