// Stand-in for SQLCipher's Cursor (SQLCipher's native library can't load on the JVM): Android's Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
