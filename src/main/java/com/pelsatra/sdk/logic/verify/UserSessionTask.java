package com.pelsatra.sdk.logic.verify;

import com.pelsatra.sdk.logic.payload.ChannelUserParams;
import com.pelsatra.sdk.logic.request.SquirrelTask;
import com.syrenor.plugin.model.ChannelUserInfo;
import com.syrenor.plugin.model.UserInfo;

import lib.common.core.http.callback.TaskCallback;

/** Signs the channel's user in to the server, which answers the SDK's user. */
public class UserSessionTask extends SquirrelTask<UserInfo> {

    public UserSessionTask(ChannelUserInfo user) {
        super(new ChannelUserParams(user), UserInfo.class);
    }

    @Override
    protected void deliver(UserInfo data) {
        ((Callback) listener).onUserInfo(data);
    }

    public interface Callback extends TaskCallback {
        void onUserInfo(UserInfo userInfo);
    }
}
