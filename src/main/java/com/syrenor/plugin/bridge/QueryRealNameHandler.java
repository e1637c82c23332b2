/*
 * Schedules repeated real-name checks on the main looper after a channel login. onLoginSuccess
 * starts a time window and runs the first check, and subclasses call sendDelayRealName to queue
 * the next one. Each delivered message calls queryRealName with the 20-second interval. Login,
 * logout and logout success clear the data and any pending check.
 */
package com.syrenor.plugin.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 渠道需要主动查询实名
 */
public abstract class QueryRealNameHandler implements Handler.Callback {
    private final static int TYPE_QUERY_REAL_NAME = 1;
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Start of the current query window; volatile so a write on one thread is seen on others.
     */
    private volatile long startRealName;

    /**
     * 查询实名
     */
    protected abstract void queryRealName(long leftTime);

    /**
     * 清空查询数据（登录/注销实名后）
     */
    protected abstract void clearData();

    /**
     * 查询实名间隔时间
     */
    protected long getQueryIntervalTime() {
        return 20 * 1000;
    }

    /**
     * 登录后延时查询实名主动时间
     */
    protected long getDelayRealNameQuery() {
        return 10 * 60 * 1000;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg != null && msg.what == TYPE_QUERY_REAL_NAME) {
            queryRealName(getQueryIntervalTime());
        }
        return false;
    }

    public void login() {
        clearData();
        clearDelayRealName();
    }

    public void logout() {
        clearData();
        clearDelayRealName();
    }

    public void onLoginSuccess(long loginTime) {
        startRealName = System.currentTimeMillis();
        queryRealName(loginTime);
    }

    public void onLogoutSuccess() {
        clearData();
        clearDelayRealName();
    }

    protected void sendDelayRealName(long leftTime) {
        // Drops any pending query first, so at most one is ever queued. The start time is kept.
        handler.removeMessages(TYPE_QUERY_REAL_NAME);
        boolean canSend;
        if (startRealName == 0) {
            startRealName = System.currentTimeMillis();
            canSend = true;
        } else {
            long diff = System.currentTimeMillis() - startRealName;
            // A check is only queued within 10 minutes of the window start: 5 minutes after login
            // gives 300000 ms ≤ 600000 ms and sends, while 11 minutes does not.
            canSend = diff <= getDelayRealNameQuery();
        }
        if (canSend) {
            handler.sendEmptyMessageDelayed(TYPE_QUERY_REAL_NAME, leftTime);
        }
    }

    protected void clearDelayRealName() {
        // Moves the start 10 minutes ahead, so the difference stays within the window until 20
        // minutes after this call.
        startRealName = System.currentTimeMillis() + getDelayRealNameQuery();
        handler.removeMessages(TYPE_QUERY_REAL_NAME);
    }
}
