/*
 * Builds SQL IN clauses with one placeholder per value, for selections whose arguments are bound
 * separately.
 */
package unnamed;

public class SqlHelper {
    public static String buildClause(String columnName, int values, boolean positive) {
        StringBuilder whereBuilder = new StringBuilder();
        // For column id and 3 values this gives "id in (?, ?, ?)", or "id not in (?, ?, ?)" when
        // positive is false; 0 or fewer values give an empty string.
        if (values > 0) {
            whereBuilder.append(columnName).append(positive ? " " : " not ").append("in (");
            for (int i = 0; i < values; ++i) {
                if (i > 0) {
                    whereBuilder.append(", ");
                }
                whereBuilder.append("?");
            }
            whereBuilder.append(")");
        }

        return whereBuilder.toString();
    }

    public static String buildInClause(String columnName, int values) {
        return buildClause(columnName, values, true);
    }
}
