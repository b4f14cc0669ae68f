/*
 * Abstracts the SQL operations that SqlContentHandler and TableBuilder call: raw statements,
 * insert, update, delete, query and explicit transaction control.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Database interface class.
 */
public interface Database {
    void execSQL(String sql);

    long insert(String table, String nullColumnHack, ContentValues cv);

    int update(String table, ContentValues cv, String where, String[] params);

    int delete(String table, String where, String[] params);

    Cursor query(String table, String[] projection, String where, String[] params, String groupBy, String having, String sortOrder);

    /**
     * bulkInsertRows calls begin, then marks success, then calls endTransaction in a finally
     * block.
     */
    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
