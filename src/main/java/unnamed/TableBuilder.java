/*
 * Assembles and runs a CREATE TABLE statement. create names the table, addColumn collects
 * ColumnBuilders in order, and execute renders each with toSql and sends the statement through
 * Database.execSQL.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for modifying the structure of a db
 */
public final class TableBuilder {
    public static CreateTableBuilder create(String tableName) {
        return new CreateTableBuilder(tableName);
    }

    public static final class CreateTableBuilder {
        private final String mName;
        private List<Column.ColumnBuilder> columns;

        CreateTableBuilder(String name) {
            mName = name;
            columns = new ArrayList<>();
        }

        public CreateTableBuilder addColumn(Column.ColumnBuilder cb) {
            columns.add(cb);
            return this;
        }

        public void execute(Database db) {
            List<String> columnSql = new ArrayList<>();
            for (Column.ColumnBuilder cb :
                    columns) {
                columnSql.add(cb.toSql());
            }
            // Every toSql runs before execSQL, so an invalid column, such as a TEXT column with
            // autoincrement, throws before any SQL reaches the database. The table name is
            // inserted unquoted.
            db.execSQL("CREATE TABLE " + mName + "(" + TextUtils.join(", ", columnSql) + ");");
        }
    }
}
