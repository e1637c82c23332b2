/*
 * Base SQLite helper for the saved-user store. It derives a per-app, per-channel database file
 * name, names the shared table, and handles creation and the upgrade to schema version 2. Its
 * string helpers turn text into hex of its bytes in a decoded charset and back, which subclasses
 * use for names and values. onCreate is final and runs the table statement plus the createTables
 * hook in one transaction.
 */
package app.notice.store;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

import app.sdk.core.common.StringDecoder;
import sdk.facade.SdkManager2;
import app.core.common.util.CryptoUtil;
import app.core.common.util.Logger;
import app.core.common.util.ResourceUtil;

public class SecureDbHelper extends SQLiteOpenHelper {
	protected static final String tableName = StringDecoder.decode("");
	/**
	 * The name is a hash of a resource string, decoded pieces, the cached app id and the channel
	 * id, so different apps or channels get separate files. It is computed once when the class
	 * initializes, so SdkManager2 must already hold those ids at that point.
	 */
	private static final String databaseName = CryptoUtil.hashString(ResourceUtil.getStringByNameArgs(
			StringDecoder.decode(""), new Object[0]) + StringDecoder.decode("")
			+ StringDecoder.decode("")
			+ StringDecoder.decode("")
			+ SdkManager2.getInstance().getCachedAppId()
			+ StringDecoder.decode("")
			+ SdkManager2.getInstance().getChannelId());

	/**
	 * Subclasses use this as the table name in their own statements.
	 */
	protected static final String tableSql = ResourceUtil.getStringByNameArgs(
			StringDecoder.decode(""), new Object[0])
			+ StringDecoder.decode("")
			+ StringDecoder.decode("");

	public SecureDbHelper(Context context) {
		// Version 2 makes SQLiteOpenHelper call onUpgrade for databases created at version 1.
		super(context, databaseName, null, 2);
	}

	protected String decrypt(String s) {
		String ret;
		try {
			// Reverses encrypt by turning hex into bytes and bytes into text; any failure gives a
			// decoded fallback string instead of throwing.
			byte[] data = CryptoUtil.fromHex(s);
			ret = new String(data, StringDecoder.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
			ret = StringDecoder.decode("");
		}
		return ret;
	}

	protected String encrypt(String s) {
		String ret;
		try {
			// Only UnsupportedEncodingException is caught, and then the input comes back
			// unchanged; a null input still throws.
			ret = CryptoUtil.toHex(s.getBytes(StringDecoder.decode("")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ret = s;
		}
		return ret;
	}

	protected String encryptName(String s) {
		String ret;
		try {
			// Same hex conversion as encrypt, used for column names in the schema statements.
			ret = CryptoUtil.toHex(s.getBytes(StringDecoder.decode("")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ret = s;
		}
		return ret;
	}

	protected String encryptValue(String s) {
		String ret;
		try {
			// Same conversion again; SdcardUserDao uses it for the user id column.
			ret = CryptoUtil.toHex(s.getBytes(StringDecoder.decode("")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			ret = s;
		}
		return ret;
	}

	protected String decryptOrDefault(String s, String defaultValue) {
		String ret = defaultValue;
		// Null or empty input returns the default without parsing, and a decode failure also
		// leaves the default.
		if (!TextUtils.isEmpty(s)) {
			try {
				byte[] data = CryptoUtil.fromHex(s);
				ret = new String(data, StringDecoder.decode(""));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	protected String decryptValue(String s) {
		String ret;
		try {
			byte data[] = CryptoUtil.fromHex(s);
			ret = new String(data, StringDecoder.decode(""));
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike decrypt, a failure here yields an empty string.
			ret = "";
		}
		return ret;
	}

	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {
		// Only an SQLException is caught. In that case setTransactionSuccessful is skipped and
		// endTransaction rolls back both the table statement and the work done in createTables.
		sqLiteDatabase.beginTransaction();

		try {
			sqLiteDatabase.execSQL(StringDecoder.decode("")
					+ tableSql
					+ StringDecoder.decode("")
					+ encryptName(StringDecoder.decode(""))
					+ StringDecoder.decode("")
					+ encrypt("")
					+ StringDecoder.decode("") + encrypt("")
					+ StringDecoder.decode(""));
			createTables(sqLiteDatabase);
			sqLiteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		sqLiteDatabase.endTransaction();
	}

	/**
	 * Hook for subclasses to add tables inside onCreate's transaction; SdcardUserDao does not
	 * override it.
	 */
	public void createTables(SQLiteDatabase db) {
	}

	/**
	 * Overriding this keeps SQLiteOpenHelper from throwing on a downgrade; the schema is left as
	 * it is and the versions are only logged.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		/* 降级时仅记录日志 */
		Logger.getInstance().debug(StringDecoder.decode(""), oldVersion,
				StringDecoder.decode(""), newVersion);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		/* 升级管理 */

		Logger.getInstance().debug(StringDecoder.decode(""), oldVersion,
				StringDecoder.decode(""), newVersion);
		if (newVersion > oldVersion) {
			// Dispatch is on the target version, so only an upgrade whose new version is 2 runs
			// these statements; other targets do nothing.
			switch (newVersion) {
				case 2:
				/* 升级到版本 2 */
					try {
						// Each statement has its own try, so one that fails does not stop the
						// next; failures are dropped silently.
						db.execSQL(StringDecoder.decode("")
								+ tableSql
								+ StringDecoder.decode("")
								+ encryptName("")
								+ StringDecoder.decode(""));
					} catch (Exception s) {
					}
					try {
						db.execSQL(StringDecoder.decode("")
								+ tableSql
								+ StringDecoder.decode("")
								+ encryptName("")
								+ StringDecoder.decode(""));
					} catch (Exception s) {
					}
					try {
						db.execSQL(StringDecoder.decode("")
								+ tableSql
								+ StringDecoder.decode(""));
					} catch (Exception s) {
					}
					break;
				default:
					break;
			}
		}
	}
}
