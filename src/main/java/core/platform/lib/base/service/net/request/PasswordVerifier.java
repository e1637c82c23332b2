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
import advert.helper.AdvertHelper;
import app.exit.callback.TimedCallbackBridge;
import core.platform.lib.base.service.net.params.TokenParams;

public class PasswordVerifier extends TimedCallbackBridge<String, PasswordVerifier.VerifyCallback> {
    private Object pendingData;
    private String username;

    public PasswordVerifier(String username) {
        super(new TokenParams(username), String.class);
        this.username = username;
    }

    @PermissionGranted(16)
    private final void requestPermissionAndVerify() {
        if (!TextChecks.isNullOrInvalid(this.username) && AdvertHelper.isValidAccount(this.username)) {
            if (Flags.hasPermissions(AppContextHolder.getContext(), PermissionConstants.STORAGE_PERMISSION)) {
                this.sendRequest();
                this.recordCallback(pendingData);
            } else {
                Flags.requestPermissions(this,
                        ResUtils.getStringByNameArgs(StringResolver.resolve(""),
                        new Object[0]), 16, PermissionConstants.STORAGE_PERMISSION);
            }
        } else {
            this.recordCallback(ResUtils.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        }
    }

    public final void verify(Object data) {
        this.pendingData = data;
        this.requestPermissionAndVerify();
    }

    @Override
    public boolean onResult(int status, String url, String msg) {
        if (ObjectChecks.isAlive(this.callback)) {
            this.callback.onVerified(msg);
        }

        return true;
    }

    public interface VerifyCallback extends RequestCallback {
        void onVerified(String msg);
    }
}
