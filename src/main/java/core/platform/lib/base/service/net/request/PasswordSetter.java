/*
 * Validates a username, password and confirmation locally and, if they pass, sends a request built
 * from the username and password. Callers pass request data to setPendingData, which stores it and
 * checks storage permission. If permission is already held, validation runs at once; otherwise
 * permission is requested with code 10, the same value as the @ApiLevel annotation. Each failed
 * check reports a resolved resource string through recordCallback and returns without sending. On
 * a result the password is saved for the cached user id before the live callback is told.
 */
package core.platform.lib.base.service.net.request;

import com.zenranor.android.sdk.constants.PermissionConstants;

import core.common.lib.http.callback.RequestCallback;
import gamesdk.common.lib.permission.Flags;
import gamesdk.common.lib.permission.ApiLevel;
import app.core.common.util.LifecycleUtil;
import app.core.common.util.ResourceUtil;
import app.core.common.util.StringUtil;
import core.platform.lib.base.StringResolver;
import com.syrenor.android.utils.app.ApolloApplication;
import sdk.facade.SdkManager2;
import advert.helper.AdvertHelper;
import app.exit.callback.TimedCallbackBridge;
import pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp.LoginParams;
import app.notice.store.SdcardUserManager;

public class PasswordSetter extends TimedCallbackBridge<String, PasswordSetter.PasswordCallback> {
    /**
     * Holds the caller's data between setPendingData and setPassword, which passes it to send.
     */
    private Object pendingData;
    private final String username;
    private final String password;
    private final String confirmPassword;

    public PasswordSetter(String username, String password, String confirmPassword) {
        super(new LoginParams(username, password), String.class);
        this.username = username;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    @ApiLevel(10)
    private void requestStoragePermission() {
        if (Flags.hasPermission(ApolloApplication.getAppContext(), PermissionConstants.STORAGE_PERMISSION)) {
            setPassword(this.pendingData);
        } else {
            Flags.requestPermission(this,
                    ResourceUtil.getStringByNameArgs(StringResolver.resolve(""),
                    new Object[0]), 10, PermissionConstants.STORAGE_PERMISSION);
        }
    }

    /**
     * Checks run in a fixed order and the first failure ends the method: username, password and
     * confirmation present, password length, match with confirmation, then
     * AdvertHelper.isValidPassword.
     */
    private void setPassword(Object data) {
        if (StringUtil.isNullOrInvalid(this.username)) {
            this.recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
            return;
        }
        if (StringUtil.isNullOrInvalid(this.password)) {
            this.recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
            return;
        }
        if (StringUtil.isNullOrInvalid(this.confirmPassword)) {
            this.recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
            return;
        }
        // Length bounds are inclusive: 6 and 20 characters pass, while 5 and 21 are rejected.
        if (this.password.length() < 6 || this.password.length() > 20) {
            this.recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        } else if (!this.password.equals(this.confirmPassword)) {
            this.recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        } else if (!AdvertHelper.isValidPassword(this.password)) {
            this.recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        } else {
            // Reached only when every check passed; sendRequest runs before the pending data is
            // sent.
            this.sendRequest();
            this.send(data);
        }

    }

    public void setPendingData(Object data) {
        this.pendingData = data;
        this.requestStoragePermission();
    }

    @Override
    public boolean onResult(int status, String url, String msg) {
        // Saved before the callback check, so the password is stored even when the callback is no
        // longer alive.
        SdcardUserManager.getInstance().savePassword(SdkManager2.getInstance().getCachedUserId(), this.password);
        if (LifecycleUtil.isAlive(this.callback)) {
            this.callback.onPasswordSet(msg);
        }

        return super.onResult(status, url, msg);
    }

    public interface PasswordCallback extends RequestCallback {
        void onPasswordSet(String msg);
    }
}
