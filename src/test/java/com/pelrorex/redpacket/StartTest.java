package com.pelrorex.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.frame.config.GlobalConfig;
import com.pelrorex.redpacket.view.activity.LoginActivity;
import com.pelrorex.redpacket.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendServer;

/**
 * The app's start: the splash pings the domains in turn (the https one has no server here, so the
 * next one answers), reads the version and rules, logs in by device, then opens login (no WeChat
 * bound) or home (bound).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.prepare("a1b2c3d4e5f60718", "861234567890123");
    }

    @Test
    public void splashOpensLoginWhenNoWeChatIsBound() throws Exception {
        for (BackendServer.User user : backend.users()) {
            user.openId = "";
        }
        Activity splash = AppRun.launch();
        Activity next = AppRun.next(splash);
        assertTrue(String.valueOf(next), next instanceof LoginActivity);
        assertEquals("http://api2.example:8090/", GlobalConfig.getCurrentUrl());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensHomeWhenWeChatIsBound() throws Exception {
        AppRun.next(AppRun.launch());
        for (BackendServer.User user : backend.users()) {
            user.openId = "wx-open-id";
        }
        Activity next = AppRun.next(AppRun.launch());
        assertNotNull(next);
        assertTrue(String.valueOf(next), next instanceof MainActivity);
    }
}
