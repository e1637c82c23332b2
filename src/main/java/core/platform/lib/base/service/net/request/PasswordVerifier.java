/*
 * Sends a token request for a username after checking that the name is valid and that storage
 * permission is held. verify stores the caller's data and runs the checks. An invalid or missing
 * name is reported with a resolved resource string through recordCallback. Missing permission
 * triggers a request with code 16, matching the @ApiLevel value.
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

    @ApiLevel(16)
    private final void requestPermissionAndVerify() {
        // The name is checked before permission, so an invalid name is reported without prompting
        // for permission.
        if (!StringUtil.isNullOrInvalid(this.username) && AdvertHelper.isValidUserName(this.username)) {
            if (Flags.hasPermission(ApolloApplication.getAppContext(), PermissionConstants.STORAGE_PERMISSION)) {
                this.sendRequest();
                // pendingData was set by verify just before this call.
                this.send(pendingData);
            } else {
                Flags.requestPermission(this,
                        ResourceUtil.getStringByNameArgs(StringResolver.resolve(""),
                        new Object[0]), 16, PermissionConstants.STORAGE_PERMISSION);
            }
        } else {
            this.recordCallback(ResourceUtil.getStringByNameArgs(StringResolver.resolve(""), new Object[0]));
        }
    }

    public final void verify(Object data) {
        this.pendingData = data;
        this.requestPermissionAndVerify();
    }

    @Override
    public boolean onResult(int status, String url, String msg) {
        if (LifecycleUtil.isAlive(this.callback)) {
            this.callback.onVerified(msg);
        }

        // Returns true directly, so the superclass onResult is not called.
        return true;
    }

    public interface VerifyCallback extends RequestCallback {
        void onVerified(String msg);
    }
}
