/*
 * Content provider that forwards every CRUD call to the UriHandler registered for the Uri, passing
 * the provider's context and a shared database. Subclasses register routes in registerRoutes,
 * which attachInfo calls before the framework runs onCreate, and supply the database holder
 * through createDatabaseHolder from onCreate. applyBatch wraps the whole batch in one database
 * transaction. A Uri with no route makes each call throw UnregisteredUriException.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

public abstract class BaseContentProvider
        extends ContentProvider
{
    /**
     * Filled in attachInfo and afterwards only read through findHandler.
     */
    private UriRouter uriRouter = new UriRouter();
    /**
     * Null until onCreate; every CRUD method dereferences it.
     */
    private DatabaseProvider databaseHolder;

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException
    {
        ContentProviderResult[] result;
        // super.applyBatch applies each operation through this provider's insert, update or
        // delete, so all of them run inside the transaction begun here.
        Database db = databaseHolder.getDatabase();

        try {
            db.beginTransaction();
            result = super.applyBatch(operations);
            // Reached only if every operation returned without throwing; endTransaction runs
            // either way in finally, and any exception still propagates to the caller.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return result;
    }

    public abstract void registerRoutes(Context context, ProviderInfo providerInfo, UriRouter uriRouter);

    public abstract DatabaseProvider createDatabaseHolder(Context context);

    @Override
    public final void attachInfo(Context context, ProviderInfo providerInfo) {
        // Routes are registered before super.attachInfo, which invokes onCreate, so routing is in
        // place by the time onCreate runs.
        registerRoutes(context, providerInfo, uriRouter);
        super.attachInfo(context, providerInfo);
    }

    public int bulkInsert(Uri uri, ContentValues[] contentValues) {
        UriHandler uriHandler = uriRouter.findHandler(uri);
        if (uriHandler == null) {
            // An unknown Uri fails with an unchecked exception instead of returning 0 or null; the
            // other CRUD methods below behave the same way.
            throw new UnregisteredUriException("Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }

        return uriHandler.bulkInsert(getContext(), databaseHolder.getDatabase(), uri, contentValues);
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        UriHandler uriHandler = uriRouter.findHandler(uri);
        if (uriHandler == null) {
            throw new UnregisteredUriException("Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }

        return uriHandler.delete(getContext(), databaseHolder.getDatabase(), uri, selection, selectionArgs);
    }

    public String getType(Uri uri) {
        UriHandler uriHandler = uriRouter.findHandler(uri);
        if (uriHandler == null) {
            throw new UnregisteredUriException("Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }

        return uriHandler.getType(uri);
    }

    public Uri insert(Uri uri, ContentValues contentValues) {
        UriHandler uriHandler = uriRouter.findHandler(uri);
        if (uriHandler == null) {
            throw new UnregisteredUriException("Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }

        return uriHandler.insert(getContext(), databaseHolder.getDatabase(), uri, contentValues);
    }

    public boolean onCreate() {
        databaseHolder = createDatabaseHolder(getContext());
        // Returning false when no holder was created tells the framework the provider failed to
        // start.
        return databaseHolder != null;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        UriHandler uriHandler = uriRouter.findHandler(uri);
        if (uriHandler == null) {
            throw new UnregisteredUriException("Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }

        return uriHandler.query(getContext(), databaseHolder.getDatabase(), uri, projection, selection, selectionArgs, sortOrder);
    }

    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        UriHandler uriHandler = uriRouter.findHandler(uri);
        if (uriHandler == null) {
            throw new UnregisteredUriException("Please register ContentProviderModule to manage CRUD operations for uri=" + uri);
        }

        return uriHandler.update(getContext(), databaseHolder.getDatabase(), uri, contentValues, selection, selectionArgs);
    }

}
