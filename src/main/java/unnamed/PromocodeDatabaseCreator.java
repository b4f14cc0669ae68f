package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodeDatabaseCreator extends DatabaseCreator {
    public PromocodeDatabaseCreator(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void createTables(Context context, Database database) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(database, "db");
        Table.table("promo_codes").column(Column.integer("_id").primaryKey().autoincrement()).column(Column.text("name").notNull())
                .column(Column.integer("activated_at")).column(Column.integer("expired_at")).column(Column.integer("product"))
                .column(Column.integer("is_endless")).create(database);
    }

    @Override
    public void upgradeTables(Context context, Database database, int i) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(database, "db");
    }
}
