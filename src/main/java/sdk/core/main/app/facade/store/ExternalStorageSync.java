package sdk.core.main.app.facade.store;

import android.content.Context;

import com.zenranor.android.sdk.entity.SdcardUser;

import java.util.List;

import app.notice.store.SdcardUserManager;
import sdk.facade.SdkManager2;

/**
 * After init: takes over the account that another game of the same company saved on the shared external storage,
 * when this game has none cached yet, so that login offers it.
 */
public class ExternalStorageSync {

    private static final ExternalStorageSync instance = new ExternalStorageSync();

    public static ExternalStorageSync getInstance() {
        return instance;
    }

    public void sync(Context context) {
        SdkManager2 manager = SdkManager2.getInstance();
        if (!manager.getCachedUserId().isEmpty()) {
            return;
        }
        List<SdcardUser> users = SdcardUserManager.getInstance().getUsers(manager.getCompanyId());
        for (SdcardUser user : users) {
            if (user.isAutoLogin()) {
                manager.saveUserId(user.getUserId());
                return;
            }
        }
    }
}
