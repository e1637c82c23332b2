/*
 * Fetches game asset information for a timestamp, gated on the storage permission. query saves the
 * caller's data in pendingData and runs the permission check. If the permission is held, it shows
 * loading and sends; otherwise it asks Flags to request the permission, with this task as the
 * requester. Results of the matching request type reach onAssetsLoaded before the base class
 * records them.
 */
package gamesdk.core.app.base.service.request.task.pay;

import com.zenranor.android.sdk.constants.PermissionConstants;
import com.zenranor.android.sdk.entity.GameAssetsInfo;

import gamesdk.common.lib.permission.ApiLevel;
import gamesdk.common.lib.permission.Flags;
import app.core.common.util.LifecycleUtil;
import app.core.common.util.ResourceUtil;
import gamesdk.common.lib.view.callback.PermissionCallback;
import gamesdk.core.app.base.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import app.exit.callback.TimedCallbackBridge;
import gamesdk.core.app.base.service.request.param.TimestampParam;

public class GameAssetsQueryTask extends TimedCallbackBridge<GameAssetsInfo, GameAssetsQueryTask.GameAssetsCallback> {
    /**
     * Holds the data from the latest query call because requestStoragePermission takes no
     * arguments; a second query before sending overwrites it.
     */
    private Object pendingData;

    public GameAssetsQueryTask(long timestamp) {
        super(new TimestampParam(timestamp), GameAssetsInfo.class);
    }

    @ApiLevel(19)
    private void requestStoragePermission() {
        boolean ready = Flags.hasPermission(ApolloApplication.getAppContext(), PermissionConstants.STORAGE_PERMISSION);
        if (ready) {
            if (LifecycleUtil.isAlive(callback)) {
                callback.showLoading();
            }
            send(pendingData);
        } else {
            // The number passed here is the same as the method's @ApiLevel value, and the message
            // is built with no format arguments.
            Flags.requestPermission(this,
                    ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}),
                    19, PermissionConstants.STORAGE_PERMISSION);
        }
    }

    public void query(Object callbackData) {
        pendingData = callbackData;
        requestStoragePermission();
    }

    @Override
    public boolean recordResult(int reqType, GameAssetsInfo data, String tag) {
        if (LifecycleUtil.isAlive(callback) && reqType == config.getType()) {
            callback.onAssetsLoaded(data);
        }
        return super.recordResult(reqType, data, tag);
    }

    public interface GameAssetsCallback extends PermissionCallback {
        void onAssetsLoaded(GameAssetsInfo info);
    }
}
