/*
 * Bound service that tracks how long a trial app stays in the foreground. startTrial resumes from
 * the elapsed seconds stored on the entity, reports activation once per package and starts a
 * TrialTimerThread. That thread reads and updates this service's elapsed, total, state and running
 * fields under a class-level lock. stopAndGetEntity halts the loop and writes the elapsed seconds
 * back into the entity, so a later startTrial can continue from there.
 */
package com.talrotor.apollo.page.appwall.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import app.netinfo.DisplayUtils;

import com.talrotor.apollo.cms.model.NewsEntity;
import com.talrotor.apollo.page.ad.ReportManager;

public class AppStatusService extends Service {

    String lastName = null;
    private NewsEntity currentEntity;

    long elapsedSeconds = 0;
    /**
     * Static, so the flag is shared by every instance and by any thread left from an earlier
     * trial; clearing it stops every timer loop.
     */
    static boolean running = true;
    long totalSeconds = 60 * 3;

    private final int stateIdle = 0;
    private final int stateRunning = 1;
    private final int stateResumed = 2;
    private final int statePaused = 3;
    private final int stateDone = 4;
    int state = stateIdle;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public NewsEntity stopAndGetEntity() {
        this.running = false;
        if (currentEntity != null) {
            currentEntity.setCurrentTime(this.elapsedSeconds);
        }
        return currentEntity;
    }

    public void startTrial(NewsEntity entity) {
        totalSeconds = entity.getNeedPlayTime();
        // A zero required time shows a failure toast and returns before currentEntity, the
        // counters or the timer are touched.
        if (totalSeconds == 0) {
            DisplayUtils.showToast(getApplicationContext(), "本次试玩失败,剩余试玩时间为0分钟");
            return;
        }
        currentEntity = entity;
        SharedPreferences sharedPreferences = getSharedPreferences("xw", Context.MODE_PRIVATE);
        // The activation report is guarded by a per-package flag in the "xw" preferences, so it is
        // sent only the first time a package is trialled.
        if (!sharedPreferences.getBoolean(entity.getPkg() + "activity", false)) {//应用激活
            ReportManager.INSTANCE.reportActiveApp(entity);
            sharedPreferences.edit().putBoolean(entity.getPkg() + "activity", true).commit();
        }
        elapsedSeconds = entity.getCurrentTime();
        state = stateIdle;
        running = true;
        new TrialTimerThread(this, entity).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.running = false;
    }

    public class LocalBinder extends Binder {
        public AppStatusService getService() {
            return AppStatusService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }
}
