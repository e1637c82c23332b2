/*
 * Keeps saved sign-in users in one table of the SecureDbHelper database, opened through an
 * InternalDatabaseContext wrapper. loadAll reads nine positional columns and turns each stored
 * string back into a SdcardUser field. replaceAll clears the table and writes the list back in
 * that same column order inside one transaction. Each method opens its own database handle and
 * closes it before returning.
 */
package app.notice.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zenranor.android.sdk.entity.SdcardUser;

import java.util.ArrayList;

import app.sdk.core.common.StringDecoder;
import app.core.common.util.CryptoUtil;

/**
 * Create the Sdcard Database
 *
 */
public class SdcardUserDao extends SecureDbHelper {

    public SdcardUserDao(Context context) {
        super(new InternalDatabaseContext(context));
    }

    public synchronized void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // A failed clear is only logged; the handle is still closed after the catch.
            db.execSQL(StringDecoder.decode("") + tableSql);
        } catch (Exception s) {
            s.printStackTrace();
        }

        db.close();
    }

    public ArrayList<SdcardUser> loadAll() {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<SdcardUser> users = new ArrayList<SdcardUser>();
        try {
            String qr = StringDecoder.decode("")
                + tableSql;
            Cursor cursor = db.rawQuery(qr, null);

            while (cursor.moveToNext()) {
                SdcardUser user = new SdcardUser();
                // The user id falls back to an empty string when hex decoding fails; name and
                // password go through CryptoUtil.decrypt with a key only when the column is
                // non-empty, and otherwise stay unset.
                user.setUserId(decryptValue(cursor.getString(0)));
                String u = cursor.getString(1);
                if (!TextUtils.isEmpty(u))
                    user.setUser(CryptoUtil.decrypt(u, StringDecoder.decode("")));
                String p = cursor.getString(2);
                if (!TextUtils.isEmpty(p))
                    user.setPasswd(CryptoUtil.decrypt(p, StringDecoder.decode("")));
                // Auto-login is stored as an integer: 1 means true, and any other value means
                // false.
                user.setAutoLogin(cursor.getInt(3) == 1);
                user.setUpdatetime(cursor.getLong(4));
                user.setCompanyId(decrypt(cursor.getString(5)));
                // Empty or undecodable account ids become empty strings.
                user.setCurAccountId(decryptOrDefault(cursor.getString(6), ""));
                user.setNextAccountId(decryptOrDefault(cursor.getString(7), ""));
                user.setValidity(cursor.getLong(8));
                users.add(user);
            }
        } catch (Exception e) {
            // An error partway through ends the loop, but the users collected so far are still
            // returned.
            e.printStackTrace();
        }
        db.close();
        return users;
    }

    /** Replaces the table's rows by the given users, written in the column order loadAll reads. */
    public synchronized void replaceAll(java.util.List<SdcardUser> users) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Clearing and inserting share the transaction, so if any insert throws,
            // setTransactionSuccessful is never reached and endTransaction restores the old rows.
            // The exception then leaves the method after the handle is closed.
            db.execSQL(StringDecoder.decode("") + tableSql);
            for (SdcardUser u : users) {
                // orEmpty keeps null ids away from encryptValue and encrypt, whose getBytes call
                // would throw on null.
                db.execSQL("INSERT INTO " + tableSql + " VALUES (?,?,?,?,?,?,?,?,?)", new Object[]{
                        encryptValue(orEmpty(u.getUserId())), CryptoUtil.encryptWithKey(u.getUser(), StringDecoder.decode("")),
                        CryptoUtil.encryptWithKey(u.getPasswd(), StringDecoder.decode("")), u.isAutoLogin() ? 1 : 0,
                        u.getUpdatetime(), encrypt(orEmpty(u.getCompanyId())), encrypt(orEmpty(u.getCurAccountId())),
                        encrypt(orEmpty(u.getNextAccountId())), u.getValidity()});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

}
