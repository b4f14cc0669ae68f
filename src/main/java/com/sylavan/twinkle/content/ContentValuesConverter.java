/*
 * Maps an entity of type E to ContentValues for writing to a provider.
 */
package com.sylavan.twinkle.content;

import android.content.ContentValues;
import android.support.annotation.NonNull;

public interface ContentValuesConverter<E> {

    ContentValues toContentValues(@NonNull E entity);
}
