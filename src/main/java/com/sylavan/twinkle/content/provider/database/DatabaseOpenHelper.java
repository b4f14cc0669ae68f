package com.sylavan.twinkle.content.provider.database;

public interface DatabaseOpenHelper {
    Database getReadableDatabase();
    Database getWritableDatabase();
}
