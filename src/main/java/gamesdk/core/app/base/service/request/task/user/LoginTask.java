/*
 * Logs a user in with a name and password, then stores the account locally. login validates the
 * inputs and reports failures through recordCallback. Only when requirePermission is true does it
 * go on to the storage permission check, which calls onPrepare, starts the request and sends. On a
 * result, recordResult saves the registration, writes 0 to an int preference, adds an SdcardUser
 * record and notifies onSuccess. The constructor's flags decide whether the password and an
 * auto-login name are stored.
 */
package gamesdk.core.app.base.service.request.task.user;

import com.zenranor.android.sdk.constants.PermissionConstants;
import com.zenranor.android.sdk.entity.SdcardUser;
import com.zenranor.android.sdk.entity.UserRegister;

import gamesdk.common.lib.permission.ApiLevel;
import gamesdk.common.lib.permission.Flags;
import app.core.common.util.LifecycleUtil;
import sdk.base.util.helper.PrefStore;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;
import gamesdk.common.lib.view.callback.PermissionCallback;
import gamesdk.core.app.base.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import sdk.facade.SdkManager2;
import app.exit.callback.TimedCallbackBridge;
import gamesdk.core.app.base.service.request.param.AccountParam;
import app.notice.store.SdcardUserManager;

public class LoginTask extends TimedCallbackBridge<UserRegister, LoginTask.LoginCallback> {
    private final String userName;
    private final String password;
    /**
     * Always false from the only constructor, so every result writes the local account record.
     */
    private final boolean skipSave;
    /**
     * Comes from the constructor's doSave argument; when false, the saved record carries no
     * password.
     */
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
        boolean ready = Flags.hasPermission(ApolloApplication.getAppContext(), PermissionConstants.STORAGE_PERMISSION);
        if (ready) {
            // Only a null check here, while the other callback calls in this class go through
            // LifecycleUtil.isAlive.
            if (callback != null) {
                callback.onPrepare();
            }
            startRequest();
            this.send(pendingData);
        } else {
            Flags.requestPermission(this,
                    ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}),
                    23, PermissionConstants.STORAGE_PERMISSION);
        }
    }

    @Override
    public boolean recordEvent(int reqType, String evtType, String msg, String path) {
        PrefStore settings = PrefStore.getInstance();
        // Writes 0 to an int preference before the base class records the event.
        settings.putInt(StringResolver.resolve(""), 0);
        return super.recordEvent(reqType, evtType, msg, path);
    }

    /**
     * 校验账号和密码后发起登录请求
     */
    public void login(Object callbackData, boolean requirePermission) {
        String validName = userName;
        if (StringUtil.isNullOrInvalid(validName)) {
            recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}));
            return;
        }
        String validPassword = password;
        if (StringUtil.isNullOrInvalid(validPassword)) {
            recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}));
            return;
        }
        // The length bounds are inclusive: a password of 6 or 20 characters passes, while 5 or 21
        // characters ends the call with a resource-backed message through recordCallback.
        int length = validPassword.length();
        if (length < 6 || length > 20) {
            recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[]{}));
            return;
        }
        // When requirePermission is false, valid input only triggers onCancel; no request is sent
        // and pendingData keeps its earlier value.
        if (!requirePermission) {
            if (LifecycleUtil.isAlive(callback)) {
                callback.onCancel();
            }
            return;
        }
        pendingData = callbackData;
        requestStoragePermission();
    }

    @Override
    public boolean recordResult(int reqType, UserRegister regInfo, String stage) {
        // There is no reqType check here, so every result is saved and reported.
        SdkManager2.getInstance().saveRegister(regInfo);
        PrefStore settings = PrefStore.getInstance();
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
            SdcardUserManager.getInstance().addUser(saved);
            if (autoLogin) {
                PrefStore.getInstance().putString(StringResolver.resolve(""), userName);
            }
        }

        if (LifecycleUtil.isAlive(callback)) {
            callback.onSuccess(regInfo);
        }
        // Returns false without calling super.recordResult, so this override never passes login
        // results to the base class.
        return false;
    }

    public interface LoginCallback extends PermissionCallback {
        void onCancel();
        void onPrepare();
        void onSuccess(UserRegister register);
    }
}
