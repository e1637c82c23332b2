package app.notice.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenranor.android.sdk.entity.Notice;
import com.zenranor.android.sdk.entity.NoticeRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.core.common.util.StringUtil;
import app.core.lib.base.StringResolver;
import app.client.common.core.util.DateUtils;
import app.client.common.core.util.DbHelper;
import app.client.common.core.util.UserSession;

public abstract class NoticeDbHelper<T extends Notice> extends SQLiteOpenHelper {
    protected static final String TABLE_NOTICE = StringResolver.resolve("");
    protected static final String TABLE_RECORD = StringResolver.resolve("");
    protected static final String COLUMN_ID = StringResolver.resolve("");
    protected static final String COLUMN_SHOW_COUNT = StringResolver.resolve("");
    protected static final String COLUMN_END_TIME = StringResolver.resolve("");
    protected static final String COLUMN_LAST_SHOW_TIME = StringResolver.resolve("");
    protected static final String COLUMN_CONTENT = StringResolver.resolve("");
    protected static final String COLUMN_NOTICE_ID = StringResolver.resolve("");
    protected static final String COLUMN_TITLE = StringResolver.resolve("");
    protected static final String COLUMN_START_TIME = StringResolver.resolve("");
    protected static final String COLUMN_SHOW_FLAG = StringResolver.resolve("");

    private final String TAG = getClass().getSimpleName();

    public NoticeDbHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StringResolver.resolve(""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<T> filterNotices() {
        List<T> result = new ArrayList<T>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            try {
                db.beginTransaction();
                try {
                    List<T> notices = loadAllNotices(db);
                    if (notices != null && !notices.isEmpty()) {
                        for (T notice : notices) {
                            int frequency = notice.getFrequency();
                            int cycle = notice.getCycle();
                            try {
                                NoticeRecord record = findRecord(db, notice.getID());
                                if (record != null) {
                                    int showCount = record.getShowCount();
                                    if (frequency == -1) {
                                        if (showCount == 0) {
                                            notice.setShowCount(0);
                                            result.add(notice);
                                        }
                                    } else if (frequency > 0) {
                                        if (cycle == 4) {
                                            notice.setShowCount(0);
                                            result.add(notice);
                                            continue;
                                        }

                                        Calendar recordCycleStart = DateUtils.getPeriodStart(record.getLastShowTime(), cycle);
                                        Calendar currentCycleStart = DateUtils.getPreviousPeriodStart(System.currentTimeMillis(), cycle);

                                        UserSession.noOpSave(TAG, StringResolver.resolve("") + DateUtils.formatDate(recordCycleStart));
                                        UserSession.noOpSave(TAG, StringResolver.resolve("") + DateUtils.formatDate(currentCycleStart));

                                        if (frequency > showCount) {
                                            if (currentCycleStart.compareTo(recordCycleStart) >= 0) {
                                                notice.setShowCount(0);
                                            } else {
                                                notice.setShowCount(showCount);
                                            }
                                            result.add(notice);
                                        } else {
                                            if (currentCycleStart.compareTo(recordCycleStart) >= 0) {
                                                notice.setShowCount(0);
                                                result.add(notice);
                                            }
                                        }
                                    }
                                } else {
                                    if (frequency == -1) {
                                        notice.setShowCount(0);
                                        result.add(notice);
                                    } else if (frequency > 0) {
                                        if (cycle == 1
                                                || cycle == 2
                                                || cycle == 3
                                                || cycle == 4) {
                                            notice.setShowCount(0);
                                            result.add(notice);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // NOP
                            }
                        }
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                db.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
            DbHelper.closeDatabase(db);
        } catch (Exception e) {
            // NOP
        }
        return result;
    }

    public void saveNotices(List<T> notices) {
        if (notices != null && !notices.isEmpty()) {
            try {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    db.beginTransaction();
                    try {
                        clearRecords(db);
                        for (T t : notices) {
                            saveNotice(db, t);
                        }
                        removeExpired(db);
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    db.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DbHelper.closeDatabase(db);
            } catch (Exception e) {
                // NOP
            }
        } else {
            try {
                SQLiteDatabase db = getWritableDatabase();
                try {
                    clearRecords(db);
                    removeExpired(db);
                } catch (Exception e) {
                    // NOP
                }
                DbHelper.closeDatabase(db);
            } catch (Exception e) {
                // NOP
            }
        }
    }

    public void recordShow(String id, int alreadyShowCount, long endTimeStamp) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            try {
                NoticeRecord noticeRecord = new NoticeRecord();
                noticeRecord.setId(id);
                noticeRecord.setLastShowTime(System.currentTimeMillis());
                noticeRecord.setEndTimeStamp(endTimeStamp);
                if (findRecord(db, id) != null) {
                    noticeRecord.setShowCount(alreadyShowCount + 1);
                    updateRecord(db, noticeRecord);
                } else {
                    noticeRecord.setShowCount(1);
                    insertRecord(db, noticeRecord);
                }
            } catch (Exception e) {
                // NOP
            }
            DbHelper.closeDatabase(db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract boolean saveNotice(SQLiteDatabase db, T t);

    protected abstract T loadNotice(SQLiteDatabase db, String id);

    protected abstract List<T> loadAllNotices(SQLiteDatabase db);

    private void removeExpired(SQLiteDatabase db) {
        long currentTime = System.currentTimeMillis();
        try {
            List<NoticeRecord> records = loadRecords(db);
            if (records != null && !records.isEmpty()) {
                for (NoticeRecord record : records) {
                    if (record != null) {
                        try {
                            T t = loadNotice(db, record.getId());
                            long endTimeStamp;
                            if (t != null) {
                                endTimeStamp = t.getEndTimeStamp();
                            } else {
                                endTimeStamp = record.getEndTimeStamp();
                            }
                            if (endTimeStamp > 0 && currentTime > endTimeStamp) {
                                deleteRecord(db, record.getId());
                            }
                        } catch (Exception e) {
                            // NOP
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private NoticeRecord findRecord(SQLiteDatabase db, String id) {
        if (db == null || !StringUtil.isValid(id)) {
            return null;
        }
        return DbHelper.<NoticeRecord>query(db, StringResolver.resolve("") + id + StringResolver.resolve(""), false, new DbHelper.CursorMapper<NoticeRecord>() {
            @Override
            public NoticeRecord map(Cursor cursor) {
                if (cursor != null && cursor.moveToNext()) {
                    NoticeRecord record = new NoticeRecord();
                    record.setId(cursor.getString(cursor.getColumnIndex(StringResolver.resolve(""))));
                    record.setShowCount(cursor.getInt(cursor.getColumnIndex(StringResolver.resolve(""))));
                    record.setLastShowTime(cursor.getLong(cursor.getColumnIndex(StringResolver.resolve(""))));
                    record.setEndTimeStamp(cursor.getLong(cursor.getColumnIndex(StringResolver.resolve(""))));
                    return record;
                } else {
                    return null;
                }
            }
        });
    }

    private List<NoticeRecord> loadRecords(SQLiteDatabase db) {
        if (db == null) {
            return null;
        }
        return DbHelper.<List<NoticeRecord>>query(db, StringResolver.resolve(""), false, new DbHelper.CursorMapper<List<NoticeRecord>>() {
            @Override
            public List<NoticeRecord> map(Cursor cursor) {
                if (cursor != null) {
                    List<NoticeRecord> result = new ArrayList<NoticeRecord>();
                    while (cursor.moveToNext()) {
                        NoticeRecord record = new NoticeRecord();
                        record.setId(cursor.getString(cursor.getColumnIndex(StringResolver.resolve(""))));
                        record.setShowCount(cursor.getInt(cursor.getColumnIndex(StringResolver.resolve(""))));
                        record.setLastShowTime(cursor.getLong(cursor.getColumnIndex(StringResolver.resolve(""))));
                        record.setEndTimeStamp(cursor.getLong(cursor.getColumnIndex(StringResolver.resolve(""))));
                        result.add(record);
                    }
                    return result;
                } else {
                    return null;
                }
            }
        });
    }

    private boolean insertRecord(SQLiteDatabase db, NoticeRecord record) {
        if (db == null || record == null) {
            return false;
        }
        return DbHelper.execute(db, StringResolver.resolve("")
                + record.getId()
                + StringResolver.resolve("") + record.getShowCount() + StringResolver.resolve("") +
                record.getEndTimeStamp() + StringResolver.resolve("") + record.getLastShowTime() + StringResolver.resolve(""), false);
    }

    private boolean updateRecord(SQLiteDatabase db, NoticeRecord record) {
        if (db == null || record == null) {
            return false;
        }
        return DbHelper.execute(db, StringResolver.resolve("") + record.getShowCount()
                + StringResolver.resolve("")
                + COLUMN_SHOW_FLAG + StringResolver.resolve("") + record.getEndTimeStamp()
                + StringResolver.resolve("") + COLUMN_START_TIME + StringResolver.resolve("") + record.getLastShowTime()
                + StringResolver.resolve("") + COLUMN_NOTICE_ID + StringResolver.resolve("") + record.getId() + StringResolver.resolve(""), false);
    }

    private boolean deleteRecord(SQLiteDatabase db, String id) {
        if (!StringUtil.isValid(id)) {
            return false;
        }
        return DbHelper.execute(db, StringResolver.resolve("") + id + StringResolver.resolve(""), false);
    }

    private boolean clearRecords(SQLiteDatabase db) {
        if (db == null) {
            return false;
        }
        return DbHelper.execute(db, StringResolver.resolve(""), false);
    }
}
