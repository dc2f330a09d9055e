package com.pelrorex.redpacket;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: boots the app under Robolectric as Android would (the manifest's Application,
 * then its launcher) against the backend stand-ins, and prints each screen it reaches. At the WeChat
 * sign-in it answers as the WeChat app would; on home it opens mine; then the news module's own host
 * starts the same way. Run with
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The stand-ins that the Application's start already calls (the video module's config). */
    @BeforeClass
    public static void servers() throws Exception {
        AppRun.videoServer();
        AppRun.moduleServer();
    }

    @Test
    public void start() throws Exception {
        AppRun.prepare("5a4b3c2d1e0f9876", "860000111122223");
        Activity screen = AppRun.launch();
        while (screen != null) {
            AppRun.waitUntil(() -> false, 1500);
            System.out.println(AppRun.describe(screen));
            String name = screen.getClass().getSimpleName();
            if (name.equals("LoginActivity")) {
                System.out.println("(WeChat answers the sign-in request)");
                AppRun.weChatAnswers("start-code");
            } else if (name.equals("MainActivity")) {
                System.out.println("(tap on the head picture)");
                screen.findViewById(R.id.user_img).performClick();
            } else if (!name.equals("SplashActivity")) {
                break;
            }
            screen = AppRun.next(screen);
        }
        Activity host = AppRun.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.talrotor.apollo.page.MainActivity"));
        AppRun.waitUntil(() -> false, 3000);
        System.out.println(AppRun.describe(host));
    }
}
