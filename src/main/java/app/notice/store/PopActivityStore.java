package app.notice.store;

import static sdk.core.internal.base.StringResolver.resolve;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.entity.PopActivity;

import java.util.ArrayList;
import java.util.List;

import app.client.common.core.util.DbHelper;

/**
 * 描述：notice db handler
 */
public class PopActivityStore extends NoticeDbHelper<PopActivity> {

    private static final String unusedKey = resolve("");

    private static PopActivityStore instance = null;

    private static final String unusedName = resolve("");

    private PopActivityStore(Context ctx) {
        super(ctx, resolve(""), 1);
    }

    public static PopActivityStore getInstance() {
        if (instance == null) {
            synchronized (PopActivityStore.class) {
                if (instance == null) {
                    Context ctx = ApolloApplication.getAppContext();
                    if (ctx != null) {
                        instance = new PopActivityStore(ctx);
                    }
                }
            }
        }
        return instance;
    }

    @Override
    protected PopActivity loadNotice(SQLiteDatabase db, String category) {
        if (db != null) {
            return DbHelper.query(db, resolve("") + category + resolve(""),
                    false, new DbHelper.CursorMapper<PopActivity>() {
                        @Override
                        public PopActivity map(Cursor cursor) {
                            PopActivity noticeEntity = null;
                            if (cursor != null && cursor.moveToNext()) {
                                try {
                                    noticeEntity = new PopActivity();
                                    noticeEntity.setID(cursor.getString(cursor.getColumnIndex(resolve(""))));
                                    noticeEntity.setCycle(cursor.getInt(cursor.getColumnIndex(resolve(""))));
                                    noticeEntity.setUrl(cursor.getString(cursor.getColumnIndex(resolve(""))));
                                    noticeEntity.setFrequency(cursor.getInt(cursor.getColumnIndex(resolve(""))));
                                    noticeEntity.setEndTimeStamp(cursor.getLong(cursor.getColumnIndex(resolve(""))));
                                    noticeEntity.setPopUpInterval(cursor.getInt(cursor.getColumnIndex(resolve(""))));
                                } catch (Exception e) {
                                    noticeEntity = null;
                                }
                            }
                            return noticeEntity;
                        }
                    });
        }
        return null;
    }

    @Override
    protected List<PopActivity> loadAllNotices(SQLiteDatabase db) {
        if (db != null) {
            return DbHelper.query(db, resolve(""),
                    false, new DbHelper.CursorMapper<List<PopActivity>>() {
                        @Override
                        public List<PopActivity> map(Cursor cursor) {
                            List<PopActivity> noticeInfo = null;
                            if (cursor != null) {
                                noticeInfo = new ArrayList<>();
                                while (cursor.moveToNext()) {
                                    try {
                                        PopActivity noticeEntity = new PopActivity();
                                        noticeEntity.setID(cursor.getString(cursor.getColumnIndex(resolve(""))));
                                        noticeEntity.setCycle(cursor.getInt(cursor.getColumnIndex(resolve(""))));
                                        noticeEntity.setUrl(cursor.getString(cursor.getColumnIndex(resolve(""))));
                                        noticeEntity.setFrequency(cursor.getInt(cursor.getColumnIndex(resolve(""))));
                                        noticeEntity.setEndTimeStamp(cursor.getLong(cursor.getColumnIndex(resolve(""))));
                                        noticeEntity.setPopUpInterval(cursor.getInt(cursor.getColumnIndex(resolve(""))));
                                        noticeInfo.add(noticeEntity);
                                    } catch (Exception e) {
                                        // ignore
                                    }
                                }
                            }
                            return noticeInfo;
                        }
                    });
        }
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
        db.execSQL(resolve(""));
    }

    @Override
    protected boolean saveNotice(SQLiteDatabase db, PopActivity popActivity) {
        if (db != null) {
            String sql = resolve("") +
                    popActivity.getID() + resolve("") +
                    popActivity.getUrl() + resolve("") +
                    popActivity.getFrequency() + resolve("") +
                    popActivity.getCycle() + resolve("") +
                    popActivity.getPopUpInterval() + resolve("") +
                    popActivity.getEndTimeStamp() + resolve("");
            return DbHelper.execute(db, sql, false);
        }
        return false;
    }
}
