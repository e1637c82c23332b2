/*
 * Fetches a single string through a parameter object built with no arguments and passes it to
 * onFetched. fetch stores the caller's data and runs the storage permission check. That check
 * shows loading and sends when the permission is held, or asks Flags to request it otherwise.
 */
package gamesdk.core.app.base.service.request.task.user;

import android.content.Context;

import com.zenranor.android.sdk.constants.PermissionConstants;

import gamesdk.common.lib.permission.ApiLevel;
import gamesdk.common.lib.permission.Flags;
import app.core.common.util.LifecycleUtil;
import app.core.common.util.ResourceUtil;
import gamesdk.common.lib.view.callback.PermissionCallback;
import gamesdk.core.app.base.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import app.exit.callback.TimedCallbackBridge;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.ConstantParam;

public class StringFetchTask extends TimedCallbackBridge<String, StringFetchTask.StringFetchCallback> {
    /**
     * Overwritten by each fetch call and read when requestStoragePermission sends.
     */
    private Object pendingData;

    public StringFetchTask() {
        super(new ConstantParam(), String.class);
    }

    @ApiLevel(21)
    private void requestStoragePermission() {
        // The permission check uses the application context, not one supplied by the caller.
        Context ctx = ApolloApplication.getAppContext();
        boolean ready = Flags.hasPermission(ctx, PermissionConstants.STORAGE_PERMISSION);
        if (ready) {
            if (LifecycleUtil.isAlive(callback)) {
                callback.showLoading();
            }
            send(pendingData);
        } else {
            Flags.requestPermission(this,
                    ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}),
                    21, PermissionConstants.STORAGE_PERMISSION);
        }
    }

    /**
     * Initiates the fetch.
     */
    public void fetch(Object callbackData) {
        pendingData = callbackData;
        requestStoragePermission();
    }

    @Override
    public boolean recordResult(int reqType, String data, String stage) {
        // Any request type reaches onFetched, and false is returned without calling super, so the
        // base class does not record this result.
        if (LifecycleUtil.isAlive(callback)) {
            callback.onFetched(data);
        }
        return false;
    }

    public interface StringFetchCallback extends PermissionCallback {
        void onFetched(String data);
    }
}
