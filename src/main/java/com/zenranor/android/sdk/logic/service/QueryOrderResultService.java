package com.zenranor.android.sdk.logic.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenranor.android.sdk.entity.OrderResult;

import gamesdk.core.app.base.service.request.task.pay.OrderResultQueryTask;
import sdk.errors.code.ErrorCode;
import sdk.facade.SdkManager2;

/**
 * Queries one order's result in the background (after its pay page closed, or when the server asks for it)
 * and tells the game through the pay-record result when the order is paid.
 */
public class QueryOrderResultService extends Service {

    public static final String EXTRA_ORDER_ID = "orderId";
    /** OrderResult.TradeStatus of a paid order. */
    public static final int PAID = 1;

    public static void queryOrder(Context context, String orderId) {
        Intent intent = new Intent(context, QueryOrderResultService.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String orderId = intent == null ? null : intent.getStringExtra(EXTRA_ORDER_ID);
        if (orderId == null || orderId.isEmpty()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        OrderResultQueryTask task = new OrderResultQueryTask(orderId);
        task.setCallback(new OrderResultQueryTask.OrderResultCallback() {
            @Override
            public void onResult(OrderResult result) {
                if (result != null && result.getTradeStatus() == PAID) {
                    SdkManager2.getInstance().openPayRecord();
                }
                stopSelf(startId);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void onCancel() {
                stopSelf(startId);
            }

            @Override
            public void onFailed(int code, String where, String message) {
                stopSelf(startId);
            }

            @Override
            public void onFailedDetail(int code, String where, ErrorCode errorCode, Object... args) {
                stopSelf(startId);
            }

            @Override
            public void onStatus(int code, String where, boolean finished) {
            }
        });
        task.query(this);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
