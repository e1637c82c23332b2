package gamesdk.core.app.base.service.request.task.user;

import com.zenranor.android.sdk.constants.PermissionConstants;
import com.zenranor.android.sdk.entity.SdcardUser;
import com.zenranor.android.sdk.entity.UserRegister;

import gamesdk.common.lib.permission.ApiLevel;
import gamesdk.common.lib.permission.Flags;
import gamesdk.common.lib.util.AliveChecker;
import gamesdk.common.lib.util.PrefsStore;
import gamesdk.common.lib.util.ResourceHelper;
import gamesdk.common.lib.util.StringUtils;
import gamesdk.common.lib.view.callback.PermissionCallback;
import gamesdk.core.app.base.StringResolver;
import gamesdk.core.app.base.context.AppContextHolder;
import sdk.facade.SdkManager2;
import app.exit.callback.TimedCallbackBridge;
import gamesdk.core.app.base.service.request.param.AccountParam;
import gamesdk.core.app.base.service.storage.SdcardUserStore;

public class LoginTask extends TimedCallbackBridge<UserRegister, LoginTask.LoginCallback> {
    private final String userName;
    private final String password;
    private final boolean skipSave;
    private final boolean savePassword;
    private final boolean autoLogin;
    private Object pendingData;

    public LoginTask(String user, String passwd, boolean doSave, boolean autoLogin) {
        super(new AccountParam(user, passwd), UserRegister.class);
        this.userName = user;
        this.password = passwd;
        this.skipSave = false;
        this.savePassword = doSave;
        this.autoLogin = autoLogin;
    }

    @ApiLevel(23)
    private void requestStoragePermission() {
        boolean ready = Flags.hasPermission(AppContextHolder.getContext(), PermissionConstants.STORAGE_PERMISSION);
        if (ready) {
            if (callback != null) {
                callback.onPrepare();
            }
            startRequest();
            this.recordCallback(pendingData);
        } else {
            Flags.requestPermission(this,
                    ResourceHelper.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}),
                    23, PermissionConstants.STORAGE_PERMISSION);
        }
    }

    @Override
    public boolean recordEvent(int reqType, String evtType, String msg, String path) {
        PrefsStore settings = PrefsStore.getInstance();
        settings.putInt(StringResolver.resolve(""), 0);
        return super.recordEvent(reqType, evtType, msg, path);
    }

    /**
     * 校验账号和密码后发起登录请求
     */
    public void login(Object callbackData, boolean requirePermission) {
        String validName = userName;
        if (StringUtils.isNullOrInvalid(validName)) {
            recordCallback(ResourceHelper.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}));
            return;
        }
        String validPassword = password;
        if (StringUtils.isNullOrInvalid(validPassword)) {
            recordCallback(ResourceHelper.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}));
            return;
        }
        int length = validPassword.length();
        if (length < 6 || length > 20) {
            recordCallback(ResourceHelper.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}));
            return;
        }
        if (!requirePermission) {
            if (AliveChecker.isAlive(callback)) {
                callback.onCancel();
            }
            return;
        }
        pendingData = callbackData;
        requestStoragePermission();
    }

    @Override
    public boolean recordResult(int reqType, UserRegister regInfo, String stage) {
        SdkManager2.getInstance().saveRegister(regInfo);
        PrefsStore settings = PrefsStore.getInstance();
        settings.putInt(StringResolver.resolve(""), 0);

        if (!skipSave) {
            SdcardUser saved = new SdcardUser();
            saved.setUserId(regInfo.getUserID());
            saved.setUser(userName);
            if (savePassword) {
                saved.setPasswd(password);
            }
            saved.setAutoLogin(autoLogin);
            saved.setUpdatetime(System.currentTimeMillis());
            SdcardUserStore.getInstance().addUser(saved);
            if (autoLogin) {
                PrefsStore.getInstance().putString(StringResolver.resolve(""), userName);
            }
        }

        if (AliveChecker.isAlive(callback)) {
            callback.onSuccess(regInfo);
        }
        return false;
    }

    public interface LoginCallback extends PermissionCallback {
        void onCancel();
        void onPrepare();
        void onSuccess(UserRegister register);
    }
}
