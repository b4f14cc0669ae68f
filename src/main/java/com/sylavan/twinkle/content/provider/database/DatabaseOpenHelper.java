/*
 * Supplies Database instances for reading or for writing.
 */
package com.sylavan.twinkle.content.provider.database;

import unnamed.Database;

public interface DatabaseOpenHelper {
    Database getReadableDatabase();
    Database getWritableDatabase();
}
