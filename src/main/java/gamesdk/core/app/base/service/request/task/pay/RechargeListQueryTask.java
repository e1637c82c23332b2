/*
 * Loads the recharge list from a parameter object built with no arguments and delivers
 * RechargeListInfo to the callback. query keeps the caller's data in pendingData. The storage
 * permission check then either shows loading and sends, or asks Flags to request the permission
 * with this task as the requester. onRechargeList runs only for results of the configured request
 * type, while super gets every result.
 */
package gamesdk.core.app.base.service.request.task.pay;

import com.zenranor.android.sdk.constants.PermissionConstants;
import com.zenranor.android.sdk.entity.RechargeListInfo;

import gamesdk.common.lib.permission.ApiLevel;
import gamesdk.common.lib.permission.Flags;
import app.core.common.util.LifecycleUtil;
import app.core.common.util.ResourceUtil;
import gamesdk.common.lib.view.callback.PermissionCallback;
import gamesdk.core.app.base.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import app.exit.callback.TimedCallbackBridge;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.SimpleParams;

public class RechargeListQueryTask extends TimedCallbackBridge<RechargeListInfo, RechargeListQueryTask.RechargeListCallback> {
    /**
     * Written only by query; a later query replaces it before the next send.
     */
    private Object pendingData;

    public RechargeListQueryTask() {
        super(new SimpleParams(), RechargeListInfo.class);
    }

    @ApiLevel(20)
    private void requestStoragePermission() {
        boolean ready = Flags.hasPermission(ApolloApplication.getAppContext(), PermissionConstants.STORAGE_PERMISSION);
        if (ready) {
            if (LifecycleUtil.isAlive(callback)) {
                callback.showLoading();
            }
            send(pendingData);
        } else {
            // The message text comes from a resolved resource name with no format arguments, and
            // the number matches the @ApiLevel value above.
            Flags.requestPermission(this,
                    ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}),
                    20, PermissionConstants.STORAGE_PERMISSION);
        }
    }

    public void query(Object callbackData) {
        pendingData = callbackData;
        requestStoragePermission();
    }

    @Override
    public boolean recordResult(int reqType, RechargeListInfo listInfo, String tag) {
        if (LifecycleUtil.isAlive(callback) && reqType == config.getType()) {
            callback.onRechargeList(listInfo);
        }
        return super.recordResult(reqType, listInfo, tag);
    }

    public interface RechargeListCallback extends PermissionCallback {
        void onRechargeList(RechargeListInfo info);
    }
}
