/*
 * Opens the SQLCipher database "promo.db", unlocked with the given password. getDatabase opens a
 * writable database on each call and wraps it as a Database. The nested open helper sends creation
 * and upgrades to PromoDatabaseCreator through that same wrapper.
 */
package com.mitavik.mobile.premium.data.source.database

import android.content.Context
import com.sylavan.twinkle.content.provider.database.Database
import com.sylavan.twinkle.content.provider.database.DatabaseCreator
import com.sylavan.twinkle.content.provider.database.DatabaseOpenHelper
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper

/**
 * [net.sqlcipher.database.SQLiteDatabase] based database implementation.
 */
internal class PromoDatabaseHelper(context: Context, version: Int, private val password: String) : DatabaseOpenHelper {

    /**
     * The native libraries must be loaded before SQLCipher is used. This block is declared before
     * openHelper, so it runs first.
     */
    init {
        SQLiteDatabase.loadLibs(context.applicationContext)
    }

    private val openHelper =
        SQLCipherOpenHelper(context, "promo.db", version, PromoDatabaseCreator(context.applicationContext))

    override fun getDatabase(): Database =
        SQLCipherDatabaseWrapper(openHelper.getWritableDatabase(password))

    private class SQLCipherOpenHelper(
        context: Context,
        name: String,
        version: Int,
        private val creator: DatabaseCreator
    ) : SQLiteOpenHelper(context, name, null, version) {

        override fun onCreate(db: SQLiteDatabase) {
            // The creator's own context is passed, which is the application context it was built
            // with.
            creator.createSchema(creator.context, SQLCipherDatabaseWrapper(db))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            val wrapper = SQLCipherDatabaseWrapper(db)
            // Each step between the two versions is run in turn. For example, going from 1 to 3
            // calls upgradeSchema with 2 and then 3.
            for (version in oldVersion + 1..newVersion) {
                creator.upgradeSchema(creator.context, wrapper, version)
            }
        }
    }
}
