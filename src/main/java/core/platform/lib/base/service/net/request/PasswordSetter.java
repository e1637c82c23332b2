package core.platform.lib.base.service.net.request;

import com.zenranor.android.sdk.constants.PermissionConstants;

import core.common.lib.http.callback.RequestCallback;
import core.common.lib.permission.Flags;
import core.common.lib.permission.PermissionGranted;
import core.common.lib.util.ObjectChecks;
import core.common.lib.util.ResUtils;
import core.common.lib.util.TextChecks;
import core.platform.lib.base.StringResolver;
import core.platform.lib.base.context.AppContextHolder;
import core.platform.lib.base.service.SdkManager;
import advert.helper.AdvertHelper;
import app.exit.callback.TimedCallbackBridge;
import core.platform.lib.base.service.net.params.LoginParams;
import core.platform.lib.base.service.store.NoticeStoreHolder;

public class PasswordSetter extends TimedCallbackBridge<String, PasswordSetter.PasswordCallback> {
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

    @PermissionGranted(10)
    private void requestStoragePermission() {
        if (Flags.hasPermissions(AppContextHolder.getContext(), PermissionConstants.STORAGE_PERMISSION)) {
            setPassword(this.pendingData);
        } else {
            Flags.requestPermissions(this,
                    ResUtils.getStringByNameArgs(StringResolver.resolve(""),
                    new Object[0]), 10, PermissionConstants.STORAGE_PERMISSION);
        }
    }

    private void setPassword(Object data) {
        if (TextChecks.isNullOrInvalid(this.username)) {
            this.recordCallback(ResUtils.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
            return;
        }
        if (TextChecks.isNullOrInvalid(this.password)) {
            this.recordCallback(ResUtils.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
            return;
        }
        if (TextChecks.isNullOrInvalid(this.confirmPassword)) {
            this.recordCallback(ResUtils.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
            return;
        }
        if (this.password.length() < 6 || this.password.length() > 20) {
            this.recordCallback(ResUtils.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        } else if (!this.password.equals(this.confirmPassword)) {
            this.recordCallback(ResUtils.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        } else if (!AdvertHelper.isValidPassword(this.password)) {
            this.recordCallback(ResUtils.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        } else {
            this.sendRequest();
            this.recordCallback(data);
        }

    }

    public void setPendingData(Object data) {
        this.pendingData = data;
        this.requestStoragePermission();
    }

    @Override
    public boolean onResult(int status, String url, String msg) {
        NoticeStoreHolder.getStore().savePassword(SdkManager.getSession().getUserId(), this.password);
        if (ObjectChecks.isAlive(this.callback)) {
            this.callback.onError(msg);
        }

        return super.onResult(status, url, msg);
    }

    public interface PasswordCallback extends RequestCallback {
        void onError(String errorMsg);
    }
}
