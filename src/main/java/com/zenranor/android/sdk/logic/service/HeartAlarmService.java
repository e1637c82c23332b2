package com.zenranor.android.sdk.logic.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import sdk.core.main.app.facade.advert.task.HeartbeatTask;

/** Heartbeat driven by a repeating alarm that starts this service with the beat action once per interval. */
public class HeartAlarmService extends Service {

    private static final String ACTION_BEAT = "heart.beat";
    private PendingIntent alarm;

    @Override
    public void onCreate() {
        super.onCreate();
        HeartbeatTask.begin();
        alarm = PendingIntent.getService(this, 0, new Intent(this, HeartAlarmService.class).setAction(ACTION_BEAT),
                PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + HeartbeatTask.INTERVAL_MS, HeartbeatTask.INTERVAL_MS, alarm);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_BEAT.equals(intent.getAction())) {
            HeartbeatTask.beat();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(alarm);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
