/*
 * ContentProvider that routes each call by uri to a ContentProviderModule and hands it a database
 * from a single DatabaseOpenHelper. Subclasses register modules in onAttachInfo and supply the
 * helper in onCreateDatabaseOpenHelper. attachInfo runs the first hook before the platform's own
 * attachInfo, which calls onCreate, so routes exist before the helper is built. Every CRUD method
 * looks the module up, throws ContentProviderException when none matches, opens the writable
 * database even for reads, and delegates with the provider's Context. applyBatch wraps the whole
 * batch in one database transaction.
 */
package com.sylavan.twinkle.content.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;

import unnamed.Database;
import com.sylavan.twinkle.content.provider.database.DatabaseOpenHelper;

import java.util.ArrayList;

public abstract class AbstractContentProvider extends ContentProvider {

    /**
     * Filled only during onAttachInfo; all later routing reads it.
     */
    private ContentProviderMatcher mMatcher = new ContentProviderMatcher();
    /**
     * Set in onCreate; every CRUD method and applyBatch dereference it.
     */
    private DatabaseOpenHelper mDatabaseHelper;

    @Override
    public final void attachInfo(Context context, ProviderInfo info) {
        onAttachInfo(context, info, mMatcher);
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        mDatabaseHelper = onCreateDatabaseOpenHelper(getContext());
        // Returning false for a null helper reports a failed start to the platform.
        return mDatabaseHelper != null;
    }

    @Override
    public String getType(@NonNull Uri uri) {

        ContentProviderModule module = mMatcher.match(uri);
        // An unmatched uri throws an unchecked exception instead of returning null, and the other
        // CRUD methods repeat the same check.
        if (module == null) {
            throw new ContentProviderException(
                    "Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }
        return module.getType(uri);
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        ContentProviderModule module = mMatcher.match(uri);
        if (module == null) {
            throw new ContentProviderException(
                    "Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }
        Database db = mDatabaseHelper.getWritableDatabase();
        return module.query(getContext(), db, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {

        ContentProviderModule module = mMatcher.match(uri);
        if (module == null) {
            throw new ContentProviderException(
                    "Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }
        Database db = mDatabaseHelper.getWritableDatabase();
        return module.insert(getContext(), db, uri, values);
    }

    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] valuesArray) {

        ContentProviderModule module = mMatcher.match(uri);
        if (module == null) {
            throw new ContentProviderException(
                    "Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }
        Database db = mDatabaseHelper.getWritableDatabase();
        return module.bulkInsert(getContext(), db, uri, valuesArray);
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        ContentProviderModule module = mMatcher.match(uri);
        if (module == null) {
            throw new ContentProviderException(
                    "Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }
        Database db = mDatabaseHelper.getWritableDatabase();
        return module.update(getContext(), db, uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {

        ContentProviderModule module = mMatcher.match(uri);
        if (module == null) {
            throw new ContentProviderException(
                    "Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }
        Database db = mDatabaseHelper.getWritableDatabase();
        return module.delete(getContext(), db, uri, selection, selectionArgs);
    }

    @Override
    @NonNull
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {

        // super.applyBatch feeds each operation back through this provider's insert, update and
        // delete. If any of them throws, setTransactionSuccessful is skipped and endTransaction in
        // finally closes the transaction without marking it successful.
        Database db = mDatabaseHelper.getWritableDatabase();
        try {
            db.beginTransaction();
            ContentProviderResult[] result = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Hook for registering modules on the matcher; it runs before onCreate, so the database helper
     * does not exist yet.
     */
    public abstract void onAttachInfo(Context context, ProviderInfo info, @NonNull ContentProviderMatcher matcher);

    /**
     * Supplies the helper used for every request; a null result makes onCreate report failure.
     */
    @NonNull
    public abstract DatabaseOpenHelper onCreateDatabaseOpenHelper(@NonNull Context context);
}
