package com.zenranor.android.sdk.logic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syrenor.android.utils.app.ApolloApplication;
import com.zenranor.android.sdk.entity.PopActivity;

import java.util.List;

import app.notice.store.PopActivityStore;
import core.platform.lib.base.service.net.request.PopActivityParser;
import sdk.core.lib.main.ui.launch.ActivityLauncher;
import sdk.errors.code.ErrorCode;

/**
 * After the role report: fetches the pop-up activities (PopActivityParser stores them) and, when asked to show
 * them, opens the pop-up page (page 16) if one of them is due.
 */
public class PopActivityService extends Service {

    public static final String EXTRA_SHOW = "show";

    public static void start(boolean show) {
        Intent intent = new Intent(ApolloApplication.getAppContext(), PopActivityService.class);
        intent.putExtra(EXTRA_SHOW, show);
        ApolloApplication.getAppContext().startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final boolean show = intent != null && intent.getBooleanExtra(EXTRA_SHOW, false);
        PopActivityParser parser = new PopActivityParser();
        parser.setCallback(new PopActivityParser.PopListCallback() {
            @Override
            public void onPopsLoaded(List<PopActivity> activities) {
                if (show && !PopActivityStore.getInstance().filterNotices().isEmpty()) {
                    ActivityLauncher.openUserCenter(ApolloApplication.getAppContext());
                }
            }

            @Override
            public void onTokenUpdated(String token) {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(int code, String where, String message) {
            }

            @Override
            public void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args) {
                stopSelf(startId);
            }

            @Override
            public void onStatus(int code, String where, boolean finished) {
                stopSelf(startId);
            }
        });
        parser.start(this);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
