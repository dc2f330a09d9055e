package com.pelrorex.redpacket;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: boots the app under Robolectric as Android would (the manifest's Application,
 * then its launcher) against the backend stand-in, and prints each screen it reaches. At the WeChat
 * sign-in it answers as the WeChat app would. Run with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.backend();
        AppRun.grantStartPermissions();
        Activity screen = AppRun.launch();
        for (int i = 0; screen != null && i < 10; i++) {
            AppRun.waitUntil(() -> false, 1500);
            System.out.println(AppRun.describe(screen));
            Activity from = screen;
            if (from.getClass().getSimpleName().equals("LoginActivity")) {
                System.out.println("(WeChat answers the sign-in request)");
                from = AppRun.weChatAnswers("start-code");
                AppRun.waitUntil(() -> false, 500);
                from = screen;
            }
            screen = AppRun.next(from);
        }
    }
}
