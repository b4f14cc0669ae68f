/*
 * Builds column definitions fluently. Column.text or Column.integer starts a ColumnBuilder, flag
 * methods adjust it, and toSql renders the clause that TableBuilder joins into a CREATE TABLE
 * statement.
 */
package unnamed;

public final class Column {
    public static ColumnBuilder text(String name) {
        return new ColumnBuilder().text(name);
    }

    public static ColumnBuilder integer(String name) {
        return new ColumnBuilder().integer(name);
    }

    public static final class ColumnBuilder {
        private String mName;
        private String type;
        private boolean primaryKey = false;
        private boolean notNull = false;
        private boolean autoIncrement = false;
        private Object defaultValue = null;

        ColumnBuilder() {
        }

        /**
         * Marking a primary key clears notNull, and a later notNull call keeps it false. So a key
         * column never gets a NOT NULL clause, whatever the call order.
         */
        public ColumnBuilder primaryKey() {
            primaryKey = true;
            notNull = false;
            return this;
        }

        /**
         * Implies primaryKey. The check that the column is INTEGER waits until toSql.
         */
        public ColumnBuilder autoIncrement() {
            primaryKey = true;
            autoIncrement = true;
            notNull = false;
            return this;
        }

        public ColumnBuilder notNull() {
            notNull = !primaryKey;
            return this;
        }

        ColumnBuilder text(String name) {
            mName = name;
            type = "TEXT";
            return this;
        }

        ColumnBuilder integer(String name) {
            mName = name;
            type = "INTEGER";
            return this;
        }

        /**
         * Renders the name and type, then the clauses in a fixed order. For example,
         * integer("_id").autoIncrement() gives "_id INTEGER PRIMARY KEY AUTOINCREMENT", while a
         * TEXT column with autoincrement throws here. A TEXT default is wrapped in double quotes,
         * and any other default is appended as its toString.
         */
        String toSql() {
            StringBuilder sb = new StringBuilder();
            sb.append(mName).append(" ").append(type);
            if (primaryKey) {
                sb.append(" PRIMARY KEY");
            }
            if (autoIncrement) {
                if (!"INTEGER".equals(type))
                    throw new IllegalArgumentException("Only integer fields support autoincrement values");
                sb.append(" AUTOINCREMENT");
            }
            if (notNull) {
                sb.append(" NOT NULL");
            }
            if (defaultValue != null) {
                sb.append(" DEFAULT ");
                if ("TEXT".equals(type)) {
                    sb.append("\"").append(defaultValue).append("\"");
                } else {
                    sb.append(defaultValue);
                }
            }
            return sb.toString();
        }
    }
}
