/*
 * Turns cursor rows into objects: subclasses map one row in fromCursor, and toList walks every row
 * from the first, closing the cursor when done.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public abstract class CursorMapper<E> {
    public CursorMapper() {
        // onCreate runs from the base constructor, before a subclass's own field initializers, so
        // fields assigned there are still unset when it runs.
        onCreate();
    }

    protected void onCreate() {
    }

    public static String getNonNullStringColumn(Cursor cursor, String name) {
        String stringColumn = getStringColumn(cursor, name);
        if (stringColumn == null) {
            // A null value fails fast with the column name in the message.
            throw new IllegalStateException("Column " + name + " should not be null");
        }
        return stringColumn;
    }

    public static String getStringColumn(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndex(name));
    }

    public static int getIntColumn(Cursor cursor, String name) {
        return cursor.getInt(cursor.getColumnIndex(name));
    }

    public static long getLongColumn(Cursor cursor, String name) {
        return cursor.getLong(cursor.getColumnIndex(name));
    }

    public abstract E fromCursor(Cursor cursor);

    public List<E> toList(Cursor cursor) {
        List<E> list = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    list.add(fromCursor(cursor));
                } while (cursor.moveToNext());
            }

            // Closed even when it has no rows, so callers must not reuse it; a null cursor yields
            // an empty list.
            cursor.close();
        }

        return list;
    }
}
