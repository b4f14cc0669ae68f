/*
 * Holds one promo_codes row as the repository reads it back.
 */
package com.mitavik.mobile.premium.data.source.database

data class PromocodeDB(
    val id: Long,
    val name: String,
    val activatedAt: Long,
    val expiredAt: Long,
    val isEndless: Boolean
)
