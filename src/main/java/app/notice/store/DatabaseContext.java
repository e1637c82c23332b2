package app.notice.store;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.zenranor.android.sdk.constants.SdkConstants;

import java.io.File;

import pp.oll.pp.plapaoao.oololao.StoragePermissions;
import app.core.lib.base.StringResolver;

public class DatabaseContext extends ContextWrapper {

    /**
     * @param base 上下文环境
     */
    public DatabaseContext(Context base) {
        super(base.getApplicationContext());
    }

    @Override
    public File getDatabasePath(String name) {
        try {
            if (isExternalAllowed() && StoragePermissions.hasFullStorageAccess()) {
                File sdDir;
                if (StoragePermissions.hasStoragePermission()) {
                    sdDir = Environment.getExternalStorageDirectory();
                } else {
                    sdDir = getApplicationContext().getFilesDir();
                }
                String dbPath = sdDir.getAbsolutePath() + File.separator + SdkConstants.DATABASE_DIR + File.separator + name;

                if (!dbPath.endsWith(StringResolver.resolve(""))) {
                    dbPath += StringResolver.resolve("");
                }
                File dbFile = new File(dbPath);
                File parentFile = dbFile.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                try {
                    if (!dbFile.exists()) {
                        dbFile.createNewFile();
                    } else {
                        if (!dbFile.isFile()) {
                            dbFile.createNewFile();
                        }
                    }
                } catch (Exception e) {
                    //NOP
                }
                if (dbFile.exists() && dbFile.canWrite() && dbFile.canRead()) {
                    return dbFile;
                }
            }
        } catch (Exception e) {
            //NOP
        }

        File dbFile = new File(new File(getApplicationContext().getFilesDir(), SdkConstants.DATABASE_DIR), name);
        try {
            File parentFile = dbFile.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs();
            }
        } catch (Exception e) {
            //NOP
        }

        if (!dbFile.getAbsolutePath().endsWith(StringResolver.resolve(""))) {
            dbFile = new File(dbFile.getAbsolutePath() + StringResolver.resolve(""));
        }
        try {
            if (dbFile.exists()) {
                if (!dbFile.isFile()) {
                    dbFile.createNewFile();
                }
            } else {
                dbFile.createNewFile();
            }
        } catch (Exception e) {
            //NOP
        }
        return dbFile;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    protected boolean isExternalAllowed() {
        return true;
    }
}
