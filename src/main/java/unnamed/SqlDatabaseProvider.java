/*
 * Supplies Database instances backed by the writable database of the DbAgent singleton captured at
 * construction. Each getDatabase call wraps that handle in a new AndroidSqlDatabase.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class SqlDatabaseProvider implements DatabaseProvider {

    private final DbAgent dbManager;

    public SqlDatabaseProvider() {
        super();

        dbManager = DbAgent.getInstance();
    }

    @Override
    public Database getDatabase() {
        DbAgent dbManager = this.dbManager;
        Intrinsics.checkExpressionValueIsNotNull(dbManager, "dbManager");
        SQLiteDatabase writableDatabase = dbManager.getWritableDatabase();
        Intrinsics.checkExpressionValueIsNotNull(writableDatabase, "dbManager.writableDatabase");

        return new AndroidSqlDatabase(writableDatabase);
    }
}
