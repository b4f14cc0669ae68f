/*
 * Holds the names shared by the notes schema: the two table names, the column names of each table,
 * and a content URI for the text table with a helper that appends a note id to it. DatabaseHelper
 * and DatabaseManager build their SQL from these constants, so renaming one here changes both the
 * schema and the queries.
 */
package com.mitavik.mobile.textgrabber.app.data.database;

import android.content.ContentUris;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.sylavan.twinkle.content.ContentProviderUtils;

public final class TextGrabberContract {

    public static final String TABLE_TEXT = "TextTable";
    public static final String TABLE_TRANSLATE = "TranslateTable";
    public static final Uri CONTENT_URI = ContentProviderUtils.createContentUri("com.mitavik.mobile.textgrabber.full.provider", TABLE_TEXT);

    private TextGrabberContract() {
        // to disallow instantiation
    }

    public interface TextColumns {
        /**
         * _id is the column name Android cursor adapters expect for a row id.
         */
        String COLUMN_KEY_ID = "_id";
        String COLUMN_KEY_TIME = "time";
        String COLUMN_KEY_TEXT = "txt";
        String COLUMN_KEY_LAST_SOURCE_LANGUAGE = "lastSourceLanguage";
        String COLUMN_KEY_LAST_TARGET_LANGUAGE = "lastTargetLanguage";
        String COLUMN_KEY_IS_PRO = "is_pro";
    }

    public interface TranslateColumns {
        String COLUMN_TABLE_TEXT_KEY_ID = "textId";
        String COLUMN_KEY_SOURCE_LANGUAGE = "sourceLanguage";
        String COLUMN_KEY_TARGET_LANGUAGE = "targetLanguage";
        /**
         * Same name as the text table's text column, so both tables store their text under txt.
         */
        String COLUMN_KEY_TEXT = "txt";
    }

    @NonNull
    public static Uri createNoteUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }
}
