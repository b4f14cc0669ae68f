/*
 * Base class that subclasses fill with schema creation and per-version upgrade steps; the Context
 * given at construction is passed into each of those calls.
 */
package com.sylavan.twinkle.content.provider.database;

import android.content.Context;

public abstract class DatabaseCreator {

    private Context mContext;

    public DatabaseCreator(Context context) {
        mContext = context;
    }

    public abstract void onCreate(Context context, Database database);

    public abstract void onUpgrade(Context context, Database database, int version);

    public void onCreate(Database database) {
        onCreate(mContext, database);
    }

    public void onUpgrade(Database database, int oldVersion, int newVersion) {
        // Runs the steps in ascending order, so old 2 and new 5 call versions 3, 4 and 5; equal
        // versions run no step.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            onUpgrade(mContext, database, version);
        }
    }
}
