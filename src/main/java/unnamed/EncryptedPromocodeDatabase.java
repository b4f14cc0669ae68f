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

    public EncryptedPromocodeDatabase(Context context, int i, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "databasePassword");
        this.databasePassword = str;
        SQLiteDatabase.loadLibs(context.getApplicationContext());
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        this.openHelper = new OpenHelper(context, "promo.db", i, new PromocodeDatabaseCreator(applicationContext));
    }

    @Override
    public Database getDatabase() {
        SQLiteDatabase db = this.openHelper.getWritableDatabase(this.databasePassword);
        Intrinsics.checkNotNullExpressionValue(db, "db");
        return new SqlCipherDatabase(db);
    }

    static final class OpenHelper extends SQLiteOpenHelper {
        private final DatabaseCreator databaseCreator;

        @Override
        public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
            Intrinsics.checkNotNullParameter(sQLiteDatabase, "db");
            this.databaseCreator.upgrade(new SqlCipherDatabase(sQLiteDatabase), i, i2);
        }

        public OpenHelper(Context context, String str, int i, DatabaseCreator databaseCreator) {
            super(context, str, null, i);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "name");
            Intrinsics.checkNotNullParameter(databaseCreator, "databaseCreator");
            this.databaseCreator = databaseCreator;
        }

        @Override
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
            Intrinsics.checkNotNullParameter(sQLiteDatabase, "db");
            this.databaseCreator.create(new SqlCipherDatabase(sQLiteDatabase));
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
