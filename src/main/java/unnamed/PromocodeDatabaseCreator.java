package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodeDatabaseCreator extends DatabaseCreator {
    public PromocodeDatabaseCreator(Context context) {
        super(context);
        Intrinsics.h(context, "context");
    }

    @Override
    public void createTables(Context context, Database database) {
        Intrinsics.h(context, "context");
        Intrinsics.h(database, "db");
        Table.table("promo_codes").column(Column.integer("_id").primaryKey().autoincrement()).column(Column.text("name").notNull())
                .column(Column.integer("activated_at")).column(Column.integer("expired_at")).column(Column.integer("product"))
                .column(Column.integer("is_endless")).create(database);
    }

    @Override
    public void upgradeTables(Context context, Database database, int i) {
        Intrinsics.h(context, "context");
        Intrinsics.h(database, "db");
    }
}
