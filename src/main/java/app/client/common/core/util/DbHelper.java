/*
 * Runs logged raw SQL against a SQLiteDatabase, either mapping a query's Cursor through a
 * caller-supplied CursorMapper or executing a statement. Errors are caught and printed rather than
 * thrown. Each call may close the database afterward when closeDb is set, so shared connections
 * must pass false.
 */
package app.client.common.core.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ipaynow.plugin.log.LogUtils;

import app.sdk.core.base.StringResolver;

public class DbHelper {

    private static final String TAG = StringResolver.resolve("");

    /**
     * The mapper gets the cursor before its first row and must read everything inside map, because
     * the cursor is closed right after it returns.
     */
    public interface CursorMapper<T> {

        T map(Cursor cursor);

    }

    /**
     * Returns null when db is null, when mapper is null, or when the query or mapper throws.
     * Callers cannot tell these apart from a mapper that returned null.
     */
    public static <T> T query(SQLiteDatabase db,
                              String sql,
                              boolean closeDb,
                              CursorMapper<T> mapper) {
        LogUtils.d(TAG, sql);
        T output = null;
        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, null);
                if (mapper != null) {
                    output = mapper.map(cursor);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed on both success and failure. The database is closed only
                // afterward, so the cursor never outlives it.
                closeCursor(cursor);
            }
            if (closeDb) {
                closeDatabase(db);
            }
        }
        return output;
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public static void closeDatabase(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    /**
     * Returns true only when execSQL completes without an exception. A null db returns false.
     * closeDb is honored even when the statement fails.
     */
    public static boolean execute(SQLiteDatabase db,
                                  String sql,
                                  boolean closeDb) {
        LogUtils.d(TAG, sql);
        boolean success = true;
        if (db != null) {
            try {
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            if (closeDb) {
                closeDatabase(db);
            }
            return success;
        }
        return false;
    }

}
