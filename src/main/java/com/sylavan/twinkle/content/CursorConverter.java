/*
 * Builds an entity of type E from the cursor's current row.
 */
package com.sylavan.twinkle.content;

import android.database.Cursor;
import android.support.annotation.NonNull;

public interface CursorConverter<E> {

    E fromCursor(@NonNull Cursor cursor);
}
