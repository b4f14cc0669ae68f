/*
 * Turns cursor rows into objects: convert reads the current row, list reads every row and closes
 * the cursor (a null cursor gives an empty list). The static getters read a column by its name.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public abstract class TypeConverter<T> {

    public abstract T convert(Cursor cursor);

    public final List<T> list(Cursor cursor) {
        List<T> result = new ArrayList<>();
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                result.add(convert(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static int getInt(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
