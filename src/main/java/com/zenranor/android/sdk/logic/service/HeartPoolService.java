package com.zenranor.android.sdk.logic.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import sdk.core.main.app.facade.advert.task.HeartbeatTask;

/** Heartbeat driven by a scheduled thread pool: one beat per interval while the service runs. */
public class HeartPoolService extends Service {

    private ScheduledExecutorService pool;

    @Override
    public void onCreate() {
        super.onCreate();
        HeartbeatTask.begin();
        pool = Executors.newSingleThreadScheduledExecutor();
        pool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                HeartbeatTask.beat();
            }
        }, HeartbeatTask.INTERVAL_MS, HeartbeatTask.INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDestroy() {
        pool.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
