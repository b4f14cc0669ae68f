/*
 * Turns cursor rows into objects: subclasses map one row in convert, and list walks every row
 * from the first, closing the cursor when done.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public abstract class TypeConverter<E> {
    public TypeConverter() {
        // onCreate runs from the base constructor, before a subclass's own field initializers, so
        // fields assigned there are still unset when it runs.
        onCreate();
    }

    protected void onCreate() {
    }

    public static String getNonNullStringColumn(Cursor cursor, String name) {
        String stringColumn = getString(cursor, name);
        if (stringColumn == null) {
            // A null value fails fast with the column name in the message.
            throw new IllegalStateException("Column " + name + " should not be null");
        }
        return stringColumn;
    }

    public static String getString(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndex(name));
    }

    public static int getInt(Cursor cursor, String name) {
        return cursor.getInt(cursor.getColumnIndex(name));
    }

    public static long getLong(Cursor cursor, String name) {
        return cursor.getLong(cursor.getColumnIndex(name));
    }

    public abstract E convert(Cursor cursor);

    public List<E> list(Cursor cursor) {
        List<E> list = new ArrayList<>();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    list.add(convert(cursor));
                } while (cursor.moveToNext());
            }

            // Closed even when it has no rows, so callers must not reuse it; a null cursor yields
            // an empty list.
            cursor.close();
        }

        return list;
    }
}
