/*
 * Stores Notice records in a SQLite database opened through NoticeDbHelper, reached through one
 * lazily created shared instance. Reads and the single insert build their SQL by joining decoded
 * fragments with the notice's fields, and results pass through DbHelper.query or DbHelper.execute.
 * Both read paths copy the same five columns (id, cycle, url, frequency, end timestamp) into a new
 * Notice. onCreate runs the parent's setup before creating this table.
 */
package app.notice.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.entity.Notice;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.common.StringDecoder;
import app.client.common.core.util.DbHelper;

public class NoticeDao extends NoticeDbHelper<Notice> {
	private static NoticeDao instance = null;
	private final static String tableName = StringDecoder.decode("");

	private NoticeDao(Context appContext) {
		// Opens the database at schema version 1 through the parent helper; the constructor is
		// private, so getInstance is the only way to get an instance.
		super(appContext, StringDecoder.decode(""), 1);
	}

	public static NoticeDao getInstance() {
		// Double-checked locking: the outer test skips the class lock once the instance exists,
		// and the inner test stops two threads that both saw null from each creating an instance.
		if (instance == null) {
			synchronized (NoticeDao.class) {
				if (instance == null) {
					Context appContext = ApolloApplication.getAppContext();
					// Without an application context nothing is cached, so the caller gets null
					// and a later call tries again.
					if (appContext == null) {
						return null;
					}
					instance = new NoticeDao(appContext);
				}
			}
		}
		return instance;
	}

	@Override
	protected Notice loadNotice(SQLiteDatabase db, String noticeID) {
		if (db != null) {
			return DbHelper.query(db,
					StringDecoder.decode("")+ noticeID + StringDecoder.decode(""),
					false, new DbHelper.CursorMapper<Notice>() {
						@Override
						public Notice map(Cursor cursor) {
							// Only the first row is read; any further rows are ignored, and an
							// empty result gives null.
							if (cursor != null && cursor.moveToNext()) {
								try {
									Notice notice = new Notice();
									notice.setID(cursor
											.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
									notice.setCycle(cursor.getInt(
											cursor.getColumnIndex(StringDecoder.decode(""))));
									notice.setUrl(cursor
											.getString(cursor.getColumnIndex(StringDecoder.decode(""))));
									notice.setFrequency(cursor.getInt(
											cursor.getColumnIndex(StringDecoder.decode(""))));
									notice.setEndTimeStamp(cursor.getLong(cursor
											.getColumnIndex(StringDecoder.decode(""))));
									return notice;
								} catch (Exception e) {
									// A failed column read yields null for the whole notice rather
									// than a partly filled one.
									return null;
								}
							}
							return null;
						}
					});
		}
		return null;
	}

	@Override
	protected List<Notice> loadAllNotices(SQLiteDatabase db) {
		if (db != null) {
			return DbHelper.query(db, StringDecoder.decode(""),
					false, new DbHelper.CursorMapper<List<Notice>>() {
						@Override
						public List<Notice> map(Cursor cursor) {
							if (cursor != null) {
								List<Notice> notices = new ArrayList<Notice>();
								while (cursor.moveToNext()) {
									try {
										Notice notice = new Notice();
										notice.setID(cursor
												.getString(cursor
														.getColumnIndex(StringDecoder.decode(""))));
										notice.setCycle(cursor
												.getInt(cursor
														.getColumnIndex(StringDecoder.decode(""))));
										notice.setUrl(cursor.getString(cursor
												.getColumnIndex(StringDecoder.decode(""))));
										notice.setFrequency(cursor
												.getInt(cursor
														.getColumnIndex(StringDecoder.decode(""))));
										notice.setEndTimeStamp(cursor.getLong(cursor
												.getColumnIndex(StringDecoder.decode(""))));
										notices.add(notice);
									} catch (Exception e) {
										// 跳过读取失败的行
									}
								}
								// An empty result set returns an empty list; null only comes from
								// a null cursor or a null database.
								return notices;
							}
							return null;
						}
					});
		}
		return null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The parent's setup runs first, then this helper's own table statement.
		super.onCreate(db);
		final String sql = StringDecoder.decode("");
		db.execSQL(sql);
	}

	@Override
	protected boolean saveNotice(SQLiteDatabase db, Notice notice) {
		if (db != null) {
			// Fields are joined in the order id, url, frequency, cycle, end timestamp, which
			// differs from the read order; the result is DbHelper.execute's flag, and a null
			// database gives false.
			return DbHelper.execute(db, StringDecoder.decode("")
					+ notice.getID() + StringDecoder.decode("")
					+ notice.getUrl() + StringDecoder.decode("")
					+ notice.getFrequency() + StringDecoder.decode("")
					+ notice.getCycle() + StringDecoder.decode("")
					+ notice.getEndTimeStamp() + StringDecoder.decode(""), false);
		}
		return false;
	}

}
