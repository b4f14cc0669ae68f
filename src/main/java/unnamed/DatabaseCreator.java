/*
 * Runs schema setup with a stored Context. create calls onCreate once, and upgrade calls
 * onUpgradeVersion once per version step. For example, going from 2 to 4 runs steps 3 and 4, and
 * equal versions run none.
 */
package unnamed;

import android.content.Context;

public abstract class DatabaseCreator {
    private Context mContext;

    public DatabaseCreator(Context context) {
        mContext = context;
    }

    public abstract void onCreate(Context ctx, Database db);

    public abstract void onUpgradeVersion(Context ctx, Database db, int nextVersion);

    public void create(Database db) {
        onCreate(mContext, db);
    }

    public void upgrade(Database db, int oldVersion, int newVersion) {
        for (int i = oldVersion + 1; i <= newVersion; i++) {
            onUpgradeVersion(mContext, db, i);
        }
    }
}
