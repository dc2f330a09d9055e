/*
 * Once-per-second loop that counts how long the trial app is in the foreground, using
 * AppStatusService's fields as shared state under the AppStatusService class lock. It ends when
 * the elapsed seconds reach the required total or when the service's running flag is cleared.
 * State changes drive toasts: a start message on the first foreground tick, a restart message on
 * returning, and a remaining-time message once per pause.
 */
package com.talrotor.apollo.page.appwall.service;

import android.os.SystemClock;
import android.util.Log;

import app.netinfo.DisplayUtils;

import com.talrotor.apollo.cms.model.NewsEntity;

class TrialTimerThread extends Thread {
    final AppStatusService service;
    final NewsEntity entity;

    TrialTimerThread(AppStatusService service, NewsEntity entity) {
        this.service = service;
        this.entity = entity;
    }

    // states: 0 idle, 1 running, 2 pause notified, 3 paused, 4 done
    @Override
    public void run() {
        super.run();
        while (service.running) {
            synchronized (AppStatusService.class) {
                boolean foreground = AppInstallUtils.isAppForeground(service.getApplicationContext(), this.entity.getPkg());
                // Completion is checked before counting, so the tick that reaches the total ends
                // the loop on the following pass.
                if (service.elapsedSeconds >= service.totalSeconds) {
                    service.state = 4;
                    service.running = false;
                    DisplayUtils.showToast(service.getApplicationContext(), "当前试玩任务已完成！");
                    return;
                }

                if (foreground) {
                    service.elapsedSeconds++;
                    Log.d("ListenerService", "试玩了：" + service.elapsedSeconds);
                    // Whole minutes of the required time; below 60 seconds the text falls back to
                    // seconds, so 45 gives "45秒" and 150 gives "2分钟".
                    long minute = (this.entity.getNeedPlayTime() / 60);
                    String minuteStr = "";
                    if (minute <= 0) {
                        minuteStr = this.entity.getNeedPlayTime() + "秒";
                    } else {
                        minuteStr = (minute) + "分钟";
                    }
                    if (service.state == 0) {
                        DisplayUtils.showToast(service.getApplicationContext(), "任务已经开始啦！本次任务内容是：下载【+" + this.entity.getTitle() + "】，注册登录并试玩+" + minuteStr + "。");
                    } else if (service.state == 3 || service.state == 2) {
                        DisplayUtils.showToast(service.getApplicationContext(), "任务重新开始啦！本次任务内容是：下载【+" + this.entity.getTitle() + "】，注册登录并试玩+" + minuteStr + "。");
                    }
                    service.state = 1;
                } else {
                    // A pause toasts once: state 1 becomes 3, the toast is shown, then state 2
                    // suppresses it on later background ticks until the app returns to the
                    // foreground.
                    if (service.state == 1) {
                        service.state = 3;
                    }
                    if (service.state == 3) {
                        Log.d("ListenerService", "试玩暂停，试玩" + service.elapsedSeconds + "秒");
                        // With total 180 and 45 elapsed, 135 seconds remain, shown as 2 minutes.
                        long minute = ((service.totalSeconds - service.elapsedSeconds) / 60);
                        String time = "";
                        if (minute <= 0) {
                            time = (service.totalSeconds - service.elapsedSeconds) + "秒";
                        } else {
                            time = minute + "分钟";
                        }
                        DisplayUtils.showToast(service.getApplicationContext(), "距离完成任务还差" + time + "，返回【" + this.entity.getTitle() + "】可以继续任务哦。");
                        service.state = 2;
                    }
                }
                // The sleep runs while the class lock is held, so other code synchronizing on
                // AppStatusService.class waits up to a second.
                SystemClock.sleep(1000);
            }
        }
    }
}
