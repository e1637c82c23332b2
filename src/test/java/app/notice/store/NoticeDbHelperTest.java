package app.notice.store;

import android.database.sqlite.SQLiteDatabase;

import com.zenranor.android.sdk.entity.Notice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The notice store's frequency rules for notices not shown yet. Its table SQL and column names are hidden
 * strings (its own onCreate fails on them), so this in-memory subclass creates no table and keeps the notices
 * itself, and no show record is ever found.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeDbHelperTest {

    private static class Notices extends NoticeDbHelper<Notice> {
        private final List<Notice> saved = new ArrayList<>();

        Notices() {
            super(RuntimeEnvironment.getApplication(), null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        protected boolean saveNotice(SQLiteDatabase db, Notice notice) {
            return saved.add(notice);
        }

        @Override
        protected Notice loadNotice(SQLiteDatabase db, String id) {
            return null;
        }

        @Override
        protected List<Notice> loadAllNotices(SQLiteDatabase db) {
            return saved;
        }
    }

    private static Notice notice(String id, int frequency, int cycle) {
        Notice notice = new Notice();
        notice.setID(id);
        notice.setFrequency(frequency);
        notice.setCycle(cycle);
        notice.setShowCount(5);
        return notice;
    }

    @Test
    public void unshownNoticesAreDueByFrequencyAndCycle() {
        Notices store = new Notices();
        store.saveNotices(Arrays.asList(notice("once", -1, 0), notice("daily", 2, 1), notice("always", 1, 4),
                notice("never", 0, 1), notice("unknownCycle", 2, 9)));
        List<Notice> due = store.filterNotices();
        StringBuilder ids = new StringBuilder();
        for (Notice n : due) {
            ids.append(n.getID()).append(':').append(n.getShowCount()).append(' ');
        }
        assertEquals("once:0 daily:0 always:0 ", ids.toString());
    }
}
