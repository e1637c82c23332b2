package com.zenranor.android.sdk.logic.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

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

import gameserver.NutServer;
import sdk.facade.SdkManager2;
import testsupport.Wait;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background order query: only a paid order reaches the game, as the pay-record result (code 6). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApolloApplication.class)
public class QueryOrderResultServiceTest {

    private List<Integer> query(String orderId) throws Exception {
        NutServer.start();
        final List<Integer> codes = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getIntExtra("", 0));
            }
        }, new IntentFilter(SdkManager2.getInstance().getPackageName()));
        QueryOrderResultService.queryOrder(app, orderId);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<QueryOrderResultService> service =
                Robolectric.buildService(QueryOrderResultService.class, started).create().startCommand(0, 1);
        Wait.until(() -> shadowOf(service.get()).isStoppedBySelf());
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
