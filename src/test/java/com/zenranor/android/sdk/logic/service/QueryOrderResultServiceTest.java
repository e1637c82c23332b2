package com.zenranor.android.sdk.logic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrenor.android.utils.app.ApolloApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.lib.core.http.base.HttpCallback;
import gameserver.GameServer;
import gameserver.NutServer;
import sdk.facade.SdkManager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background order query: only a paid order reaches the game, as the pay-record result (code 6). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class QueryOrderResultServiceTest {

    private List<Integer> query(String orderId) throws Exception {
        System.setProperty(HttpCallback.SERVER_PROPERTY, GameServer.start());
        NutServer.register();
        final List<Integer> codes = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getIntExtra("", 0));
            }
        }, new IntentFilter(SdkManager2.getInstance().getPackageName2()));
        QueryOrderResultService.queryOrder(app, orderId);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<QueryOrderResultService> service =
                Robolectric.buildService(QueryOrderResultService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 250 && !shadowOf(service.get()).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        return codes;
    }

    @Test
    public void paidOrderIsReportedAsAPayRecord() throws Exception {
        NutServer.markPaid("T-p1");
        assertEquals("[6]", query("T-p1").toString());
    }

    @Test
    public void unpaidOrderIsNotReported() throws Exception {
        assertEquals("[]", query("T-u1").toString());
    }
}
