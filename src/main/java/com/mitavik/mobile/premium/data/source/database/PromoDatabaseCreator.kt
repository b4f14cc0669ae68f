/*
 * Builds the promo_codes table the first time the database is created. Each column is set up as a
 * Column.Builder, and each builder is then rendered as a SQL fragment. The fragments are joined
 * into one CREATE TABLE statement. upgradeSchema is empty, so raising the version leaves the table
 * unchanged.
 */
package com.mitavik.mobile.premium.data.source.database

import android.content.Context
import android.text.TextUtils
import com.mitavik.mobile.textgrabber.app.data.picture.createColumn
import com.sylavan.twinkle.content.provider.database.Column
import com.sylavan.twinkle.content.provider.database.Database
import com.sylavan.twinkle.content.provider.database.DatabaseCreator

internal class PromoDatabaseCreator(context: Context) : DatabaseCreator(context) {

    override fun createSchema(context: Context, db: Database) {
        val columns = ArrayList<Column.Builder>()
        // _id is made the autoincrement primary key. The check below throws unless createColumn
        // gave it type "INTEGER".
        val idColumn = createColumn("_id")
        idColumn.primaryKey = true
        idColumn.notNull = false
        idColumn.primaryKey = true
        idColumn.autoIncrement = true
        idColumn.notNull = false
        columns.add(idColumn)
        val nameColumn = Column.Builder()
        nameColumn.name = "name"
        nameColumn.type = "TEXT"
        // The name column is marked NOT NULL unless the new builder already counts as a primary
        // key.
        if (!nameColumn.primaryKey) {
            nameColumn.notNull = true
        }
        columns.add(nameColumn)
        columns.add(createColumn("activated_at"))
        columns.add(createColumn("expired_at"))
        columns.add(createColumn("product"))
        columns.add(createColumn("is_endless"))

        val columnDefinitions = ArrayList<String>()
        for (column in columns) {
            // Flags are added in a fixed order: PRIMARY KEY, then AUTOINCREMENT, then NOT NULL.
            // For example, name TEXT with notNull set renders as "name TEXT NOT NULL".
            val definition = StringBuilder()
            definition.append(column.name)
            definition.append(" ")
            definition.append(column.type)
            if (column.primaryKey) {
                definition.append(" PRIMARY KEY")
            }
            // The type match is exact and case-sensitive, and the exception is thrown before any
            // SQL runs.
            if (column.autoIncrement) {
                if ("INTEGER" != column.type) {
                    throw IllegalArgumentException("Only integer fields support autoincrement values")
                }
                definition.append(" AUTOINCREMENT")
            }
            if (column.notNull) {
                definition.append(" NOT NULL")
            }
            columnDefinitions.add(definition.toString())
        }

        // Fragments are joined with ", ", giving for example "CREATE TABLE promo_codes(_id ...,
        // name TEXT NOT NULL, ...);".
        db.execSQL("CREATE TABLE promo_codes(${TextUtils.join(", ", columnDefinitions)});")
    }

    override fun upgradeSchema(context: Context, db: Database, version: Int) {
    }
}
