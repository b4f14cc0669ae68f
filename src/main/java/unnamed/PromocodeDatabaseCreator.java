/*
 * Defines the promo_codes table for DatabaseCreator. onCreate builds the table, and
 * onUpgradeVersion makes no change for any version.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class PromocodeDatabaseCreator extends DatabaseCreator {
    public PromocodeDatabaseCreator(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onCreate(Context context, Database database) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(database, "db");
        // _id is an autoincrementing primary key and name is required. activated_at, expired_at,
        // product and is_endless are integer columns that may be null, and the endless flag is
        // stored as an integer.
        TableBuilder.create("promo_codes").addColumn(Column.integer("_id").primaryKey().autoIncrement()).addColumn(Column.text("name").notNull())
                .addColumn(Column.integer("activated_at")).addColumn(Column.integer("expired_at")).addColumn(Column.integer("product"))
                .addColumn(Column.integer("is_endless")).execute(database);
    }

    /**
     * The upgrade step does nothing, so an existing table keeps the columns it was created with.
     */
    @Override
    public void onUpgradeVersion(Context context, Database database, int nextVersion) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(database, "db");
    }
}
