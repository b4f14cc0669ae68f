/*
 * Opens the promo-code store through SQLCipher, an encrypted SQLite. The constructor loads
 * SQLCipher's native libraries and builds an open helper for the file promo.db at the given schema
 * version. getDatabase unlocks that file with the stored password and wraps the handle as the
 * app's Database type. When the file is first created, or when its version differs, the helper
 * wraps the raw handle the same way and passes it to PromocodeDatabaseCreator, which owns the
 * schema.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public final class EncryptedPromocodeDatabase implements DatabaseProvider {
    public static final Companion Companion = new Companion(null);
    private final String databasePassword;
    private final SQLiteOpenHelper openHelper;

    public EncryptedPromocodeDatabase(Context context, int version, String databasePassword) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(databasePassword, "databasePassword");
        this.databasePassword = databasePassword;
        // loadLibs must run before any SQLCipher database is opened, so it comes before the helper
        // is built and before any getDatabase call.
        SQLiteDatabase.loadLibs(context.getApplicationContext());
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // The helper receives the caller's context, while the schema creator receives the
        // application context.
        this.openHelper = new OpenHelper(context, "promo.db", version, new PromocodeDatabaseCreator(applicationContext));
    }

    @Override
    public Database getDatabase() {
        // Each call asks the helper for a writable handle using the password and returns a new
        // wrapper. On the first such call the helper runs onCreate or onUpgrade as needed.
        SQLiteDatabase db = this.openHelper.getWritableDatabase(this.databasePassword);
        Intrinsics.checkNotNullExpressionValue(db, "db");
        return new SqlCipherDatabase(db);
    }

    static final class OpenHelper extends SQLiteOpenHelper {
        private final DatabaseCreator databaseCreator;

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Intrinsics.checkNotNullParameter(db, "db");
            this.databaseCreator.upgrade(new SqlCipherDatabase(db), oldVersion, newVersion);
        }

        public OpenHelper(Context context, String name, int version, DatabaseCreator databaseCreator) {
            // A null cursor factory makes the library use its default cursors.
            super(context, name, null, version);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(databaseCreator, "databaseCreator");
            this.databaseCreator = databaseCreator;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            this.databaseCreator.create(new SqlCipherDatabase(db));
        }
    }

    /**
     * Holds no state; the public constructor ignores its argument and delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
